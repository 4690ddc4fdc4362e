package app.history;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.diabetes.R;

import app.history.HistoryAdapter.Row;
import data.Measurement;

import java.util.Calendar;

/**
 * Compact history row that shows glucose, date and time, plus two icons that are full opacity when
 * the entry has a description or tags and faded otherwise.
 */
public final class ItemViewHolder extends BaseItemViewHolder {
  public final TextView
      glucoseView,
      dateView,
      timeView;
  public final ImageView
      tagsIcon,
      descriptionIcon;


  public ItemViewHolder(View itemView) {
    super(itemView);
    glucoseView = itemView.findViewById(R.id.list_item_description_glucose);
    dateView = itemView.findViewById(R.id.list_item_date);
    timeView = itemView.findViewById(R.id.list_item_time);
    descriptionIcon = itemView.findViewById(R.id.imageDescriptionIcon);
    tagsIcon = itemView.findViewById(R.id.imageTagsIcon);
  }

  @Override
  public void bind(Row item) {
    // Set here and again below. The tag check at the end decides the final opacity on each bind.
    tagsIcon.setAlpha(0.1f);
    Measurement entry = ((EntryItem) item).entry;
    Calendar dateCalendar = Calendar.getInstance();
    dateCalendar.setTimeInMillis(entry.timestamp);
    String date = DateFormat.getDateFormat(itemView.getContext())
        .format(dateCalendar.getTime());
    Calendar timeCalendar = Calendar.getInstance();
    timeCalendar.setTimeInMillis(entry.timestamp);
    String time = DateFormat.getTimeFormat(itemView.getContext())
        .format(timeCalendar.getTime());
    // As in the extended row, a null or empty description counts as none. Here it only fades the
    // icon.
    boolean hasDescription = !(entry.description == null || entry.description.length() <= 0);
    if(hasDescription) {
      descriptionIcon.setAlpha(1f);
    } else {
      dim(descriptionIcon);
    }
    // Glucose uses formatWeight, so its decimals depend on the saved scroller unit.
    String glucose = formatWeight(entry.glucose);
    glucoseView.setText(glucose);
    dateView.setText(date);
    timeView.setText(time);
    if (entry.tags!=null && !entry.tags.isEmpty()) {
      tagsIcon.setAlpha(1f);
    } else {
      dim(tagsIcon);
    }
  }
}
