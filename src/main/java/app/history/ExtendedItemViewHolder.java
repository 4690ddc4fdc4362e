/*
 * Detailed history row that shows glucose, date, time, weight with its unit, the description and a
 * tag list.
 */
package app.history;

import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.ralbelix.diabetes.R;

import app.history.HistoryAdapter.Row;
import app.tags.Tag;
import data.Measurement;

import java.util.Calendar;

public final class ExtendedItemViewHolder extends BaseItemViewHolder {
  public final TextView
      glucoseView,
      weightView,
      dateView,
      timeView,
      descriptionView,
      weightShortView,
      tagsView;
  public final String weightUnit;

  public ExtendedItemViewHolder(View itemView) {
    super(itemView);
    glucoseView = itemView.findViewById(R.id.list_item_description_glucose);
    dateView = itemView.findViewById(R.id.list_item_date);
    timeView = itemView.findViewById(R.id.list_item_time);
    descriptionView = itemView.findViewById(R.id.list_item_description);
    tagsView = itemView.findViewById(R.id.list_item_tags);
    weightView = itemView.findViewById(R.id.list_item_description_weight);
    weightShortView = itemView.findViewById(R.id.list_item_weight_short);
    itemView.getContext();
    // The unit is read once per holder, when the holder is created. A value of 1 gives "lbs" and
    // any other value, including the default 0, gives "kg". A later preference change shows only
    // in newly created holders.
    int unit =
        PreferenceManager.getDefaultSharedPreferences(itemView.getContext())
            .getInt("WEIGHT_UNIT",
                0);
    weightUnit = (unit == 1) ? "lbs" : "kg";
  }

  @Override
  public void bind(Row item) {
    // Holders are recycled, so the tag line is faded and cleared first. That way no tags from a
    // previously bound entry remain.
    dim(tagsView);
    tagsView.setText("");
    Measurement entry = ((EntryItem) item).entry;
    Calendar dateCalendar = Calendar.getInstance();
    dateCalendar.setTimeInMillis(entry.timestamp);
    String date = DateFormat.getDateFormat(itemView.getContext())
        .format(dateCalendar.getTime());
    Calendar timeCalendar = Calendar.getInstance();
    timeCalendar.setTimeInMillis(entry.timestamp);
    String time = DateFormat.getTimeFormat(itemView.getContext())
        .format(timeCalendar.getTime());
    // Glucose goes through formatWeight, so its decimals follow the saved scroller unit, not the
    // weight unit.
    String glucose = formatWeight(entry.glucose);
    glucoseView.setText(glucose);
    dateView.setText(date);
    timeView.setText(time);
    weightShortView.setText(weightUnit);
    // A weight of exactly 0 shows as "-". Anything else uses Float.toString, for example 72.5
    // becomes "72.5", without locale formatting.
    weightView.setText(entry.weight == 0 ? "-" : Float.valueOf(entry.weight).toString());
    tagsView.setVisibility(View.GONE);
    // A null or zero-length description hides its view and clears the text.
    boolean hasDescription = !(entry.description == null || entry.description.length() <= 0);
    if(hasDescription) {
      descriptionView.setVisibility(View.VISIBLE);
      descriptionView.setText(entry.description);
    } else {
      descriptionView.setVisibility(View.GONE);
      descriptionView.setText("");
    }

    // Null tags and tags with empty names are skipped, and each kept name is followed by ", ". A
    // non-empty list whose names are all empty still makes the line visible with blank text.
    if (entry.tags!=null && !entry.tags.isEmpty()) {
      StringBuilder tagsSb = new StringBuilder();
      for (Tag tag : entry.tags) {
        if (tag!=null && !TextUtils.isEmpty(tag.name)) {
          tagsSb.append(tag.name).append(", ");
        }
      }
      tagsView.setText(tagsSb.toString());
      tagsView.setVisibility(View.VISIBLE);
      tagsView.setAlpha(1f);
    } else {
      dim(tagsView);
    }
  }
}
