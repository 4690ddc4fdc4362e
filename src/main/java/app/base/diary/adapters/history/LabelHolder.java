/*
 * Shows a LabelItem's text as a header row that does not respond to taps.
 */
package app.base.diary.adapters.history;

import android.view.View;
import android.widget.TextView;

import com.ralbelix.diabetes.R;

public class LabelHolder extends ClickableItemHolder {
    public final TextView labelText;

    public LabelHolder(View itemView) {
        super(itemView);
        labelText = itemView.findViewById(R.id.label);
    }

    /**
     * Ignoring the listeners keeps both fields null, so taps do nothing and the tap handler never
     * casts a label row to EntryItem.
     */
    @Override
    public void setClickListener(ClickListener c) {}

    @Override
    public void setLongClickListener(LongClickListener c) {}

    @Override
    public void bind(HistoryAdapter.HistoryRow historyRow) {
        labelText.setText(((LabelItem) historyRow).label);
    }
}
