/*
 * Holds a switch, an adapter and a context for a filter list, plus a static enabled flag shared
 * process-wide and written by CheckedFlagListener.
 */
package app.ui.filter;

import android.content.Context;
import android.widget.Switch;

import app.adapter.FilterListAdapter;

public final class ToggleState {
    public static boolean enabled;
    public FilterListAdapter adapter;
    public Context context;
    public Switch toggle;

    public ToggleState(final Context context, final FilterListAdapter adapter) {
        super();
        this.context = context;
        this.adapter = adapter;
    }
}
