/*
 * Hosts AdCloseFragment in a minimal activity, `Host`, which injects the purchase manager and
 * records the purchase types the fragment reports. The test puts a RevenueSession into the
 * manager's state, then adds the fragment with arguments for the subscription case. It checks that
 * the fragment lists the subscription and the rewarded ad along with two bullet rows, and that
 * pressing the first row's pay button reports SUBSCRIPTION to the host. The io scheduler override
 * is reset after each test.
 */
package com.ralbelix.extras.revenue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.diabetes.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // the card's circular reveal ends only without a renderer
public class AdCloseFragmentTest {

    /** Stands where MainActivity stands: injects the purchase manager and hears the choice. */
    public static class Host extends AppCompatActivity implements HasAndroidInjector, RevenueEventListener {
        /**
         * One manager per host; the test sets its state before the fragment is attached.
         */
        final PurchaseManager purchaseManager = new PurchaseManager();
        final List<PurchaseType> chosen = new ArrayList<>();

        @Override
        public AndroidInjector<Object> androidInjector() {
            // Every fragment handed to this injector is cast to AdCloseFragment and given the
            // host's manager.
            return fragment -> ((AdCloseFragment) fragment).premiumData = purchaseManager;
        }

        @Override
        public void onRevenueEvent(PurchaseType purchaseType) {
            // Records each reported purchase type in call order, for the final comparison.
            chosen.add(purchaseType);
        }
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void subscriptionPromoOffersTheSubscriptionAndTheRewardedAd() {
        // Set before the activity is built, so work subscribed on the io scheduler runs on the
        // calling thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        List<String> bullets = Arrays.asList("No advertisements", "Bluetooth meters");
        // Two SkuSettings, at 4.99 and 0.99 EUR, with the same two bullets as the reward settings.
        host.purchaseManager.state.setValue(new RevenueSession(new RewardSettings(bullets),
                new SkuSettings(new PriceDetails(4.99, "EUR"), bullets),
                new SkuSettings(new PriceDetails(0.99, "EUR"), bullets), null));

        AdCloseFragment fragment = new AdCloseFragment();
        Bundle args = new Bundle();
        args.putBoolean("KEY_IS_PROMO", false);
        // The subscription case without a promo is the one this test covers.
        args.putBoolean("KEY_SUBSCRIPTION", true);
        args.putInt("KEY_PERIOD", 7);
        args.putString("KEY_SOURCE", "app");
        args.putInt("KEY_DELAY", 0);
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so its binding exists when it is read
        // below.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.binding.list;
        AdCloseFragment.PremiumAdapter adapter = (AdCloseFragment.PremiumAdapter) list.getAdapter();
        // Two offers, in order: the subscription, then the rewarded ad.
        assertEquals(2, adapter.getItemCount());
        assertEquals(PurchaseType.SUBSCRIPTION, ((AdCloseFragment.PremiumItem) adapter.items.get(0)).getType());
        assertEquals(PurchaseType.REWARD_AD, ((AdCloseFragment.PremiumItem) adapter.items.get(1)).getType());
        LinearLayout bulletViews = fragment.binding.bullets;
        // One view for each of the two bullet strings.
        assertEquals(2, bulletViews.getChildCount());

        // Without a measure and layout pass, the RecyclerView creates no view holders and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pay).performClick();
        // A second of looper time lets the click's delayed handling reach the host before its list
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(Arrays.asList(PurchaseType.SUBSCRIPTION), host.chosen);
    }
}
