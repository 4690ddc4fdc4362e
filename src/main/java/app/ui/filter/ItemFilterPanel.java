package app.ui.filter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import app.tags.Tag;
import data.Filter;

import java.util.List;

/**
 * Edits an existing Filter in place instead of creating a new session.
 */
public final class ItemFilterPanel extends FilterFormPanel {
    public Filter filter;

    public ItemFilterPanel(final Context context, final Filter filter) {
        super(context);
        this.filter = filter;
    }

    @Override
    public final void submit() {
        // Unlike the base class, this does not strip leading zeros, though Integer.valueOf reads
        // "007" as 7 anyway.
        List<Tag> checkedItems = getCheckedItems();
        String name = this.nameEditText.getText().toString();
        this.filter.checkedItems = checkedItems;
        this.filter.name = name;
        this.filter.rangeEndTime = this.rangeEndCalendar.getTimeInMillis();
        this.filter.rangeStartTime = this.rangeStartCalendar.getTimeInMillis();
        this.filter.rangeStartChecked = this.rangeStartCheckBox.isChecked();
        this.filter.rangeEndChecked = this.rangeEndCheckBox.isChecked();
        this.filter.startTime = this.startCalendar.getTimeInMillis();
        this.filter.endTime = this.endCalendar.getTimeInMillis();
        this.filter.startChecked = this.startCheckBox.isChecked();
        this.filter.endChecked = this.endCheckBox.isChecked();
        String countString = this.countEditText.getText().toString();
        if (TextUtils.isEmpty(countString)) {
            this.filter.count = 0;
        } else {
            this.filter.count = Integer.valueOf(countString);
        }
        this.filter.countChecked = this.countCheckBox.isChecked();
        this.filter.flagChecked = this.flagCheckBox.isChecked();
        this.filter.listChecked = this.listCheckBox.isChecked();
        this.filter.toggleChecked = this.toggleSwitch.isChecked();
        // The filter is updated in place and then passed to filterData.deleteSession.
        this.filterData.deleteSession(this.filter);
    }

    @Override
    public final void initialize() {
        List<Tag> allItems = (List) this.filterData.getAllTags().getValue();
        addItemCheckboxes(allItems);
        // Listeners are bound before the boxes are checked, so the exclusion and clamping rules
        // run here. If countChecked is true, it unchecks the range boxes that were set just
        // before.
        bindListeners();
        this.rangeEndCheckBox.setChecked(this.filter.rangeEndChecked);
        this.rangeStartCheckBox.setChecked(this.filter.rangeStartChecked);
        this.countCheckBox.setChecked(this.filter.countChecked);
        this.endCheckBox.setChecked(this.filter.endChecked);
        this.startCheckBox.setChecked(this.filter.startChecked);
        this.listCheckBox.setChecked(this.filter.listChecked);
        this.flagCheckBox.setChecked(this.filter.flagChecked);
        this.toggleSwitch.setChecked(this.filter.toggleChecked);
        // The calendars are set after the checkboxes, so any listener clamping above acted on the
        // default calendars and is overwritten here.
        this.rangeStartCalendar.setTimeInMillis(this.filter.rangeStartTime);
        this.rangeEndCalendar.setTimeInMillis(this.filter.rangeEndTime);
        this.startCalendar.setTimeInMillis(this.filter.startTime);
        this.endCalendar.setTimeInMillis(this.filter.endTime);
        this.countEditText.setText(Integer.valueOf(this.filter.count).toString());
        this.nameEditText.setText(this.filter.name);
        // Every tag in checkedItems must be a key of itemViews. Otherwise get returns null and the
        // cast call fails.
        if (this.filter.checkedItems != null) {
            for (Tag item : this.filter.checkedItems) {
                ((CheckBox) this.itemViews.get(item)).setChecked(true);
            }
        }
        refreshViews();
    }
}
