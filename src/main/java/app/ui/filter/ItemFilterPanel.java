/*
 * Edits an existing Filter through the inherited form. initialize fills every control from the
 * filter's fields, and submit writes the controls back into the same object before passing it to
 * the repository's deleteSession. Unlike the parent, initialize neither reads readings nor seeds
 * default calendars.
 */
package app.ui.filter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import app.tags.Tag;
import data.Filter;

import java.util.List;

public final class ItemFilterPanel extends FilterFormPanel {
    public Filter filter;

    public ItemFilterPanel(final Context context, final Filter filter) {
        super(context);
        this.filter = filter;
    }

    @Override
    public final void submit() {
        List<Tag> checkedItems = getCheckedItems();
        String name = this.nameEditText.getText().toString();
        this.filter.tags = checkedItems;
        this.filter.name = name;
        this.filter.toDate = this.rangeEndCalendar.getTimeInMillis();
        this.filter.fromDate = this.rangeStartCalendar.getTimeInMillis();
        this.filter.fromDateEnabled = this.rangeStartCheckBox.isChecked();
        this.filter.toDateEnabled = this.rangeEndCheckBox.isChecked();
        this.filter.fromTime = this.startCalendar.getTimeInMillis();
        this.filter.toTime = this.endCalendar.getTimeInMillis();
        this.filter.fromTimeEnabled = this.startCheckBox.isChecked();
        this.filter.toTimeEnabled = this.endCheckBox.isChecked();
        String countString = this.countEditText.getText().toString();
        if (TextUtils.isEmpty(countString)) {
            this.filter.lastDays = 0;
        } else {
            // Unlike the parent, there is no fallback here. Text that is not an int, such as "-"
            // or a value beyond the int range, throws NumberFormatException out of submit.
            this.filter.lastDays = Integer.valueOf(countString);
        }
        this.filter.daysFilterEnabled = this.countCheckBox.isChecked();
        this.filter.untaggedEnabled = this.flagCheckBox.isChecked();
        this.filter.tagFilterEnabled = this.listCheckBox.isChecked();
        this.filter.matchAllTags = this.toggleSwitch.isChecked();
        this.filterData.deleteSession(this.filter);
    }

    @Override
    public final void initialize() {
        // blockingFirst waits on the calling thread for the first emitted tag list.
        List<Tag> allItems = (List) this.filterData.getAllTags().blockingFirst();
        addItemCheckboxes(allItems);
        // Listeners are bound before the boxes are checked, so the exclusion and clamping rules
        // run here. If daysFilterEnabled is true, it unchecks the range boxes that were set just
        // before.
        bindListeners();
        this.rangeEndCheckBox.setChecked(this.filter.toDateEnabled);
        this.rangeStartCheckBox.setChecked(this.filter.fromDateEnabled);
        this.countCheckBox.setChecked(this.filter.daysFilterEnabled);
        this.endCheckBox.setChecked(this.filter.toTimeEnabled);
        this.startCheckBox.setChecked(this.filter.fromTimeEnabled);
        this.listCheckBox.setChecked(this.filter.tagFilterEnabled);
        this.flagCheckBox.setChecked(this.filter.untaggedEnabled);
        this.toggleSwitch.setChecked(this.filter.matchAllTags);
        // The calendars are written after the boxes, so any clamp a listener made while the boxes
        // were being checked is overwritten by the filter's stored values.
        this.rangeStartCalendar.setTimeInMillis(this.filter.fromDate);
        this.rangeEndCalendar.setTimeInMillis(this.filter.toDate);
        this.startCalendar.setTimeInMillis(this.filter.fromTime);
        this.endCalendar.setTimeInMillis(this.filter.toTime);
        this.countEditText.setText(Integer.valueOf(this.filter.lastDays).toString());
        this.nameEditText.setText(this.filter.name);
        // Every tag in tags must be a key of itemViews. Otherwise get returns null and the
        // cast call fails.
        if (this.filter.tags != null) {
            for (Tag item : this.filter.tags) {
                ((CheckBox) this.itemViews.get(item)).setChecked(true);
            }
        }
        // Redraws the labels from the calendars just written and applies the enabled states and
        // list visibility.
        refreshViews();
    }
}
