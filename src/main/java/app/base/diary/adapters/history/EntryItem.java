/*
 * Wraps a Sample as a history row whose id is its sampleId and whose view type 1 makes
 * HistoryAdapter use an entry layout.
 */
package app.base.diary.adapters.history;

import app.model.reading.Sample;

public class EntryItem implements HistoryAdapter.HistoryRow {
    public Sample entry;

    public EntryItem(Sample entry) {
        this.entry = entry;
    }

    @Override
    public long getId() {
        return entry.sampleId;
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
