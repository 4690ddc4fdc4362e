/*
 * Edits an existing Measurement with the same form views. load copies the draft's flags,
 * calendars, value, title and tags into the views, and save writes them back to the draft, updates
 * it in the store and signals a data change. The start date is kept in endTime and the end date in
 * createdTime, in both directions, so a date that is loaded is written back to the same field.
 */
package app.entry.form;

import android.content.Context;
import android.text.TextUtils;

import app.tags.Tag;
import app.model.reading.Measurement;

import java.util.List;

public class ExistingEntryForm extends EntryForm
{
    public Measurement draft;

    public ExistingEntryForm(Context context, Measurement entry)
    {
        super(context);
        this.draft = entry;
    }

    @Override
    public void save()
    {
        List<Tag> tags = getCheckedTags();

        String title = nameInput.getText().toString();
        draft.readings = tags;
        draft.title = title;
        draft.createdTime = endDate.getTimeInMillis();
        draft.endTime = startDate.getTimeInMillis();
        draft.enabled = startDateEnabled.isChecked();
        draft.pinned = endDateEnabled.isChecked();
        draft.updatedTime = startTime.getTimeInMillis();
        draft.syncTime = endTime.getTimeInMillis();
        draft.archived = startTimeEnabled.isChecked();
        draft.deleted = endTimeEnabled.isChecked();
        String valueStr = valueInput.getText().toString();
        // Leading zeros are not stripped here, but Integer.valueOf still parses "007" as 7; text
        // that is not an integer throws NumberFormatException.
        if (TextUtils.isEmpty(valueStr))
            draft.priority = 0;
        else
            draft.priority = Integer.valueOf(valueStr);
        draft.highlighted = valueEnabled.isChecked();
        draft.locked = extraFlagEnabled.isChecked();
        draft.marked = detailsEnabled.isChecked();
        draft.selected = alertSwitch.isChecked();

        // The change is signalled only after the draft has been updated in the store.
        database.filters.update(draft);
        database.onDataChanged();

    }

    @Override
    public void load()
    {
        // The tag checkboxes must exist before the loop at the end, which looks up each draft tag
        // in checkBoxes.
        addTags(database.getAllTags().getTags());
        // Listeners are attached before the flags are set, so each setChecked below applies the
        // rules; when highlighted is true, checking the value box unchecks both date boxes that
        // were set just before.
        attachListeners();
        endDateEnabled.setChecked(draft.pinned);
        startDateEnabled.setChecked(draft.enabled);
        valueEnabled.setChecked(draft.highlighted);
        endTimeEnabled.setChecked(draft.deleted);
        startTimeEnabled.setChecked(draft.archived);
        detailsEnabled.setChecked(draft.marked);
        extraFlagEnabled.setChecked(draft.locked);
        alertSwitch.setChecked(draft.selected);
        // The calendars are filled after the flags, so any range clamps that fired above compared
        // the constructor's default times, not the draft's.
        startDate.setTimeInMillis(draft.endTime);
        endDate.setTimeInMillis(draft.createdTime);
        startTime.setTimeInMillis(draft.updatedTime);
        endTime.setTimeInMillis(draft.syncTime);
        valueInput.setText(((Integer) draft.priority).toString());
        nameInput.setText(draft.title);
        if (draft.readings != null)
        for (Tag aTag : draft.readings)
        {
            // Every tag in readings must be a key added by addTags; a tag missing from the map
            // gives null here.
            checkBoxes.get(aTag).setChecked(true);
        }
        refreshViews();
    }
}
