/*
 * Shows each Reminder as a row with its description, its time in the device's time format, an
 * enabled check box and seven weekday labels. Selected days are drawn fully opaque and the rest at
 * half opacity. Toggling the check box updates the reminder's enabled flag, re-arms or cancels its
 * alarms through AlarmScheduler, and saves it through the host's reminderStore. The host must
 * therefore be a ReminderListActivity.
 */
package app.reminder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralbelix.diabetes.R;

import java.util.ArrayList;
import java.util.Calendar;

import actionlist.ActionListAdapter;
import actionlist.ActionListListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ReminderListAdapter extends ActionListAdapter<Reminder> {

    public final Context context;
    /**
     * Cast to ReminderListActivity on every check box click, so any other host type makes the
     * click throw ClassCastException.
     */
    public final ReminderListHost host;

    public final class ReminderViewHolder {

        public TextView mondayLabel;
        public TextView tuesdayLabel;
        public TextView wednesdayLabel;
        public TextView thursdayLabel;
        public TextView fridayLabel;
        public TextView saturdayLabel;
        public TextView sundayLabel;
        public TextView clockLabel;
        public TextView descriptionLabel;
        public CheckBox enabledCheckBox;
    }

    /**
     * Declares no methods; it only types the object passed in as host.
     */
    public interface ReminderListHost {
    }

    public ReminderListAdapter(Context context,
                        ActionListListener listener,
                        ReminderListHost host) {
        super(context, R.layout.reminder_listitem, listener);

        this.context = context;
        this.host = host;
    }

    @Override
    public final View createItemView(View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    this.layoutId, viewGroup, false);
            // The weekday labels get their short localized names once, at inflation, because the
            // names do not depend on the bound reminder; a recycled row keeps them.
            final ReminderViewHolder holder = new ReminderViewHolder();
            holder.descriptionLabel = (TextView) convertView.findViewById(R.id.reminder_listitem_description);
            holder.fridayLabel = (TextView) convertView.findViewById(R.id.reminder_listitem_Fr);
            holder.enabledCheckBox = (CheckBox) convertView.findViewById(R.id.reminder_listitem_checkbox);
            holder.mondayLabel = (TextView) convertView.findViewById(R.id.reminder_listitem_Mo);
            holder.saturdayLabel = (TextView) convertView.findViewById(R.id.reminder_listitem_Sa);
            holder.sundayLabel = (TextView) convertView.findViewById(R.id.reminder_listitem_Su);
            holder.thursdayLabel = (TextView) convertView.findViewById(R.id.reminder_listitem_Th);
            holder.clockLabel = (TextView) convertView.findViewById(R.id.reminder_listitem_clock);
            holder.tuesdayLabel = (TextView) convertView.findViewById(R.id.reminder_listitem_Tu);
            holder.wednesdayLabel = (TextView) convertView.findViewById(R.id.reminder_listitem_We);
            holder.mondayLabel.setText(Reminder.Weekday.MONDAY.getShortName(getContext()));
            holder.tuesdayLabel.setText(Reminder.Weekday.TUESDAY.getShortName(getContext()));
            holder.wednesdayLabel.setText(Reminder.Weekday.WEDNESDAY.getShortName(getContext()));
            holder.thursdayLabel.setText(Reminder.Weekday.THURSDAY.getShortName(getContext()));
            holder.fridayLabel.setText(Reminder.Weekday.FRIDAY.getShortName(getContext()));
            holder.saturdayLabel.setText(Reminder.Weekday.SATURDAY.getShortName(getContext()));
            holder.sundayLabel.setText(Reminder.Weekday.SUNDAY.getShortName(getContext()));
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    public final void bindView(View convertView, int position) {
        final ReminderViewHolder holder = (ReminderViewHolder) convertView.getTag();
        final Reminder reminder = this.getItem(position);

        holder.descriptionLabel.setText(reminder.description);

        // Formats the stored instant with the device's time format, for example 07:30 or 7:30 AM.
        // Only the time of day is shown, which is also the only part AlarmScheduler uses.
        final Calendar customTime = Calendar.getInstance();
        customTime.setTimeInMillis(reminder.timeMillis);
        final java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        holder.clockLabel.setText(timeFormat.format(customTime.getTime()));

        holder.enabledCheckBox.setChecked(reminder.enabled);

        final ArrayList<Reminder.Weekday> definedDays = reminder.getDays();
        // Every label is reset to half opacity first, because a recycled row still carries the
        // alphas of the reminder it showed before. The loop below then raises only the chosen
        // days.
        holder.mondayLabel.setAlpha(0.5f);
        holder.saturdayLabel.setAlpha(0.5f);
        holder.sundayLabel.setAlpha(0.5f);
        holder.thursdayLabel.setAlpha(0.5f);
        holder.fridayLabel.setAlpha(0.5f);
        holder.tuesdayLabel.setAlpha(0.5f);
        holder.wednesdayLabel.setAlpha(0.5f);
        // Example: mask 34 yields MONDAY and FRIDAY, so only the Mo and Fr labels end at alpha 1.
        for (Reminder.Weekday day : definedDays) {
            switch (day) {
            case MONDAY:
                holder.mondayLabel.setAlpha(1f);
                break;
            case TUESDAY:
                holder.tuesdayLabel.setAlpha(1f);
                break;
            case WEDNESDAY:
                holder.wednesdayLabel.setAlpha(1f);
                break;
            case THURSDAY:
                holder.thursdayLabel.setAlpha(1f);
                break;
            case FRIDAY:
                holder.fridayLabel.setAlpha(1f);
                break;
            case SATURDAY:
                holder.saturdayLabel.setAlpha(1f);
                break;
            case SUNDAY:
                holder.sundayLabel.setAlpha(1f);
                break;
            }
        }
        // A fresh listener on each bind captures this row's reminder and holder, replacing the one
        // from the previous item.
        holder.enabledCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // A CheckBox toggles before its click listener runs, so isChecked already holds
                // the new state.
                final boolean enabled = holder.enabledCheckBox.isChecked();
                final ReminderListActivity activity = (ReminderListActivity) host;
                // The branches differ only in the flag. scheduleAlarm schedules an enabled
                // reminder and cancels a disabled one, so the same call serves both.
                if (enabled) {
                    activity.getReminderScheduler();
                    // The Reminder held by the adapter is changed in place, so later binds show
                    // the new flag without reloading.
                    reminder.enabled = true;
                    AlarmScheduler.scheduleAlarm(activity, reminder);
                } else {
                    activity.getReminderScheduler();
                    reminder.enabled = false;
                    AlarmScheduler.scheduleAlarm(activity, reminder);
                }
                // The save runs on the io scheduler with the result delivered on the main thread;
                // both the result and any error are discarded.
                activity.reminderStore.updateEntry(reminder)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe((done, error) -> { });
            }
        });
    }

    @Override
    public final View getClickableView(View convertView) {
        final ReminderViewHolder holder = (ReminderViewHolder) convertView.getTag();
        // The whole row is returned as the clickable view.
        return convertView;
    }
}
