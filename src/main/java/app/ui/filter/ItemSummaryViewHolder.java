/*
 * Holds six value text views and two view groups as plain public fields; it has no behavior, so
 * its creator fills them in.
 */
package app.ui.filter;

import android.view.ViewGroup;
import android.widget.TextView;

public final class ItemSummaryViewHolder {
    public TextView firstValue;
    public TextView secondValue;
    public TextView thirdValue;
    public TextView fourthValue;
    public TextView fifthValue;
    public TextView sixthValue;
    public ViewGroup firstGroup;
    public ViewGroup secondGroup;
}
