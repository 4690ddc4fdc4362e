/*
 * Base for the app's Dagger-injected activities. attachBaseContext builds a context in the
 * language stored under the "language_list" preference, wraps it with ResourceContextWrapper and
 * installs SplitCompat. onCreate applies the theme and the translation inflater before
 * super.onCreate. Lifecycle callbacks log to Crashlytics with the subclass name, and on LGE
 * devices key 82 opens the options menu.
 */
package app.base.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import app.theme.ThemeManager;
import app.translation.ResourceContextWrapper;
import app.util2.ViewUtils;

import com.crashlytics.android.Crashlytics;
import com.google.android.play.core.splitcompat.SplitCompat;

import dagger.android.support.DaggerAppCompatActivity;

import mobi.obsario.translation.TranslationInflaterFactory;

import java.util.Locale;

public abstract class BaseActivity extends DaggerAppCompatActivity {
    @Override
    public void attachBaseContext(final Context newBase) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(newBase);
        // "defaultValue" means no language was chosen, so the base context is used unchanged.
        // Otherwise the value is split on "_": "pt_BR" gives Locale("pt", "BR") and "de" gives
        // Locale("de"); any parts after the second are ignored.
        final String localeString = prefs.getString("language_list", "defaultValue");
        Locale locale = null;
        if (!localeString.equals("defaultValue")) {
            final String[] split = localeString.split("_");
            locale = (split.length > 1) ? new Locale(split[0], split[1]) : new Locale(split[0]);
        }
        Context languageContext = newBase;
        if (locale != null) {
            // The current configuration is copied so that only the locale differs in the new
            // context.
            final Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
            configuration.setLocale(locale);
            languageContext = newBase.createConfigurationContext(configuration);
        }
        final Context contextWrapper = ResourceContextWrapper.wrap(languageContext);
        super.attachBaseContext(contextWrapper);
        SplitCompat.installActivity(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The theme and the inflater factory are set before super.onCreate so they are in place
        // before any view is inflated there.
        ThemeManager.INSTANCE.apply(this);
        TranslationInflaterFactory.Companion.setup(this);
        super.onCreate(savedInstanceState);
        Crashlytics.log("Create: " + this.getClassLabel());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Crashlytics.log("onDestroy: " + this.getClassLabel());
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // On LGE-branded devices key 82 is consumed on key down and handled in onKeyUp by opening
        // the options menu. All other keys and brands go to the superclass.
        return keyCode == 82 && "LGE".equalsIgnoreCase(Build.BRAND) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        if (keyCode == 82 && "LGE".equalsIgnoreCase(Build.BRAND)) {
            this.openOptionsMenu();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        // Hides the soft keyboard of the focused view before the activity pauses.
        ViewUtils.setSoftInputVisible(this.getCurrentFocus(), false);
        super.onPause();
        Crashlytics.log("onPause: " + this.getClassLabel());
    }

    @Override
    public void onResume() {
        super.onResume();
        Crashlytics.log("onResume: " + this.getClassLabel());
    }

    public String getClassLabel() {
        return this.getClass().getSimpleName();
    }
}
