package app.listeners;

import android.os.Bundle;

import actionlist.ActionListActivity;
import app.theme.ThemeManager;

/**
 * Base activity
 */
public abstract class BaseActivity<T> extends ActionListActivity<T> {

    /**
     * The theme is applied again only after the superclass has finished its own creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.INSTANCE.applyTheme(this);
    }
}
