package app.entry.form;

import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holds the views of one history row; every field is assigned from outside this class.
 */
public class ItemViewHolder {
    public TextView dayLabel;
    public ViewGroup rowContainer;
    public TextView statusLabel;
    public TextView timeLabel;
    public TextView valueView;
    public TextView unitLabel;
    public ViewGroup detailContainer;
    public TextView noteLabel;
}
