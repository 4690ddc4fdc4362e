package app.ui.filter;

import android.content.Context;

import actionlist.ActionListAdapter;
import app.csv.User;

/**
 * Pairs a context with the action list of users. defaultSelection is the fixed index 0.
 */
public final class ItemListAdapter {
    public static final int defaultSelection = 0;
    public Context context;
    public ActionListAdapter<User> items;

    public ItemListAdapter(Context ctx, ActionListAdapter<User> listAdapter) {
        context = ctx;
        items = listAdapter;
    }
}
