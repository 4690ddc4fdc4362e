/*
 * Pre-fills a date-and-time field from a stored sample: the weight becomes the extra value, the
 * value the main value, the label the note, and the given tags become the tag list. The getTags
 * override returns the same field as the base class.
 */
package app.entry.form;

import app.tags.Tag;
import app.export.DataStoreWrapper;
import app.model.reading.Sample;

import java.util.Calendar;
import java.util.List;

public class ExistingDateTimeField extends DateTimeField
{
    public final Sample sample;

    public ExistingDateTimeField(i.b.k.k_2 activity, boolean timed, Calendar calendar, Sample sample,
                                 List<Tag> tags, DataStoreWrapper database)
    {
        super(activity, timed, calendar, database);
        this.sample = sample;
        this.extraValue = sample.weight;
        this.value = sample.value;
        this.tags = tags;
        this.note = sample.label;
    }

    @Override
    public List<Tag> getTags()
    {
        return tags;
    }
}
