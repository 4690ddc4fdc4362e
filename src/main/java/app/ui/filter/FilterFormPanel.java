/*
 * Backs a filter form in which each checkbox enables one criterion: a date range, a time-of-day
 * window, a count field or a tag list; a flag box and a switch add two more options. The view
 * fields are public and are not assigned here, so they must be populated before initialize or
 * bindListeners run. initialize binds the listeners, builds one checkbox per tag from the
 * repository, seeds the calendars and redraws the views. The listeners keep the start from passing
 * the end and make the count option exclusive with the date range. submit reads every control and
 * passes the values to the repository's createSession.
 */
package app.ui.filter;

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

import com.ralbelix.diabetes.R;

import app.csv.DebouncedRepository;
import app.tags.Tag;
import data.Measurement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FilterFormPanel {
    public Calendar endCalendar;
    public CheckBox endCheckBox;
    public TextView endTimeView;
    public DebouncedRepository filterData;
    public CheckBox flagCheckBox;
    /**
     * Maps each Tag to its inflated CheckBox. It is a raw HashMap, so reads must be cast. Keys
     * depend on Tag equality: a duplicate tag replaces the earlier map entry, while both views
     * stay in the container.
     */
    public HashMap itemViews;
    /**
     * Container that holds the item checkboxes.
     */
    public LinearLayout listContainer;
    public CheckBox listCheckBox;
    public Context context;
    public EditText countEditText;
    public CheckBox countCheckBox;
    public EditText nameEditText;
    /**
     * The range calendars hold full dates. The start and end calendars are used for the time of
     * day.
     */
    public Calendar rangeEndCalendar;
    public CheckBox rangeEndCheckBox;
    public TextView rangeEndDateView;
    public Calendar rangeStartCalendar;
    public CheckBox rangeStartCheckBox;
    public TextView rangeStartDateView;
    public View rootView;
    public Calendar startCalendar;
    public CheckBox startCheckBox;
    public TextView startTimeView;
    public Switch toggleSwitch;

    /**
     * The calendars start at the current time; initialize or a subclass overwrites them.
     */
    public FilterFormPanel(Context context) {
        super();
        this.context = context;
        filterData = DebouncedRepository.RepositoryHolder.INSTANCE;
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        rangeStartCalendar = Calendar.getInstance();
        rangeEndCalendar = Calendar.getInstance();
        itemViews = new HashMap();
    }

    /**
     * A disabled view is drawn at half opacity: false gives alpha 0.5 and true gives 1.
     */
    public static void setEnabledWithAlpha(final View view, final boolean enabled) {
        view.setEnabled(enabled);
        float alpha;
        if (enabled) {
            alpha = 1f;
        } else {
            alpha = 0.5f;
        }
        view.setAlpha(alpha);
    }

    public void submit() {
        ArrayList<Tag> checkedItems = getCheckedItems();
        String name = this.nameEditText.getText().toString();
        long rangeStartTimeLong = this.rangeStartCalendar.getTimeInMillis();
        long rangeEndTimeLong = this.rangeEndCalendar.getTimeInMillis();
        long startTimeLong = this.startCalendar.getTimeInMillis();
        long endTimeLong = this.endCalendar.getTimeInMillis();
        String countString = this.countEditText.getText().toString();
        // Strip leading zeros but keep a single "0".
        while (countString.startsWith("0") && countString.length() > 1) {
            // Example: "007" becomes "7" and "000" becomes "0". Text such as "-05" is left as it
            // is because it does not start with "0".
            countString = countString.subSequence(1, countString.length()).toString();
        }
        int countEditVal;
        // An empty field counts as 0. Text that is not an int also counts as 0.
        if (TextUtils.isEmpty(countString)) {
            countEditVal = 0;
        } else {
            try {
                // A leading minus parses, so "-5" gives -5. Values beyond the int range throw
                // NumberFormatException and fall back to 0.
                countEditVal = Integer.valueOf(countString);
            } catch (NumberFormatException e) {
                countEditVal = 0;
            }
        }
        boolean rangeStartChecked = this.rangeStartCheckBox.isChecked();
        boolean rangeEndChecked = this.rangeEndCheckBox.isChecked();
        boolean countChecked = this.countCheckBox.isChecked();
        boolean startChecked = this.startCheckBox.isChecked();
        boolean endChecked = this.endCheckBox.isChecked();
        boolean listChecked = this.listCheckBox.isChecked();
        boolean flagChecked = this.flagCheckBox.isChecked();
        boolean toggleChecked = this.toggleSwitch.isChecked();
        // Each value is passed together with its checkbox state, even when that box is unchecked.
        this.filterData.createSession(name, rangeStartTimeLong, rangeEndTimeLong, rangeStartChecked, rangeEndChecked, startTimeLong, endTimeLong, startChecked,
                endChecked, countEditVal, countChecked, checkedItems, listChecked, flagChecked, toggleChecked);
    }

    /**
     * Each call appends another set of views. Each view is inflated against the container so its
     * layout params apply, then attached explicitly by addView.
     */
    public final void addItemCheckboxes(final List<Tag> items) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Iterator<Tag> iterator = items.iterator();
        while (iterator.hasNext()) {
            Tag item = iterator.next();
            View itemView = inflater.inflate(R.layout.list_item_checkbox, this.listContainer, false);
            final CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.list_item_checkBox);
            checkBox.setText(item.name);
            this.listContainer.addView(itemView);
            this.itemViews.put(item, checkBox);
        }
    }

    /**
     * The result follows HashMap key order, not the order the checkboxes are shown in.
     */
    public final ArrayList<Tag> getCheckedItems() {
        ArrayList<Tag> checkedItems = new ArrayList();
        Iterator<Tag> iterator = this.itemViews.keySet().iterator();
        while (iterator.hasNext()) {
            Tag key = iterator.next();
            if (((CheckBox) this.itemViews.get(key)).isChecked()) {
                checkedItems.add(key);
            }
        }
        return checkedItems;
    }

    /**
     * Each listener first enables or dims its own input from its box, then enforces a rule that
     * may change another box or calendar.
     */
    public final void bindListeners() {
        this.endCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
                setEnabledWithAlpha(endTimeView, endCheckBox.isChecked());
                // When both time boxes are on, the end is raised to the start; for example, start
                // 10:00 and end 09:00 sets end to 10:00. Full timestamps are compared, so the
                // calendars' date parts also count.
                if (checked && startCheckBox.isChecked() && endCalendar.getTimeInMillis() < startCalendar.getTimeInMillis()) {
                    endCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
                    showTime(endTimeView, endCalendar.getTimeInMillis());
                }
            }
        });
        this.startCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
                setEnabledWithAlpha(startTimeView, startCheckBox.isChecked());
                // This mirrors the end rule, moving the start back to the end instead.
                if (checked && endCheckBox.isChecked() && startCalendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
                    startCalendar.setTimeInMillis(endCalendar.getTimeInMillis());
                    showTime(startTimeView, startCalendar.getTimeInMillis());
                }
            }
        });
        this.countCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
                setEnabledWithAlpha(countEditText, countCheckBox.isChecked());
                // Count and the date range exclude each other. Checking count unchecks any checked
                // range box, which fires that box's listener and dims its view.
                if (checked) {
                    rangeStartCheckBox.setChecked(false);
                    rangeEndCheckBox.setChecked(false);
                }
            }
        });
        this.rangeEndCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
                setEnabledWithAlpha(rangeEndDateView, rangeEndCheckBox.isChecked());
                if (checked) {
                    countCheckBox.setChecked(false);
                }
                // This check also runs when a box is unchecked, but it acts only while both range
                // boxes are on. From this box, the end is raised onto the start, so a start one
                // day after the end moves the end to the start's day.
                if (rangeStartCheckBox.isChecked() && rangeEndCheckBox.isChecked() && rangeStartCalendar.getTimeInMillis() > rangeEndCalendar.getTimeInMillis()) {
                    rangeEndCalendar.setTimeInMillis(rangeStartCalendar.getTimeInMillis());
                    showDate(rangeEndDateView, rangeEndCalendar.getTimeInMillis());
                }
            }
        });
        this.rangeStartCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
                setEnabledWithAlpha(rangeStartDateView, rangeStartCheckBox.isChecked());
                if (checked) {
                    countCheckBox.setChecked(false);
                }
                // From the start box the correction goes the other way: the start is moved back to
                // the end.
                if (rangeStartCheckBox.isChecked() && rangeEndCheckBox.isChecked() && rangeStartCalendar.getTimeInMillis() > rangeEndCalendar.getTimeInMillis()) {
                    rangeStartCalendar.setTimeInMillis(rangeEndCalendar.getTimeInMillis());
                    showDate(rangeStartDateView, rangeStartCalendar.getTimeInMillis());
                }
            }
        });
        this.listCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
                // 0 is View.VISIBLE and 8 is View.GONE, so a hidden tag list takes no space.
                setEnabledWithAlpha(listContainer, checked);
                int visibility;
                if (checked) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }
                listContainer.setVisibility(visibility);
            }
        });
    }

    public void initialize() {
        bindListeners();
        List<Measurement> readingList = this.filterData.getReadings();
        // blockingFirst blocks the calling thread until the tag source emits its first list.
        addItemCheckboxes((List) this.filterData.getAllTags().blockingFirst());
        long currentTimeMillis = System.currentTimeMillis();
        // The range runs from the timestamp of the first element in the readings list to now. With
        // no readings, both ends are now.
        if (readingList.size() > 0) {
            long lowestDate = readingList.get(0).timestamp;
            rangeStartCalendar.setTimeInMillis(lowestDate);
            rangeEndCalendar.setTimeInMillis(currentTimeMillis);
        } else {
            rangeStartCalendar.setTimeInMillis(currentTimeMillis);
            rangeEndCalendar.setTimeInMillis(currentTimeMillis);
        }
        // The time window defaults to 00:00 through 23:59. Both calendars start at the epoch in
        // local time with hour and minute zeroed; then the end gets one day added and one minute
        // removed, for example midnight plus 1440 minus 1 minutes.
        startCalendar.setTimeInMillis(0);
        endCalendar.setTimeInMillis(0);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.HOUR_OF_DAY, 0);
        endCalendar.set(Calendar.MINUTE, 0);
        endCalendar.add(Calendar.DAY_OF_MONTH, 1);
        endCalendar.add(Calendar.MINUTE, -1);
        refreshViews();
    }

    /**
     * Redraws every label from its calendar and reapplies the enabled state, alpha and tag-list
     * visibility from the current boxes. It is needed after calendars or boxes change without
     * their listeners updating the views.
     */
    public final void refreshViews() {
        showTime(startTimeView, startCalendar.getTimeInMillis());
        showTime(endTimeView, endCalendar.getTimeInMillis());
        showDate(rangeStartDateView, rangeStartCalendar.getTimeInMillis());
        showDate(rangeEndDateView, rangeEndCalendar.getTimeInMillis());
        setEnabledWithAlpha(rangeEndDateView, rangeEndCheckBox.isChecked());
        setEnabledWithAlpha(rangeStartDateView, rangeStartCheckBox.isChecked());
        setEnabledWithAlpha(startTimeView, startCheckBox.isChecked());
        setEnabledWithAlpha(endTimeView, endCheckBox.isChecked());
        setEnabledWithAlpha(countEditText, countCheckBox.isChecked());
        setEnabledWithAlpha(listContainer, listCheckBox.isChecked());
        int visibility;
        if (listCheckBox.isChecked()) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        listContainer.setVisibility(visibility);
    }

    /**
     * Displays the given time in the date format of the system settings.
     */
    public final void showDate(final TextView textView, final long date) {
        textView.setText(DateFormat.getDateFormat(this.context).format(date));
    }

    /**
     * Displays the given time in the time format of the system settings.
     */
    public final void showTime(final TextView textView, final long date) {
        textView.setText(DateFormat.getTimeFormat(this.context).format(date));
    }
}
