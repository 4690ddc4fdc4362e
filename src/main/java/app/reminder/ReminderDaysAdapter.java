/*
 * List adapter that renders each Reminder as a row with its description, formatted time, enabled
 * checkbox and seven day labels. Selected days are drawn fully opaque and the rest at half alpha.
 * createView inflates a row once and caches its child views in a DayViewHolder stored as the view
 * tag, and bindView reads that tag back. Checkbox clicks are forwarded to the OnDayToggleListener
 * with the row's reminder and new checked state.
 */
package app.reminder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.picker.binding.ViewIds;
import app.common.list.ItemArrayAdapter;
import app.common.list.ItemCallback;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

public class ReminderDaysAdapter extends ItemArrayAdapter<Reminder> {

    /**
     * Used for the time format in bindView.
     */
    public Context context;
    /**
     * Notified with the row's reminder and checkbox state whenever the enabled checkbox is
     * clicked.
     */
    public final OnDayToggleListener listener2;

    public ReminderDaysAdapter(final Context context, final int layoutId,
                               final ItemCallback<Reminder> callback, final OnDayToggleListener listener2) {
        super(context, layoutId, callback);
        this.context = context;
        this.listener2 = listener2;
    }

    @Override
    public void bindView(final View v, final int position) {
        // Precondition: v carries the DayViewHolder tag set by createView. Otherwise holder is
        // null and the next field access throws.
        DayViewHolder holder = (DayViewHolder) v.getTag();
        final Reminder reminder = getItem(position);
        holder.descriptionView.setText(reminder.description);
        // A fresh Calendar per bind turns the stored epoch millis into a Date. It is then
        // formatted with the device's time format, which follows the user's 12 or 24 hour setting.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(reminder.timeMillis);
        DateFormat time = android.text.format.DateFormat.getTimeFormat(context);
        holder.clockView.setText(time.format(calendar.getTime()));
        holder.checkBox.setChecked(reminder.enabled);
        List<Reminder.Weekday> days = reminder.getDays();
        // Every label is dimmed first because row views are reused. Without this reset, a recycled
        // row would keep the highlights of the reminder it showed before.
        holder.mondayView.setAlpha(0.5f);
        holder.saturdayView.setAlpha(0.5f);
        holder.sundayView.setAlpha(0.5f);
        holder.thursdayView.setAlpha(0.5f);
        holder.fridayView.setAlpha(0.5f);
        holder.tuesdayView.setAlpha(0.5f);
        holder.wednesdayView.setAlpha(0.5f);
        // Example: days [MONDAY, FRIDAY] leaves Mo and Fr at alpha 1.0 and the other five labels
        // at 0.5.
        for(Reminder.Weekday day: days) {
            switch (day) {
                case SUNDAY:
                    holder.sundayView.setAlpha(1.0f);
                    break;
                case MONDAY:
                    holder.mondayView.setAlpha(1.0f);
                    break;
                case TUESDAY:
                    holder.tuesdayView.setAlpha(1.0f);
                    break;
                case WEDNESDAY:
                    holder.wednesdayView.setAlpha(1.0f);
                    break;
                case THURSDAY:
                    holder.thursdayView.setAlpha(1.0f);
                    break;
                case FRIDAY:
                    holder.fridayView.setAlpha(1.0f);
                    break;
                case SATURDAY:
                    holder.saturdayView.setAlpha(1.0f);
                    break;
            }
        }
        // A new listener is set on each bind so it captures this position's reminder. Replacing it
        // on a reused row stops clicks from reaching the previously shown item.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckBox toggles itself before calling click listeners, so isChecked here is
                // already the new state.
                listener2.onDayChecked(reminder, holder.checkBox.isChecked());
            }
        });
    }

    @Override
    public View createView(final int position, View v, final ViewGroup parent) {
        // Only a null convertView is inflated and wired. A non-null one is returned as is, keeping
        // its holder and labels.
        if(v == null) {
            v = LayoutInflater.from(
                    getContext()).inflate(layoutId, parent, false);
            DayViewHolder holder = new DayViewHolder();

            holder.descriptionView = v.findViewById(ViewIds.reminder_listitem_description);
            holder.fridayView = v.findViewById(ViewIds.reminder_listitem_Fr);
            holder.checkBox = v.findViewById(ViewIds.reminder_listitem_checkbox);
            holder.mondayView = v.findViewById(ViewIds.reminder_listitem_Mo);
            holder.saturdayView = v.findViewById(ViewIds.reminder_listitem_Sa);
            holder.sundayView = v.findViewById(ViewIds.reminder_listitem_Su);
            holder.thursdayView = v.findViewById(ViewIds.reminder_listitem_Th);
            holder.clockView = v.findViewById(ViewIds.reminder_listitem_clock);
            holder.tuesdayView = v.findViewById(ViewIds.reminder_listitem_Tu);
            holder.wednesdayView = v.findViewById(ViewIds.reminder_listitem_We);

            // Short day names are set once at inflation because they are the same for every item;
            // bindView changes only their alpha.
            holder.mondayView.setText(Reminder.Weekday.MONDAY.getShortName(getContext()));
            holder.tuesdayView.setText(Reminder.Weekday.TUESDAY.getShortName(getContext()));
            holder.wednesdayView.setText(Reminder.Weekday.WEDNESDAY.getShortName(getContext()));
            holder.thursdayView.setText(Reminder.Weekday.THURSDAY.getShortName(getContext()));
            holder.fridayView.setText(Reminder.Weekday.FRIDAY.getShortName(getContext()));
            holder.saturdayView.setText(Reminder.Weekday.SATURDAY.getShortName(getContext()));
            holder.sundayView.setText(Reminder.Weekday.SUNDAY.getShortName(getContext()));
            v.setTag(holder);
        }

        return v;
    }

    @Override
    public View getClickTarget(View listItemView) {
        DayViewHolder holder = (DayViewHolder) listItemView.getTag();
        return listItemView;
    }

    /**
     * Caches a row's child views so bindView does not call findViewById on every bind.
     */
    public class DayViewHolder {
        public TextView descriptionView;
        public TextView clockView;
        public TextView mondayView;
        public TextView tuesdayView;
        public TextView wednesdayView;
        public TextView thursdayView;
        public TextView fridayView;
        public TextView saturdayView;
        public TextView sundayView;
        public CheckBox checkBox;
    }

    /**
     * Callback for a row's enabled checkbox, which bindView sets from reminder.enabled.
     */
    public interface OnDayToggleListener {
        void onDayChecked(Reminder reminder, boolean checked);
    }
}
