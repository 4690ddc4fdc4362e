/*
 * Main tabbed activity. onCreate goes fullscreen, applies the stored language, records itself in a
 * static field that fragments reach through getCurrentActivity and currentActionBar, and builds
 * data, history and plot tabs through TabManager. It also owns the advertising state: ads load
 * only if BillingHelper reports they were not removed, and the ad view and dismissal flag are
 * static, so they span activity instances. The close button's visibility depends on billing setup,
 * on a loaded ad and on whether the selected tab's fragment supports ad removal. Billing results
 * return through onActivityResult, and tab changes reach both the external tab handler and the ad
 * button through onTabChanged.
 */
package com.ralbelix.diabetes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.ShareActionProvider;
import com.google.ads.AdView;
import com.google.ads.c;
import com.ralbelix.diabetes.data.DataChangeListener;
import com.ralbelix.diabetes.utils.BillingConfig;
import com.ralbelix.extras.utils.AnalyticsHelper;
import com.ralbelix.extras.utils.ads.SmartAdListener;
import com.ralbelix.extras.utils.ads.SmartAdTester;
import com.ralbelix.extras.utils.ads.TabChangeHandler;
import com.ralbelix.extras.utils.billing.BillingHelper;

import java.util.Locale;

public class DiabetesActivity extends SherlockFragmentActivity
        implements TabHost.OnTabChangeListener, c, SmartAdListener
{
    /**
     * Set only by the dismissal callback and never reset in this class, so after one dismissal
     * every later loadAds call in the process returns early.
     */
    protected static boolean adDismissed = false;
    /**
     * Set in onCreate; the static accessors return whichever DiabetesActivity was created most
     * recently, or null before the first one.
     */
    private static Activity currentActivity;
    private TabChangeHandler tabListener;
    TabHost tabHost;
    TabManager tabManager;
    ActionHelper actionHelper;
    protected boolean adsEnabled;
    /**
     * Copied from the selected fragment's supportsAdRemoval in onTabChanged and reused when an ad
     * arrives; it is false until a tab change reaches a fragment.
     */
    protected boolean adsAllowed;
    /**
     * Static and shared across instances; onDestroy and removeAds both clear it to null.
     */
    static AdView adView;

    BillingHelper billing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hide the status bar and other OS-level chrome
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);

        /**
         * Handle language change here
         */
        applyLanguage( this );
        // Stored early so any code that reaches the activity through getCurrentActivity or
        // currentActionBar finds this instance.
        DiabetesActivity.currentActivity = this;

        actionHelper = new ActionHelper(getWindow().getDecorView(), this);

        // A failure while loading users only leaves the subtitle unset; the activity keeps
        // starting.
        try {
            setupSubtitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Explicitly sets no change listener on the ActionHelper's data source.
        actionHelper.getDataSource().setDataChangeListener( (DataChangeListener) null );
        actionHelper.initCommon();

        setupTabs(savedInstanceState);

        AnalyticsHelper.activityStart(this);

        // remove-ads
        billing = new BillingHelper( this.getApplicationContext(), new BillingConfig() );
        // Hides the close button, with a fade-out if it was visible, until an ad has loaded and
        // billing setup is done.
        updateAdButton(false);
        boolean adsRemoved = BillingHelper.isAdsRemoved(this);
        // The purchase flag is read before billing setup finishes, so ads start loading at once
        // when not removed; BillingSetupListener receives the same flag.
        if(!adsRemoved) {
            loadAds();
        }
        try {
            billing.setup( new BillingSetupListener(this, adsRemoved) );
        } catch (Exception e) { // handle all exceptions
            com.google.analytics.tracking.android.n.b().a("Failed to setup billing!", e, false );
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnalyticsHelper.activityStop(this);
    }

    /**
     * Loads the stored users and shows the current one as the action bar subtitle. onCreate calls
     * it inside a try.
     */
    private void setupSubtitle() {
        UserManager userManager = UserManager.getInstance(this);
        userManager.load();
        getSupportActionBar().setSubtitle( userManager.getCurrentUser() );
    }



	/**
	 * The tab tags are what onSaveInstanceState stores under "tab", and onTabChanged passes the
	 * selected tag to findFragmentByTag.
	 */
	private void setupTabs(Bundle savedInstanceState) {
        // Setup tabs
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();

        tabManager = new TabManager(this, tabHost, android.R.attr.theme);
        tabManager.setOnTabChangedListener( this );
        // Add tabs
        TabHost.TabSpec dataTab = createTabSpec("data",  R.drawable.ic_tab_data);
        TabHost.TabSpec historyTab = createTabSpec("history",  R.drawable.ic_tab_history);
        TabHost.TabSpec plotTab = createTabSpec("plot",  R.drawable.ic_tab_plot);
        tabManager.addTab(dataTab, DataFragment.class, null);
        tabManager.addTab(historyTab, HistoryFragment.class, null);
        tabManager.addTab(plotTab, PlotFragment.class, null);

        // Restores the tab saved by onSaveInstanceState; without saved state the first tab added,
        // data, stays current.
        if (savedInstanceState != null) {
            tabHost.setCurrentTabByTag(savedInstanceState.getString("tab")); //set the tab as per the saved state
        }
    }

	private TabHost.TabSpec createTabSpec(String tag, int image) {
        View indicator = createTabIcon(image);
        return tabHost.newTabSpec(tag).setIndicator(indicator);
    }

	/**
	 * Each indicator is a fresh inflation of the tab background layout with only its icon
	 * replaced.
	 */
	private View createTabIcon(int image) {
        View tab = getLayoutInflater().inflate(R.layout.tabs_bg, null);
        ImageView iconImageView = (ImageView) tab.findViewById(R.id.tabsIcon);
        iconImageView.setImageResource(image);
        return tab;
    }


    /**
     * Requires a DiabetesActivity to exist already, because the static activity is cast and used
     * directly.
     */
    public static ActionBar currentActionBar(){
        return ((SherlockFragmentActivity)getCurrentActivity()).getSupportActionBar();
    }
	

	@Override
    public boolean onCreateOptionsMenu( Menu menu ) 
	{
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        // Locate MenuItem with ShareActionProvider
        MenuItem item = menu.findItem(R.id.menu_share);
        // The share item gets an intent only when ActionHelper produces one; otherwise its
        // provider is left without an intent.
        Intent shareIntent = actionHelper.createShareIntent( Intent.ACTION_SEND, "text/plain" );
        if( shareIntent != null )
        {
            ShareActionProvider mShareActionProvider = (ShareActionProvider) item.getActionProvider();
            mShareActionProvider.setShareIntent(shareIntent);
        }
        // The remove-ads item is added only when billing setup has completed by the time the menu
        // is built and ads are still active.
        if (billing != null
            && billing.isSetupDone()
            && !BillingHelper.isAdsRemoved(this))
        {
            menu.add(0, R.id.menu_removeAds, 0, R.string.action_remove_advertisements);
        }
        return true;
    }


    /** Handle selections from action bar buttons */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) 
	{
        // Every item handled here returns true; only unknown IDs fall through to the superclass.
        switch(item.getItemId())
        {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                Log.i( "com.ralbelix.diabetes.MyHeartActivity", "Clicked!");
                break;

            case R.id.menu_settings :
                actionHelper.openSettings();
                break;

            case R.id.menu_rate :
                actionHelper.openRatePage();
                break;

            case R.id.menu_user :
                actionHelper.showUserDialog();
                break;

            case R.id.menu_send :
                // Failures while sending data are printed and otherwise ignored.
                try {
                    actionHelper.sendData(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.menu_removeAds:
                showRemoveAdsDialog();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState)	{
        super.onSaveInstanceState(outState);
		// setupTabs reads this tag back when the activity is recreated.
		outState.putString("tab", tabHost.getCurrentTabTag()); //save the tab selected
	}

    /**
     * Reads "language_list" from the default preferences and falls back to the device language
     * both when the key is absent and when it holds "0". Resources.getSystem is used because it
     * reflects the device setting rather than the override this method applies. For example, a
     * stored "de" becomes the JVM default locale and is applied to the activity's base resources.
     */
    public static void applyLanguage(Activity activity) {
        /**
         * Handle language change here
         */
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String languageCode = prefs.getString("language_list", android.content.res.Resources.getSystem().getConfiguration().locale.getLanguage());
        if("0".equals(languageCode)){ // default language
            languageCode = android.content.res.Resources.getSystem().getConfiguration().locale.getLanguage(); // get device language
        }
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
	protected void onDestroy()
	{
        // Clears the static reference so the ad view of a destroyed activity is not kept.
        if (adView != null) {
            adView.a();
            adView = null;
        }
        super.onDestroy();
	}


    public static Activity getCurrentActivity() {
        return DiabetesActivity.currentActivity;
    }


    @Override
    public void c(com.google.ads.a_2 ad) {
        Log.i( "com.ralbelix.diabetes.MyHeartActivity", "dismiss");
        adDismissed = true;
        removeAds();
    }

    @Override
    public void a(com.google.ads.a_2 ad, com.google.ads.e error) {

    }

    @Override
    public void d(com.google.ads.a_2 ad) {

    }

    @Override
    public void b(com.google.ads.a_2 ad) {

    }

    @Override
    public void a(com.google.ads.a_2 ad) {
        Log.d("OK", "Received ad " + ad); // success
        if (billing.isSetupDone()) {
            updateAdButton(adsAllowed);
        }
    }

    @Override
    public void setTabChangeHandler(TabChangeHandler listener) {
        tabListener = listener;
    }


    /**
     * Shows the close button only when the parameter is true, an ad view exists and adView.b()
     * returns true; in every other case it hides the button. Fades run only on a real visibility
     * change, so repeated calls with the same outcome don't replay animations. The parameter
     * shadows the adsEnabled field, which is not touched here, and the click listener is
     * reattached on every call.
     */
    private void updateAdButton(boolean adsEnabled)
	{
		ImageButton adClose = (ImageButton)findViewById(R.id.adclosebutton);
        if(adsEnabled && adView != null
                      && adView.b())
        {
            if(adClose.getVisibility() != View.VISIBLE)
            {
                adClose.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                adClose.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if(adClose.getVisibility() != View.GONE)
            {
                adClose.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                adClose.setVisibility(View.GONE);
            }
        }
        adClose.setOnClickListener(new AdCloseClickListener(this));
	}

    /**
     * Confirming goes through RemoveAdsClickListener; Cancel only closes the dialog.
     */
    final void showRemoveAdsDialog() {
        // If they want to remove ads, we need them to purchase 
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setTitle("Turn off advertisements");
        bld.setMessage("Pay once. Turn off all advertisements forever!");
        bld.setPositiveButton("OK", new RemoveAdsClickListener(this) );
        bld.setNegativeButton("Cancel", null);
        bld.show();
    }


    /**
     * Returns at once after an ad has been dismissed in this process. Otherwise it makes the
     * layout's ad view visible, registers this activity for its callbacks, starts an AdRequestTask
     * with a fixed list of strings, and starts a SmartAdTester with this activity as its listener.
     */
    final void loadAds() {
        if (adDismissed) {
            Log.w( "com.ralbelix.diabetes.MyHeartActivity", "No need to load ad again, aborting.");
            return;
        }
        // Create the adView
        adView = (AdView)findViewById(R.id.adId);
        adView.setVisibility(View.VISIBLE);
        if (adView == null) {
            Log.w( "com.ralbelix.diabetes.MyHeartActivity", " No ad has been found!");
        }

        // Listen to ad requests.
        adView.setAdListener(this);

        new AdRequestTask(this).execute(new String[] {
                com.google.ads.d.a
                ,"ED7B69C1F434879993DF7100D3F683C6"
                ,"563DEEBB7AB0998C4D871DE66E979EA8"
                ,"B9F6C0537690E02BB92E41F420558196"
                ,"8FCA22E0B07E8604AD29D4330683F278"
                ,"B9F6C0537690E02BB92E41F420558196"
        });

        // Smart AdMob tester
        new SmartAdTester(this, "ca-app-pub-0000000000000000/0000000000", true, 5, this).start();
    }


    final void removeAds() {
        // Acts only while an ad view exists, so a second call does nothing.
        if(    adView != null )
        {
            adView.a();
            RelativeLayout mainLayout = (RelativeLayout)findViewById(R.id.main_layout);
            mainLayout.removeView(adView);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)findViewById(android.R.id.tabhost).getLayoutParams();
            // After the ad view and divider are removed, the tab host is pinned to the parent's
            // bottom so it takes over their space; then the reference is cleared and the close
            // button hidden.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
            mainLayout.removeView(findViewById(R.id.main_divideBar));
            adView = null;
            updateAdButton(false);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!billing.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d( "com.ralbelix.diabetes.MyHeartActivity", "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onTabChanged(String s) {
        if(tabListener != null) {
            tabListener.onTabChanged();
        }

        try {
            Fragment f  = getSupportFragmentManager().findFragmentByTag(s);
            if(f != null) {
                AdRemovalSupport fd = (AdRemovalSupport) f;
                adsAllowed = fd.supportsAdRemoval();
                updateAdButton(adsAllowed);
            }
        } catch (ClassCastException e){
            Log.e( "com.ralbelix.diabetes.MyHeartActivity", "Fragment does not support ads removing!");
        }
    }

}
