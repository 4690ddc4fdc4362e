package app.helpers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import com.ralbelix.diabetes.R;

/**
 * Toolbar and options-menu helpers shared by the screens.
 */
public final class MenuHelper {

    private MenuHelper() {
    }

    /**
     * The toolbar becomes the action bar, with the Up arrow that the screens answer with finish().
     */
    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar) {
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The main screen's own items: "remove ads", which MainActivity answers with the paywall.
     */
    public static void addMenu(AppCompatActivity activity, Menu menu) {
        menu.add(0, R.id.menu_removeAds, 0, R.string.action_remove_advertisements)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        prepareMenu(activity, menu);
    }

    /**
     * Tints the icons of the menu's items with the theme's control colour, so they show on both the
     * light and the dark toolbar.
     */
    public static void prepareMenu(Context context, Menu menu) {
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.colorControlNormal});
        ColorStateList tint = a.getColorStateList(0);
        a.recycle();
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null && tint != null) {
                icon = DrawableCompat.wrap(icon).mutate();
                DrawableCompat.setTintList(icon, tint);
                menu.getItem(i).setIcon(icon);
            }
        }
    }
}
