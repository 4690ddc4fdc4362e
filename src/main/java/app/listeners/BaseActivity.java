package app.listeners;

import android.os.Bundle;

import actionlist.ActionListActivity;
import helper.ActivityHelper;

/**
 * Base activity
 */
public abstract class BaseActivity<T> extends ActionListActivity<T> {

    /**
     * The helper is attached only after the superclass has finished its own creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.attach(this);
    }
}
