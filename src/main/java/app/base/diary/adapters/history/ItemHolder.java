/*
 * Binds one entry into the compact history layout: the formatted weight, date and time, plus two
 * icons that are fully opaque when the entry has a description or tags and dimmed otherwise.
 */
package app.base.diary.adapters.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.reading.Sample;

import com.ralbelix.diabetes.R;

public class ItemHolder extends FormattingItemHolder {
    public final TextView glucoseText;
    public final TextView dateText;
    public final TextView timeText;
    public final ImageView descriptionIcon;
    public final ImageView tagsIcon;

    public ItemHolder(View itemView) {
        super(itemView);

        glucoseText = itemView.findViewById(R.id.list_item_description_glucose);
        dateText = itemView.findViewById(R.id.list_item_date);
        timeText = itemView.findViewById(R.id.list_item_time);
        descriptionIcon = itemView.findViewById(R.id.imageDescriptionIcon);
        tagsIcon = itemView.findViewById(R.id.imageTagsIcon);
    }

    @Override
    public void bind(HistoryAdapter.HistoryRow historyRow) {
        // Dims the tag icon before binding, since the holder may carry the previous entry's state.
        tagsIcon.setAlpha(0.1f);

        final Sample entry = ((EntryItem) historyRow).entry;
        String dateTxt = formatDate(entry.timestamp);
        String timeTxt = formatTime(entry.timestamp);

        // Only alpha changes, so both icons keep their place in the row whether or not the entry
        // has a label or tags.
        if (entry.label != null && entry.label.length() > 0) {
            descriptionIcon.setAlpha(1f);
        } else {
            fadeOut(descriptionIcon);
        }

        glucoseText.setText(formatGlucose(entry.weight));
        dateText.setText(dateTxt);
        timeText.setText(timeTxt);

        if (entry.readings != null && !entry.readings.isEmpty()) {
            tagsIcon.setAlpha(1f);
        } else {
            fadeOut(tagsIcon);
        }
    }
}
