/*
 * Main screen: five tabs in a pager that cannot be swiped, driven by a bar of image buttons, with
 * ads and the subscription offer around them. onCreate builds PaywallSettings into GoogleRevenue
 * and ties a BannerVisibilityController to the ad close button. registerTabLayout must run before
 * the pager or buttons are used. Tab changes pass through selectTab, highlightTab and
 * trackCurrentScreen, which log the screen, set the title and drop the ad on some tabs. The
 * subscription offer is an AdCloseFragment placed in fragment_container, and back dismisses it. A
 * result from the devices screen can trigger the offer, and any result carrying a URI starts an
 * import.
 */
package com.ralbelix.diabetes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsHelper;
import app.base.activity.BaseActivity;
import app.diabetes.ui.HistoryFragment;
import app.diabetes.ui.PlotFragment;
import app.helpers.MenuHelper;
import app.listeners.ActionClickListener;
import app.listeners.DatePickerAndReminderListener;
import app.listeners.PageChangeListener;
import app.listeners.RevenueAnalyticsListener;
import app.listeners.TabClickListener;
import app.listeners.TabOrCreateTagClickListener;
import app.listeners.TabOrEditModeClickListener;
import app.mapper.BatchMapper;
import app.menu.MoreClickListener;
import app.screen.ScreenCallback;
import app.theme.ThemeManager;
import app.util.ThrowableConsumer;
import app.util.OpenUrlTask;
import app.util2.RatingPrompt;

import backup.ImportDataTask;

import com.ralbelix.diabetes.device.DeviceActivity;
import com.ralbelix.diabetes.reminder.DiabetesReminderActivity;
import com.ralbelix.diabetes.tags.DiabetesTagsPickerActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.ralbelix.extras.revenue.AdCloseFragment;
import com.ralbelix.extras.revenue.BannerStateListener;
import com.ralbelix.extras.revenue.BannerVisibilityController;
import com.ralbelix.extras.revenue.GoogleRevenue;
import com.ralbelix.extras.revenue.PaywallSettings;
import com.ralbelix.extras.revenue.PurchaseManager;
import com.ralbelix.extras.revenue.PurchaseType;
import com.ralbelix.extras.revenue.RevenueEventListener;
import com.ralbelix.extras.revenue.RewardFailureListener;
import com.ralbelix.extras.ui.SwipeControlledViewPager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import app.csv.DebouncedRepository.RepositoryHolder;

import rewards.RewardEarnedListener;

import statistics.StatisticsFragment;

import viewmodel.InputHost;

import java.util.ArrayList;
import java.util.Collections;

public class MainActivity extends BaseActivity
        implements ScreenCallback, MenuFragment.MenuHook,
                    NavigationView.OnNavigationItemSelectedListener, RevenueEventListener {

    /**
     * Tab shown when there is no saved state.
     */
    public static final int DEFAULT_TAB = 0;
    public SwipeControlledViewPager pager;
    public ImageView dataButton;
    public ImageView historyButton;
    public ImageView graphButton;
    public ImageView statsButton;
    public ImageView moreButton;
    public BannerVisibilityController adBanner;
    public View adView;
    public GoogleRevenue revenue;
    /**
     * Holds the entries subscription started in onCreate; onDestroy disposes it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * -1 means no tab button has been highlighted yet; highlightTab records each choice.
     */
    public int selectedTab = -1;
    /**
     * Set in onResume, cleared in onPause, and reported through isActivityResumed.
     */
    public boolean resumed;
    /**
     * showSubscriptionPromo uses this without a null check, so it must be set before that runs.
     */
    @Inject
    public PurchaseManager purchaseManager;

    public final void selectTab(int tag) {
        // The switch is made without smooth scrolling before trackCurrentScreen runs, because that
        // method reads the pager's new current item.
        pager.setCurrentItem(tag, false);
        trackCurrentScreen();
        // The ad close button is shown on every tab except the graph
        if (tag == 0
                || tag == 1
                || tag == 3
                || tag == 4) {
            adBanner.visible = true;
            // The flag is set first and then applied to the close button.
            adBanner.updateVisibility(adBanner.closeButton, true);
        } else {
            adBanner.visible = false;
            adBanner.updateVisibility(adBanner.closeButton, false);
        }
    }

    @Override
    public final void onRevenueEvent(PurchaseType purchaseType) {
        if (revenue == null) {
            return;
        }
        // The mapping depends on the declaration order of PurchaseType. Ordinals 0 to 2 pass the
        // ordinal plus one to launchPurchaseFlow, ordinal 3 handles the rewarded ad, and any other
        // ordinal is ignored. Reordering the enum changes which flow runs.
        switch (purchaseType.ordinal()) {
            case 0:
                revenue.launchPurchaseFlow(1);
                break;
            case 1:
                revenue.launchPurchaseFlow(2);
                break;
            case 2:
                revenue.launchPurchaseFlow(3);
                break;
            case 3:
                RewardedAd rewardedAd = revenue.rewardedAd;
                if (rewardedAd != null) {
                    rewardedAd.show(revenue.settings.activity, new RewardEarnedListener(revenue));
                } else {
                    // No rewarded ad loaded yet, request one
                    PaywallSettings settings = revenue.settings;
                    // This only requests an ad; nothing is shown on this path, and the load
                    // outcome goes to RewardFailureListener.
                    RewardedInterstitialAd.load(settings.activity, settings.rewardedAdUnitId, revenue.adRequestFactory.create(),
                            new RewardFailureListener(revenue));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The devices screen (12341) is cancelled when it refused an import.
        if (requestCode == 12341 && resultCode == RESULT_CANCELED) {
            onDeviceActivityCanceled();
        }
        // The URI check applies to every request code. So a cancelled devices screen that still
        // returns a URI gets both the offer and an import, while one with null data gets only the
        // offer.
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                new ImportDataTask(this, uri).execute();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // While the subscription offer fills the container, back runs its reveal animation instead
        // of leaving the activity.
        if (fragment instanceof AdCloseFragment) {
            ((AdCloseFragment) fragment).animateReveal(null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views pick it up.
        ThemeManager.INSTANCE.applyTheme(this);
        setContentView(R.layout.main);
        adView = findViewById(R.id.adView);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
        setProgressBarIndeterminate(true);

        PaywallSettings config = new PaywallSettings(this);
        config.adViewId = R.id.adView;
        config.publisherId = "pub-XXXXXXXXXXXXXXXX";
        config.bannerAdTokens = new ArrayList<>(Collections.singletonList(getString(R.string.ad_token_banner)));
        config.interstitialAdTokens = new ArrayList<>(Collections.singletonList(getString(R.string.ad_token_interstitial)));
        config.rewardedAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
        config.adUnitIds = Collections.singletonList("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");
        config.privacyPolicyUrl = "http://www.app-developer.example/privacy_policy_bp";
        config.subscriptionPeriod = 7;
        config.maxLines = 2;
        config.columns = 1;
        config.fullScreenImage = true;
        config.showClose = true;
        config.showProgress = false;
        config.showBullets = false;
        config.cancelable = false;
        config.showButton = false;
        config.showTitle = false;
        // The controller is built after this, because adBanner.activity is read from
        // revenue.settings. Later code, such as the promo's period, also reads these settings
        // through revenue.
        revenue = new GoogleRevenue(config);
        adBanner = new BannerVisibilityController();
        View closeButton = findViewById(R.id.adclosebutton);
        adBanner.closeButton = closeButton;
        adBanner.activity = revenue.settings.activity;
        // Both the banner state listener and the analytics listener receive events from revenue.
        revenue.listeners.add(new BannerStateListener(adBanner, closeButton));
        closeButton.setOnClickListener(new ActionClickListener(this));
        revenue.listeners.add(new RevenueAnalyticsListener(this));

        getSupportActionBar().setSubtitle(RepositoryHolder.INSTANCE.getCurrentUser().name);
        // Assigns the pager and the five buttons, which everything below depends on.
        registerTabLayout(findViewById(R.id.tabs));

        int currentTab = DEFAULT_TAB;
        if (savedInstanceState != null) {
            // getInt returns 0 when onSaveInstanceState skipped the key, which equals DEFAULT_TAB.
            currentTab = savedInstanceState.getInt("tab");
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        TabPagerAdapter adapter = new TabPagerAdapter(fragmentManager);
        pager.setAdapter(adapter);
        // A limit of 4 with 5 pages keeps every page alive, while the adapter's behaviour resumes
        // only the shown one.
        pager.setOffscreenPageLimit(4);
        // The page listener is added after this call, so the restored tab is not reported to it;
        // the button is highlighted explicitly below.
        pager.setCurrentItem(currentTab);
        pager.addOnPageChangeListener(new PageChangeListener(this));

        // The graph button switches tabs through selectTab, while the other buttons delegate to
        // listener classes.
        dataButton.setOnClickListener(new TabOrEditModeClickListener(0, this));
        historyButton.setOnClickListener(new TabOrCreateTagClickListener(0, this));
        graphButton.setOnClickListener(v -> selectTab(2));
        statsButton.setOnClickListener(v -> selectTab(3));
        statsButton.setOnClickListener(new TabClickListener(this));
        moreButton.setOnClickListener(new MoreClickListener(1, this));

        // selectedTab starts at -1, so on a new instance this highlights the button for the
        // restored tab.
        if (selectedTab == -1) {
            highlightTab(pager.getCurrentItem());
        }

        // The same close-button rule as selectTab, applied to the restored tab without logging
        // another screen view.
        if (pager.getCurrentItem() == 0
                || pager.getCurrentItem() == 1
                || pager.getCurrentItem() == 3
                || pager.getCurrentItem() == 4) {
            adBanner.visible = true;
            adBanner.updateVisibility(adBanner.closeButton, true);
        } else {
            adBanner.visible = false;
            adBanner.updateVisibility(adBanner.closeButton, false);
        }

        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Billing counts as available when no ConnectivityManager exists or a network is active.
        // If the device is offline, or revenue is already ready, the ad area's minimum height
        // drops to 0.
        boolean isBillingAvailable = (connMgr == null || connMgr.getActiveNetwork() != null);
        if (!isBillingAvailable || revenue.isReady()) {
            adView.setMinimumHeight(0);
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Runs only until the preference key is true. Entries load on a computation thread, are
        // batched by BatchMapper(2), and arrive on the main thread. DatePickerAndReminderListener
        // receives them with the preferences and the key, and ThrowableConsumer receives errors.
        if (!sp.getBoolean("key_notification_permission_shown", false)) {
            Flowable entries = RepositoryHolder.INSTANCE.getAllEntries().subscribeOn(Schedulers.computation());
            Flowable mainThreadEntries = entries.map(new BatchMapper(2)).observeOn(AndroidSchedulers.mainThread());
            disposables.add(mainThreadEntries.subscribe(
                    new DatePickerAndReminderListener(this, sp, "key_notification_permission_shown"),
                    new ThrowableConsumer()));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The rate item appears only when a rating is due and IS_RATED is still false; the shared
        // menu is added in every case.
        if (RatingPrompt.isRatingDue(this)) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            if (!sp.getBoolean("IS_RATED", false)) {
                menu.add(0, R.id.menu_rate, 0, R.string.dialog_rate_title)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
        }
        MenuHelper.addMenu(this, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels the pending entries subscription so it cannot deliver to a destroyed activity.
        disposables.dispose();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The rate item opens the Play URL, and the remove-ads item shows the same offer as
            // the devices screen.
            case R.id.menu_rate:
                new OpenUrlTask(this, getString(R.string.url_play)).execute();
                return true;
            case R.id.menu_removeAds:
                showSubscriptionPromo();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        if (RepositoryHolder.INSTANCE.getCurrentUser() != null) {
            getSupportActionBar().setSubtitle(RepositoryHolder.INSTANCE.getCurrentUser().name);
        }
        trackCurrentScreen();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        int tab = ((ViewPager) findViewById(R.id.pager)).getCurrentItem();
        // Only tabs 0 to 12 are saved; any other value is left out, and onCreate falls back to 0.
        if (tab >= 0 && tab <= 12) {
            outState.putInt("tab", tab);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * The pager is looked up in the activity, and the buttons in the given tab bar view; onCreate
     * passes R.id.tabs.
     */
    public void registerTabLayout(View v) {
        pager = findViewById(R.id.pager);
        pager.setSwipeEnabled(false); // don't allow tab switch by dragging
        dataButton = v.findViewById(R.id.action_data);
        historyButton = v.findViewById(R.id.action_history);
        graphButton = v.findViewById(R.id.action_graph);
        statsButton = v.findViewById(R.id.action_stats);
        moreButton = v.findViewById(R.id.action_more);
    }

    /**
     * All buttons are cleared and then one is selected. A value outside 0 to 4 leaves none
     * selected but is still recorded in selectedTab.
     */
    public final void highlightTab(int newTag) {
        selectedTab = newTag;
        dataButton.setSelected(false);
        historyButton.setSelected(false);
        graphButton.setSelected(false);
        statsButton.setSelected(false);
        moreButton.setSelected(false);
        switch (newTag) {
            case 0:
                dataButton.setSelected(true);
                break;
            case 1:
                historyButton.setSelected(true);
                break;
            case 2:
                graphButton.setSelected(true);
                break;
            case 3:
                statsButton.setSelected(true);
                break;
            case 4:
                moreButton.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Each tab logs a screen view and sets the title. Tabs 1, 2 and 3 also drop the current ad,
     * while tabs 0 and 4 keep it.
     */
    public final void trackCurrentScreen() {
        switch (pager.getCurrentItem()) {
            case 0:
                AnalyticsHelper.logScreenView(this, "DataFragment", "Data");
                setTitle(R.string.action_data);
                break;
            case 1:
                AnalyticsHelper.logScreenView(this, "HistoryFragment", "History");
                setTitle(R.string.action_history);
                refreshAds();
                break;
            case 2:
                AnalyticsHelper.logScreenView(this, "GraphFragment", "Graph");
                setTitle(R.string.action_plot);
                refreshAds();
                break;
            case 3:
                AnalyticsHelper.logScreenView(this, "StatisticsFragment", "Stats");
                setTitle(R.string.action_stats);
                refreshAds();
                break;
            case 4:
                AnalyticsHelper.logScreenView(this, "MenuFragment", "Menu");
                setTitle(R.string.other);
                break;
            default:
                break;
        }
    }

    /**
     * The "More" tab's menu opens the screen of the chosen item.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Most items start their screen and return true. Devices is started for a result, and an
        // unknown id returns false so the item is not handled.
        Class<?> screen;
        switch (item.getItemId()) {
            case R.id.menu_settings:
                screen = SettingsActivity.class;
                break;
            case R.id.menu_user:
                screen = UsersManagerActivity.class;
                break;
            case R.id.menu_tags:
                screen = DiabetesTagsPickerActivity.class;
                break;
            case R.id.menu_export:
                screen = ExportDataActivity.class;
                break;
            case R.id.menu_import:
                screen = ImportDataActivity.class;
                break;
            case R.id.menu_reminders:
                screen = DiabetesReminderActivity.class;
                break;
            case R.id.menu_devices:
                // Importing from the meter needs premium: the recorded ads purchase. 12341 must
                // match the check in onActivityResult.
                startActivityForResult(new Intent(this, DeviceActivity.class)
                        .putExtra("KEY_IS_PREMIUM", GoogleRevenue.isAdsPurchased(this)), 12341);
                return true;
            default:
                return false;
        }
        startActivity(new Intent(this, screen));
        return true;
    }

    /**
     * The devices screen refused the import without premium: the subscription is offered.
     */
    public final void onDeviceActivityCanceled() {
        showSubscriptionPromo();
    }

    public final void showSubscriptionPromo() {
        PurchaseManager manager = purchaseManager;
        // Only offer the subscription once any product details are known
        if (manager.getState().subscriptionDetails != null
                || manager.getState().productDetails != null
                || manager.getState().offerDetails != null) {
            // The offer replaces whatever is in fragment_container with a fade. KEY_PERIOD carries
            // subscriptionPeriod, which onCreate sets to 7.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            int period = revenue.settings.subscriptionPeriod;
            Fragment fragment = new AdCloseFragment();
            Bundle args = new Bundle();
            args.putBoolean("KEY_IS_PROMO", false);
            args.putBoolean("KEY_SUBSCRIPTION", true);
            args.putInt("KEY_PERIOD", period);
            args.putString("KEY_SOURCE", "app");
            args.putInt("KEY_DELAY", 3);
            fragment.setArguments(args);
            transaction.replace(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public final boolean isActivityResumed() {
        return resumed;
    }

    @Override
    public final MainActivity getHostActivity() {
        return this;
    }

    /**
     * Only destroys the current ad through GoogleRevenue; nothing here loads a new one.
     */
    public final void refreshAds() {
        revenue.destroyAd();
    }

    /**
     * Being static, the adapter holds no reference to the activity. Its count of 5 matches tab
     * indices 0 to 4, which highlightTab and trackCurrentScreen use.
     */
    public static final class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fragmentManager) {
            // Only the shown tab is resumed, so the tabs defer their refreshes and set the title
            // when they are shown.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public final int getCount() {
            return 5;
        }

        @Override
        public final Fragment getItem(int tag) {
            // FragmentPagerAdapter calls this only when the FragmentManager has no fragment for
            // the position. The null default cannot be reached while getCount returns 5.
            switch (tag) {
                case 0:
                    return new InputHost();
                case 1:
                    return new HistoryFragment();
                case 2:
                    return new PlotFragment();
                case 3:
                    return new StatisticsFragment();
                case 4:
                    return new MenuFragment();
                default:
                    return null;
            }
        }
    }

}
