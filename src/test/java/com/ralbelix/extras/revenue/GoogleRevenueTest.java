/*
 * Starts the real main screen under Robolectric and checks how the revenue code behaves towards a
 * user: where the banner and its close button show, what the paywall offers and what its buttons
 * do, how often interstitials appear, when the consent dialog asks, and what a rewarded ad or an
 * owned purchase removes. Each test calls start(), which records the revenue listener's callbacks
 * as strings in events, then drives the screen by clicks and moves the main looper on with idle().
 * setUp and tearDown put the shared store, preferences and RxJava scheduler hooks in place and
 * undo the static state a test leaves, because all tests share one JVM.
 */
package com.ralbelix.extras.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.TestPurchases;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.material.button.MaterialButton;
import com.ralbelix.diabetes.MainActivity;
import com.ralbelix.diabetes.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ads.consent.form.ConsentDialog;
import app.csv.ContentRepository;
import app.csv.DebouncedRepository;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import testing.DataTabClocks;

/**
 * Ads, billing and consent as the started program runs them: the manifest's DiabetesApplication,
 * MainActivity with its injection graph and GoogleRevenue, over the stand-ins of the ad, billing
 * and consent services.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleRevenueTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Callbacks of the listener that start() adds, in the order they arrive; tests compare it with
     * an expected list or count the entries in it.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // The repository is a process-wide singleton; pointing its delegate at a ContentRepository
        // over this test's application keeps it off the application of an earlier test, since
        // Robolectric makes a new application for each test.
        DebouncedRepository store = DebouncedRepository.RepositoryHolder.INSTANCE;
        store.delegate = new ContentRepository(app);
        store.restoreFrom(app);
        // Stores a scroller unit before any screen starts, as a unit chosen earlier would be;
        // commit() writes at once, unlike apply().
        prefs.edit().putInt("SCROLLER_UNIT", 0).commit();
        // RxJava 2 computation work runs on the calling thread, so its results are in place when a
        // test reads them after a click.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The paywall reads its offers on the io scheduler: here on the calling thread.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setIoSchedulerHandler(
                scheduler -> io.reactivex.rxjava3.schedulers.Schedulers.from(Runnable::run));
    }

    @After
    public void tearDown() {
        // The RxJava 2 and RxJava 3 hooks are static and would carry into later tests, as would
        // the purchases owned through TestPurchases and the Data tab timers noted in start().
        RxJavaPlugins.reset();
        io.reactivex.rxjava3.plugins.RxJavaPlugins.reset();
        TestPurchases.clear();
        DataTabClocks.stop();
    }

    private static void idle() {
        // Runs every main-looper task due within the next second of the looper's clock, delayed
        // posts included, not only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private ActivityController<MainActivity> start() {
        // setup() takes the activity through create, start, resume and making it visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The listener goes in after setup() but before idle(), so callbacks fired synchronously
        // during setup are not recorded, while those left queued on the main looper are.
        controller.get().revenue.listeners.add(new RevenueListener() {
            @Override public void onPurchaseCanceled() { events.add("purchase cancelled"); }
            @Override public void onAdShown() { events.add("interstitial shown"); }
            @Override public void onAdDismissed() { events.add("interstitial dismissed"); }
        });
        idle();
        // Notes the Data tab's timer so tearDown can cancel it.
        DataTabClocks.of(controller.get());
        return controller;
    }

    private static BannerAdFragment banner(MainActivity activity) {
        // Null when no banner fragment is attached; the ad-free tests rely on that.
        return (BannerAdFragment) activity.getSupportFragmentManager().findFragmentByTag(BannerAdFragment.TAG);
    }

    private static AdCloseFragment openPaywallFromTheMenu(MainActivity activity) {
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // Calls the menu handler directly with the remove-ads item rather than clicking the
        // toolbar.
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_removeAds));
        idle();
        // Null if the container holds no fragment, as once the ads are paid for; a fragment of
        // another type would throw ClassCastException here.
        return (AdCloseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static View card(AdCloseFragment paywall, int position) {
        RecyclerView list = paywall.binding.list;
        // A RecyclerView creates view holders only on layout, and findViewHolderForAdapterPosition
        // returns null for a position not laid out, which would make itemView throw; the fixed
        // 1000 by 2000 frame gives room for the cards the tests open.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theBannerShowsWithItsCloseButtonOnTheTabsTheCodeSaysAndTheButtonOpensThePaywall() {
        MainActivity activity = start().get();
        BannerAdFragment banner = banner(activity);
        assertTrue(banner.bannerAd.isShown());
        assertEquals("Ad", ((TextView) banner.bannerAd.getChildAt(0)).getText().toString());
        View close = activity.findViewById(R.id.adclosebutton);
        assertEquals(View.VISIBLE, close.getVisibility());

        // History, graph, statistics, more, data: the close button stays off the graph tab only.
        View[] tabs = {activity.historyButton, activity.graphButton, activity.statsButton, activity.moreButton,
                activity.dataButton};
        // Parallel to tabs by index; every click is followed by idle() so the tab switch and any
        // visibility change have run before the check, and the banner must stay shown on every
        // tab.
        int[] shown = {View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            idle();
            assertEquals(shown[i], close.getVisibility());
            assertTrue(banner.bannerAd.isShown());
        }

        // The last tab clicked is data, where the close button is visible again; clicking it puts
        // the paywall in the fragment container.
        close.performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof AdCloseFragment);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // the card's circular reveal ends only without a renderer
    public void thePaywallListsThePricedOffersAndAPurchaseEndsCancelledWithTheAdsStillShown() {
        MainActivity activity = start().get();
        AdCloseFragment paywall = openPaywallFromTheMenu(activity);
        // The adapter's items are the offers in display order; only the first two are checked.
        List<?> items = ((AdCloseFragment.PremiumAdapter) paywall.binding.list.getAdapter()).items;
        assertEquals(Arrays.asList(PurchaseType.SUBSCRIPTION, PurchaseType.REWARD_AD),
                Arrays.asList(((AdCloseFragment.PremiumItem) items.get(0)).getType(),
                        ((AdCloseFragment.PremiumItem) items.get(1)).getType()));
        View subscription = card(paywall, 0);
        // Position 0 is the subscription card, so its price field shows the subscription's price.
        assertEquals("$ 0.99", ((TextView) subscription.findViewById(R.id.price)).getText().toString());

        // The pay button starts the purchase flow; the asserted events show it ending as
        // cancelled, leaving the purchase flag unset and the banner in place.
        subscription.findViewById(R.id.pay).performClick();
        idle();
        assertEquals(Collections.singletonList("purchase cancelled"), events);
        assertFalse(prefs.getBoolean("KEY_ADS_PURCHASED", false));
        assertTrue(banner(activity).bannerAd.isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // the card's circular reveal ends only without a renderer
    public void aWatchedRewardedAdGrantsTheAdFreeDaysAndTheBannerGoes() {
        MainActivity activity = start().get();
        // Position 1 is the rewarded-ad card; idle() lets the watched ad finish and its reward be
        // granted.
        card(openPaywallFromTheMenu(activity), 1).findViewById(R.id.pay).performClick();
        idle();
        assertTrue(activity.revenue.isReady());
        assertNull(banner(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.adclosebutton).getVisibility());

        // No ad loads again while the ad-free days last.
        activity.historyButton.performClick();
        // Graph is one of the tabs that count towards interstitials, as the interstitial test
        // shows, so this visit would be the one to show an ad if ads still ran.
        activity.graphButton.performClick();
        idle();
        assertNull(banner(activity));
        assertFalse(events.contains("interstitial shown"));

        // The same ad object, watched again, shows no more: the ad-free days keep their start.
        long start = prefs.getLong("KEY_REWARDED_ADS_BONUS", 0);
        card(openPaywallFromTheMenu(activity), 1).findViewById(R.id.pay).performClick();
        idle();
        assertEquals(start, prefs.getLong("KEY_REWARDED_ADS_BONUS", 0));
    }

    @Test
    public void anInterstitialShowsOnEverySecondVisitToTheHistoryGraphAndStatisticsTabs() {
        MainActivity activity = start().get();
        View[] tabs = {activity.historyButton, activity.graphButton, activity.statsButton, activity.moreButton,
                activity.historyButton};
        // Running count of shown interstitials after each click. Only history, graph and
        // statistics visits count: history (1st, none), graph (2nd, shown), statistics (3rd,
        // none), more (not counted), history (4th, shown), giving 0, 1, 1, 1, 2.
        int[] shown = {0, 1, 1, 1, 2};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            idle();
            assertEquals(shown[i], Collections.frequency(events, "interstitial shown"));
        }
        // Each shown interstitial has also been dismissed by the end, within the idle() calls.
        assertEquals(2, Collections.frequency(events, "interstitial dismissed"));
    }

    /**
     * The de-rDE qualifier gives the device a German locale and region, which the test takes as a
     * user in the EEA.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void inTheEeaTheConsentDialogAsksAndTheChoiceIsKeptAfterANewStart() {
        // The code asks once a day has passed since the first start.
        prefs.edit().putLong("CONSENT_TIME_STAMP", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)).commit();
        ActivityController<MainActivity> first = start();
        // The latest dialog shown during start() must be the consent dialog; the cast fails if
        // another dialog came last.
        ConsentDialog dialog = (ConsentDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.paidButton.getVisibility()); // billing is ready
        // The choices read clearly: their words stand out against the buttons' colour.
        for (MaterialButton button : new MaterialButton[]{(MaterialButton) dialog.personalisedButton,
                (MaterialButton) dialog.nonPersonalisedButton, (MaterialButton) dialog.paidButton}) {
            // The background tint's colour for the button's current drawable state, 0 if the list
            // has none; 4.5:1 is the WCAG minimum contrast for normal text.
            int background = button.getBackgroundTintList().getColorForState(button.getDrawableState(), 0);
            assertTrue(ColorUtils.calculateContrast(button.getCurrentTextColor(), background) >= 4.5);
        }
        // The choice is stored before the activity is destroyed, so the second start can read it
        // back.
        dialog.personalisedButton.performClick();
        first.pause().stop().destroy();

        start();
        // Counts dialogs shown since the test began, over both starts: the one from the first
        // start and none from the second.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
    }

    @Test
    public void withBillingSetToPaidTheAdsAreRemoved() {
        // Marks the no-ads product as owned before the activity starts, so the purchase check made
        // at start finds it and sets KEY_ADS_PURCHASED.
        TestPurchases.own("com.ralbelix.diabetes.no_advertisements", "inapp");
        MainActivity activity = start().get();
        assertTrue(prefs.getBoolean("KEY_ADS_PURCHASED", false));

        activity.historyButton.performClick();
        activity.graphButton.performClick();
        idle();
        assertNull(banner(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.adclosebutton).getVisibility());
        assertFalse(events.contains("interstitial shown"));
        assertNull(openPaywallFromTheMenu(activity)); // nothing left to sell
    }
}
