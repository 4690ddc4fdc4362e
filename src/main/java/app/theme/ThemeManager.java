package app.theme;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;

import com.ralbelix.diabetes.R;

/**
 * The app's light or dark theme, chosen by the int preference "THEME" that the settings screen
 * writes: 0, the default, is the light theme, any other value the dark one.
 */
public final class ThemeManager {
    public static final ThemeManager INSTANCE = new ThemeManager();

    public int getTheme(Context context) {
        int theme = PreferenceManager.getDefaultSharedPreferences(context).getInt("THEME", 0);
        return theme == 0 ? R.style.AppTheme : R.style.AppTheme_Dark;
    }

    /**
     * An activity gets the theme set on itself; any other context comes back wrapped in one that
     * carries it.
     */
    public Context applyTheme(Context context) {
        if (context instanceof Activity) {
            context.setTheme(getTheme(context));
            return context;
        }
        return new ContextThemeWrapper(context, getTheme(context));
    }

    public void apply(Activity activity) {
        applyTheme(activity);
    }
}
