/*
 * Starts MainActivity under the application from the manifest, since no @Config application is
 * given, with the shared store reloaded from the ContentProvider. The tests cover the five-tab
 * pager, the More menu's screens, the translate switch, recreation, the rate item, a returned
 * import file and the notification permission prompt. start builds and idles the activity and
 * hands it to DataTabClocks; tearDown stops those clocks and resets RxJava. assertTab ties
 * together the pager position, the fragment found by its pager tag, the selected bottom button and
 * the title, so each click is checked on all four.
 */
package com.ralbelix.diabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.ralbelix.diabetes.device.DeviceActivity;
import com.ralbelix.diabetes.reminder.DiabetesReminderActivity;
import com.ralbelix.diabetes.tags.DiabetesTagsPickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.csv.ContentRepository;
import app.csv.DebouncedRepository;
import app.diabetes.ui.HistoryFragment;
import app.diabetes.ui.PlotFragment;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import mobi.obsario.translation.Translator;
import statistics.StatisticsFragment;
import testing.DataTabClocks;
import viewmodel.InputHost;

/**
 * The main screen as the program starts it: the manifest's DiabetesApplication, its injection graph
 * (AppComponent, MainActivityComponent) and the store over the app's ContentProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The preferences the activity reads; the rate, permission and translator flags are set and
     * checked through them.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private DebouncedRepository store;

    @Before
    public void setUp() {
        // What a fresh process has: the application's store, loaded from the database.
        store = DebouncedRepository.RepositoryHolder.INSTANCE;
        store.delegate = new ContentRepository(app);
        store.restoreFrom(app);
        prefs.edit().putInt("SCROLLER_UNIT", 0).commit(); // the glucose unit is chosen
        // Rx computation work runs at once on the calling thread.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        // DataTabClocks.stop pairs with the DataTabClocks.of calls made for each started activity.
        DataTabClocks.stop();
    }

    private static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling runs work posted during the first layout before any check.
        shadowOf(Looper.getMainLooper()).idle();
        DataTabClocks.of(controller.get());
        return controller;
    }

    private static Fragment page(MainActivity activity, int tab) {
        // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position, so
        // this finds the fragment at a tab without going through the adapter.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
    }

    private static void assertTab(MainActivity activity, int tab, Class<?> type, int title) {
        assertEquals(tab, activity.pager.getCurrentItem());
        assertTrue(type.isInstance(page(activity, tab)));
        assertTrue(page(activity, tab).isResumed());
        // Buttons in tab order 0 to 4, so button i must be selected exactly when i is the current
        // tab.
        View[] buttons = {activity.dataButton, activity.historyButton, activity.graphButton, activity.statsButton,
                activity.moreButton};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(i == tab, buttons[i].isSelected());
        }
        assertEquals(activity.getString(title), activity.getTitle().toString());
    }

    @Test
    public void opensWithFiveTabsAndEachButtonShowsItsTab() {
        store.deleteUser(store.findUserByName("Anna")); // makes Anna the current user
        MainActivity activity = start().get();
        assertEquals("Anna", activity.getSupportActionBar().getSubtitle());
        // Five pages, opening on tab 0, the data input.
        assertEquals(5, activity.pager.getAdapter().getCount());
        assertTab(activity, 0, InputHost.class, R.string.action_data);

        // Each click moves one tab further and the last returns to data: button i leads to tab (i
        // + 1) % 5, so dataButton at i = 4 leads back to 0.
        View[] buttons = {activity.historyButton, activity.graphButton, activity.statsButton, activity.moreButton,
                activity.dataButton};
        Class<?>[] types = {HistoryFragment.class, PlotFragment.class, StatisticsFragment.class, MenuFragment.class,
                InputHost.class};
        int[] titles = {R.string.action_history, R.string.action_plot, R.string.action_stats, R.string.other,
                R.string.action_data};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTab(activity, (i + 1) % 5, types[i], titles[i]);
        }
        // Robolectric's package manager has no Bluetooth LE: the devices entry is hidden.
        View menuView = page(activity, 4).requireView();
        assertFalse(((NavigationView) menuView.findViewById(R.id.nav_view)).getMenu().findItem(R.id.menu_devices)
                .isVisible());
        // English texts need no translation: the translate switch is hidden.
        assertEquals(View.GONE, menuView.findViewById(R.id.translate).getVisibility());
    }

    /** Lets the translator's background fetch of the texts finish and hand its state to the screen. */
    private static void awaitTranslator() throws InterruptedException {
        // Polls for up to 20 seconds, sleeping 10 ms and idling the main looper each round so
        // results posted there are delivered; it returns even if the state is still initialising.
        long deadline = System.currentTimeMillis() + 20000;
        while (Translator.INSTANCE.getState() == Translator.State.Initialising.INSTANCE
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean logged(String tag, String message) {
        // True if any log line under the tag equals the message exactly.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    @Config(qualifiers = "de")
    public void inGermanTheTranslateSwitchBecomesUsableAndTurnsTranslationOnAndOff() throws InterruptedException {
        // Under the German locale qualifier, the translate switch is shown on the More tab.
        MainActivity activity = start().get();
        activity.moreButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        awaitTranslator();
        Switch translate = page(activity, 4).requireView().findViewById(R.id.translate);
        assertEquals(View.VISIBLE, translate.getVisibility());
        assertTrue(translate.isEnabled() && translate.isClickable());
        // The ready state is reported as an analytics user property, checked here through the log.
        assertTrue(logged("FirebaseAnalytics", "user property translation_state=ready"));

        translate.performClick(); // on
        // The first click turns translation on.
        assertTrue(Translator.INSTANCE.isEnabled(app));
        translate.performClick(); // off: kept for the next start
        // The second click must store false under KEY_TRANSLATOR; the default true in getBoolean
        // makes the check fail if nothing was written.
        assertFalse(prefs.getBoolean("KEY_TRANSLATOR", true));
        // The label went through the translator, which has no other text for it.
        assertEquals(activity.getString(R.string.translate), translate.getText().toString());

        // A start reads the kept choice; while the texts are fetched the switch shows but can't be used.
        ((DiabetesApplication) app).attachTranslation();
        // With the stored choice off, attachTranslation reports AUTO_TRANSLATED=no.
        assertTrue(logged("FirebaseAnalytics", "user property AUTO_TRANSLATED=no"));
        assertEquals(View.VISIBLE, translate.getVisibility());
        assertFalse(translate.isEnabled() || translate.isClickable());
        // Once the texts have been fetched again, the switch is usable.
        awaitTranslator();
        assertTrue(translate.isEnabled() && translate.isClickable());
    }

    @Test
    public void restoresTheTabAfterRecreation() {
        ActivityController<MainActivity> controller = start();
        // Tab 3, statistics, is chosen before recreation.
        controller.get().statsButton.performClick();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The recreated activity is a new instance, so it is given to DataTabClocks again.
        DataTabClocks.of(controller.get());
        assertTab(controller.get(), 3, StatisticsFragment.class, R.string.action_stats);
    }

    @Test
    public void theMoreTabOpensEachListedScreen() {
        // With Bluetooth LE reported, the devices entry is shown and can be clicked, unlike in the
        // first test.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        MainActivity activity = start().get();
        activity.moreButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View menuView = page(activity, 4).requireView();
        // screens and items are paired by index.
        Class<?>[] screens = {SettingsActivity.class, UsersManagerActivity.class, DiabetesTagsPickerActivity.class,
                ExportDataActivity.class, ImportDataActivity.class, DiabetesReminderActivity.class, DeviceActivity.class};
        int[] items = {R.id.menu_settings, R.id.menu_user, R.id.menu_tags, R.id.menu_export, R.id.menu_import,
                R.id.menu_reminders, R.id.menu_devices};
        for (int i = 0; i < items.length; i++) {
            menuView.findViewById(items[i]).performClick(); // the entry's row in the navigation menu
            // Taking the started intent off the queue means each round sees only its own click's
            // intent.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) screens[i];
            // The screen is built from the same intent, so it opens with whatever the menu put
            // into it.
            Robolectric.buildActivity(type, started).setup(); // the screen opens
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void offersTheRateItemOnlyWhenDueAndNotRated() {
        MainActivity activity = start().get();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertNotNull(menu.findItem(R.id.menu_removeAds));
        assertNull(menu.findItem(R.id.menu_rate)); // the first run only stores the time

        // A stored rating time of 1, long in the past, makes the rate item due.
        prefs.edit().putLong("RATING_TIME_STAMP", 1).commit();
        // The menu must be rebuilt before the new preference shows; the same Menu object is read
        // afterwards.
        activity.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting rate opens the url_play address with ACTION_VIEW.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.menu_rate)));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(activity.getString(R.string.url_play), play.getDataString());

        // Once IS_RATED is true the item is gone, even though the rating time is still due.
        prefs.edit().putBoolean("IS_RATED", true).commit();
        activity.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(menu.findItem(R.id.menu_rate));
    }

    @Test
    public void aReturnedFileStartsTheImport() {
        MainActivity activity = start().get();
        // Request code 1 with a returned file URI is handled as an import, which first asks the
        // import question in a dialog.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/backup.csv")));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.import_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void asksOnceForTheNotificationPermissionWhereAReminderExists() {
        // Preference key recording that the permission prompt was shown.
        String shown = "key_notification_permission_shown";
        // With no reminder, the first start shows nothing.
        start().destroy(); // no reminder yet
        // Saves the entry that makes a reminder exist for the following starts.
        store.saveEntry(34, 1, System.currentTimeMillis(), "Insulin");
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // With permission granted no dialog appears and the shown flag stays false.
        start().destroy(); // already allowed
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertFalse(prefs.getBoolean(shown, false));

        // The permission is now denied, so the third start prompts.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        start();
        // One prompt: the screens closed before ask nothing.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(app.getString(R.string.request_permission_message), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());
        // The flag is now stored as true.
        assertTrue(prefs.getBoolean(shown, false));
    }
}
