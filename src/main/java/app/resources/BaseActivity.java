/*
 * Activity base class that applies ThemeManager's theme to itself in onCreate, right after the
 * superclass onCreate has run.
 */
package app.resources;

import android.os.Bundle;

import app.base.TypedActivity;
import app.theme.ThemeManager;

public abstract class BaseActivity<T> extends TypedActivity<T> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.INSTANCE.applyTheme(this);
    }
}
