/*
 * Time panel prefilled from an existing measurement: glucose and weight go to valueA and valueB,
 * the description goes to note, and the given tags are kept as items. autoRefresh is passed as
 * false, so no refresh timer is started.
 */
package app.ui.filter;

import com.ralbelix.diabetes.input.ItemEditActivity;

import app.csv.DebouncedRepository;
import app.tags.Tag;
import data.Measurement;

import java.util.Calendar;
import java.util.List;

public final class ItemEditRefreshPanel extends TimedRefreshPanel {
    public final Measurement measurement;

    public ItemEditRefreshPanel(final ItemEditActivity itemEditActivity, final Calendar calendar, final Measurement measurement, final List<Tag> items, final DebouncedRepository
    dataRepository) {
       super(itemEditActivity, false, calendar, dataRepository);
        this.measurement = measurement;
        valueA = measurement.glucose;
        valueB = measurement.weight;
        this.items = items;
        note = measurement.description;
    }
    @Override
    public final List<Tag> getItems() {
        return items;
    }
}
