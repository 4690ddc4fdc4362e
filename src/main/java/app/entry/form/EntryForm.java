/*
 * Drives a form that collects a title, a numeric value, date and time ranges, on/off flags and a
 * set of tags, then stores them through the data store's addFilter. The views are assigned from
 * outside. load then wires the checkbox listeners, builds one checkbox per tag and seeds the four
 * calendars, after which refreshViews syncs labels and enabled states; save reads everything back.
 * The listeners keep two rules: when both ends of a range are enabled, the start is pulled so it
 * is not after the end, and the value checkbox excludes both date checkboxes.
 */
package app.entry.form;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.picker.DatePickerSheet;
import app.tags.Tag;
import app.export.DataStoreWrapper;
import app.model.reading.Sample;

import com.ralbelix.diabetes.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntryForm
{
    public TextView startTimeView;
    public TextView endTimeView;
    public TextView startDateView;
    public TextView endDateView;

    public CheckBox valueEnabled;
    public CheckBox startDateEnabled;
    public CheckBox detailsEnabled;
    public CheckBox endDateEnabled;
    public CheckBox endTimeEnabled;
    public CheckBox startTimeEnabled;
    public CheckBox extraFlagEnabled;

    public View optionsPanel;
    public Switch alertSwitch;


    public EditText valueInput;
    public EditText nameInput;

    /**
     * The pickers change only the hour and minute on the two time calendars, and only the year,
     * month and day on the two date calendars.
     */
    public Calendar startTime;
    public Calendar endTime;
    public Calendar startDate;
    public Calendar endDate;

    public DataStoreWrapper database;
    /**
     * Keyed by Tag, so two tags that compare equal would share one entry, and only the later
     * checkbox would be tracked.
     */
    public Map<Tag, CheckBox> checkBoxes;
    public LinearLayout checkboxContainer;

    public Context context;

    public EntryForm(Context context)
    {
        this.context = context;
        this.database = DataStoreWrapper.getInstance();

        startTime = Calendar.getInstance();
        endTime = Calendar.getInstance();
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        checkBoxes = new HashMap<>();
    }

    public void save()
    {
        List<Tag> tags = getCheckedTags();
        String title = nameInput.getText().toString();
        // The calendars go out under other names: the start and end dates become the created and
        // modified times, and the start and end times become the updated and sync times.
        long createdTime = startDate.getTimeInMillis();
        long modifiedTime = endDate.getTimeInMillis();
        long updatedTime = startTime.getTimeInMillis();
        long syncTime = endTime.getTimeInMillis();
        String valueStr = valueInput.getText().toString();
        // strip leading zeros
        while (valueStr.startsWith("0") && valueStr.length() > 1)
            valueStr = valueStr.subSequence(1, valueStr.length()).toString();
        // After stripping, "007" parses as 7 and "000" stops at "0"; an empty box gives 0, while
        // text that is not an integer makes Integer.valueOf throw NumberFormatException.
        int priority = TextUtils.isEmpty(valueStr) ? 0 : Integer.valueOf(valueStr);

        // Each checkbox feeds one addFilter argument; ExistingEntryForm writes the same checkboxes
        // into Measurement fields with matching names (enabled, pinned, archived, deleted), so the
        // two mappings must change together.
        boolean enabledVal = startDateEnabled.isChecked();
        boolean pinnedVal = endDateEnabled.isChecked();
        boolean checkVal = valueEnabled.isChecked();
        boolean archivedVal = startTimeEnabled.isChecked();
        boolean deletedVal = endTimeEnabled.isChecked();
        boolean extraInfoEnabled = detailsEnabled.isChecked();
        boolean extraFlag = extraFlagEnabled.isChecked();
        boolean extraFlag1 = alertSwitch.isChecked();

        database.addFilter(title, createdTime, modifiedTime,
                enabledVal, pinnedVal, updatedTime, syncTime,
                archivedVal, deletedVal, priority, checkVal,
                tags, extraInfoEnabled, extraFlag, extraFlag1);

    }

    public List<Tag> getCheckedTags()
    {
        List<Tag> tags = new ArrayList<>();
        // HashMap iteration order is unspecified, so the tags come back in no fixed order; an
        // empty map gives an empty list.
        for (Tag tag : checkBoxes.keySet())
        {
            if (checkBoxes.get(tag).isChecked())
                tags.add(tag);
        }
        return tags;
    }

    public void attachListeners()
    {
        // Toggles before this call neither dim views nor enforce any rule; calling it again
        // replaces each listener instead of adding a second one.
        endTimeEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                setEnabledWithAlpha(endTimeView, endTimeEnabled.isChecked());
                // Turning on the end time while the start time is on pulls an earlier end up to
                // the start, so a start of 09:00 with an end of 08:00 makes the end 09:00.
                if (isChecked && (startTimeEnabled.isChecked())
                        && (endTime.getTimeInMillis() < startTime.getTimeInMillis()))
                {
                    endTime.setTimeInMillis(startTime.getTimeInMillis());
                    setTimeText(endTimeView, endTime.getTimeInMillis());
                }
            }
        });
        startTimeEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                setEnabledWithAlpha(startTimeView, startTimeEnabled.isChecked());
                // The mirror of the end-time rule: here the start is pulled back to the end, so
                // the start never stays after the end once both are enabled.
                if (isChecked && (endTimeEnabled.isChecked())
                        && startTime.getTimeInMillis() > endTime.getTimeInMillis())
                {
                    startTime.setTimeInMillis(endTime.getTimeInMillis());
                    setTimeText(startTimeView, startTime.getTimeInMillis());
                }
            }
        });
        valueEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                setEnabledWithAlpha(valueInput, valueEnabled.isChecked());
                // The value and the date range exclude each other; setChecked(false) fires each
                // date box's own listener, which, seeing false, only dims its view.
                if (isChecked)
                {
                    startDateEnabled.setChecked(false);
                    endDateEnabled.setChecked(false);
                }
            }
        });
        endDateEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                setEnabledWithAlpha(endDateView, endDateEnabled.isChecked());
                // Unchecking the value box fires its listener with false, which only dims the
                // value input.
                if (isChecked)
                {
                    valueEnabled.setChecked(false);
                }
                // Runs whether this box was just checked or unchecked, but acts only while both
                // date boxes are on, moving the end date forward to the start date.
                if ((startDateEnabled.isChecked())
                        && (endDateEnabled.isChecked())
                            && startDate.getTimeInMillis() > endDate.getTimeInMillis())
                {
                    endDate.setTimeInMillis(startDate.getTimeInMillis());
                    setDateText(endDateView, endDate.getTimeInMillis());
                }
            }
        });
        startDateEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                setEnabledWithAlpha(startDateView, startDateEnabled.isChecked());
                if (isChecked)
                {
                    valueEnabled.setChecked(false);
                }
                // Same condition as in the end-date listener, but here the start date moves back
                // to the end date instead.
                if ((startDateEnabled.isChecked())
                        && (endDateEnabled.isChecked())
                            && startDate.getTimeInMillis() > endDate.getTimeInMillis())
                {
                    startDate.setTimeInMillis(endDate.getTimeInMillis());
                    setDateText(startDateView, startDate.getTimeInMillis());
                }
            }
        });
        detailsEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Besides dimming, GONE removes the tag list from the layout, so it takes no space
                // while details are off.
                setEnabledWithAlpha(checkboxContainer, isChecked);
                checkboxContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void load()
    {
        // Listeners go on first; load itself changes no checkbox, so none of them fire while
        // loading.
        attachListeners();
        List<Sample> records = database.getAllRecords();
        // addTags appends views, so calling load twice would show each tag twice.
        addTags(database.getAllTags().getTags());

        long now = System.currentTimeMillis();
        if (records.size() > 0)
        {
            // The first record's timestamp starts the date range and now ends it; with no records,
            // both ends are now.
            long oldestDate = records.get(0).timestamp;
            startDate.setTimeInMillis(oldestDate);
            endDate.setTimeInMillis(now);
        }
        else
        {
            startDate.setTimeInMillis(now);
            endDate.setTimeInMillis(now);
        }

        // Starting from millis 0 and zeroing the hour and minute gives local midnight of that day,
        // a fixed base that does not depend on today.
        startTime.setTimeInMillis(0);
        endTime.setTimeInMillis(0);
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.set(Calendar.MINUTE, 0);
        endTime.set(Calendar.HOUR_OF_DAY, 0);
        endTime.set(Calendar.MINUTE, 0);
        // Midnight plus one day minus one minute is 23:59, so the default time range runs from
        // 00:00 to 23:59.
        endTime.add(Calendar.DATE, 1);
        endTime.add(Calendar.MINUTE, -1);
        refreshViews();
    }

    public void refreshViews()
    {
        setTimeText(startTimeView, startTime.getTimeInMillis());
        setTimeText(endTimeView, endTime.getTimeInMillis());
        setDateText(startDateView, startDate.getTimeInMillis());
        setDateText(endDateView, endDate.getTimeInMillis());
        // Dims each view whose checkbox is off, giving the same state the listeners would have set
        // on each toggle.
        setEnabledWithAlpha(endDateView, endDateEnabled.isChecked());
        setEnabledWithAlpha(startDateView, startDateEnabled.isChecked());
        setEnabledWithAlpha(startTimeView, startTimeEnabled.isChecked());
        setEnabledWithAlpha(endTimeView, endTimeEnabled.isChecked());
        setEnabledWithAlpha(valueInput, valueEnabled.isChecked());
        setEnabledWithAlpha(checkboxContainer, detailsEnabled.isChecked());
        checkboxContainer.setVisibility(detailsEnabled.isChecked() ? View.VISIBLE : View.GONE);
    }

    public void setTimeText(TextView target, long millis)
    {
        // Follows the device's 12/24-hour setting, so 14:30 may show as 2:30 PM.
        java.text.DateFormat dateFormat = DateFormat.getTimeFormat(context);
        target.setText(dateFormat.format(millis));
    }

    public void setEnabledWithAlpha(View view, boolean enabled)
    {
        view.setEnabled(enabled);
        // Disabled views stay visible at half opacity instead of being hidden.
        view.setAlpha(enabled ? 1 : 0.5f);
    }

    public final void showDatePicker(final i.m.d.r_2 manager, final Calendar calendar,
                                final TextView dateView)
    {
        // The picker opens on the calendar's current day.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerSheet.show(context, manager, year, month, day,
                (yearSet, monthSet, dayOfMonth) ->
        {
            // Keeps the previous millis so that a pick which puts the start after the end can be
            // rolled back.
            long current = calendar.getTimeInMillis();
            calendar.set(Calendar.YEAR, yearSet);
            calendar.set(Calendar.MONTH, monthSet);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The check reads the startDate and endDate fields, so it guards a pick only when
            // calendar is one of them; with the end on day 10, picking day 12 for the start is
            // rejected.
            if ((startDateEnabled.isChecked())
                    && (endDateEnabled.isChecked())
                        && startDate.getTimeInMillis() > endDate.getTimeInMillis())
            {
                // The rolled-back pick leaves the label with its old text.
                calendar.setTimeInMillis(current);
            }
            else
            {
                setDateText(dateView, calendar.getTimeInMillis());
            }
        });
    }

    public void addTags(List<Tag> tags)
    {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (Tag tag : tags)
        {
            // With attachToRoot false, the row takes its layout params from the container but is
            // added explicitly a few lines below.
            View tagView = inflater.inflate(R.layout.list_item_checkbox,
                    checkboxContainer, false);
            final CheckBox checkBox = tagView.findViewById(R.id.list_item_checkBox);
            checkBox.setText(tag.name);
            checkboxContainer.addView(tagView);
            checkBoxes.put(tag, checkBox);
        }
    }

    public void setDateText(TextView target, long millis)
    {
        java.text.DateFormat dateFormat = DateFormat.getDateFormat(context);
        target.setText(dateFormat.format(millis));
    }

}
