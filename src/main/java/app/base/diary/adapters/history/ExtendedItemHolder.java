/*
 * Binds one entry into the extended history layout: date and time, the formatted weight field, the
 * value field with the weight unit label, an optional description, and a comma list of tag names.
 */
package app.base.diary.adapters.history;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.tags.Tag;
import app.model.reading.Sample;
import app.unit.UnitManager;

import com.ralbelix.diabetes.R;

public class ExtendedItemHolder extends FormattingItemHolder {
    public final TextView glucoseDescText;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView descriptionText;
    public final TextView tagsText;
    public final TextView weightDescText;
    public final TextView weightText;
    public final String weightUnit;

    public ExtendedItemHolder(View itemView) {
        super(itemView);

        glucoseDescText = itemView.findViewById(R.id.list_item_description_glucose);
        dateText = itemView.findViewById(R.id.list_item_date);
        timeText = itemView.findViewById(R.id.list_item_time);
        descriptionText = itemView.findViewById(R.id.list_item_description);
        tagsText = itemView.findViewById(R.id.list_item_tags);
        weightDescText = itemView.findViewById(R.id.list_item_description_weight);
        weightText = itemView.findViewById(R.id.list_item_weight_short);
        // The unit label is read once per holder, so a changed weight unit only shows in holders
        // created afterwards.
        weightUnit = UnitManager.unitLabel(UnitManager.loadWeightUnit(itemView.getContext()));
    }

    @Override
    public void bind(HistoryAdapter.HistoryRow historyRow) {
        // Resets the tag line first because holders are reused and may still show the previous
        // entry's tags.
        fadeOut(tagsText);
        tagsText.setText("");

        final Sample entry = ((EntryItem) historyRow).entry;
        String dateTxt = formatDate(entry.timestamp);
        String timeTxt = formatTime(entry.timestamp);
        String weightTxt = formatGlucose(entry.weight);

        glucoseDescText.setText(weightTxt);
        dateText.setText(dateTxt);
        timeText.setText(timeTxt);

        weightText.setText(weightUnit);
        // A value of exactly 0 shows "-". Anything else uses Float.toString rather than the locale
        // format, e.g. 72.5f gives "72.5" and 70f gives "70.0".
        weightDescText.setText(entry.value == 0 ? "-" : Float.valueOf(entry.value).toString());

        tagsText.setVisibility(View.GONE);
        boolean hasDescription = entry.label != null && entry.label.length() > 0;
        if (hasDescription) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(entry.label);
        } else {
            descriptionText.setVisibility(View.GONE);
            descriptionText.setText("");
        }

        if (entry.readings != null && !entry.readings.isEmpty()) {
            // Every non-empty tag name is followed by ", ", the last one included, so tags "a" and
            // "b" give "a, b, ". Null or nameless tags are skipped, and if all of them are skipped
            // the line is shown empty.
            StringBuilder sb = new StringBuilder();
            for (Tag tag : entry.readings) {
                if (tag != null && !TextUtils.isEmpty(tag.name)) {
                    sb.append(tag.name);
                    sb.append(", ");
                }
            }
            tagsText.setText(sb.toString());
            tagsText.setVisibility(View.VISIBLE);
            tagsText.setAlpha(1);
        } else {
            // With no tags the line stays GONE from the step above and is also dimmed.
            fadeOut(tagsText);
        }
    }
}
