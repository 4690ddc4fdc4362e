package app.entry.form;

import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holds the views of one reading's details screen; every field is assigned from outside this class.
 */
public class ItemViewHolder {
    public TextView dateView;
    public ViewGroup descriptionLayout;
    public TextView tagsView;
    public TextView timeView;
    public TextView valueView;
    public TextView weightView;
    public ViewGroup tagsLayout;
    public TextView descriptionView;
}
