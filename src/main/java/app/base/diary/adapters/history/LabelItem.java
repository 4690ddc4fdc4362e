/*
 * Header row with view type 0. Its id stays 0 unless the caller assigns the public id field.
 */
package app.base.diary.adapters.history;

public class LabelItem implements HistoryAdapter.HistoryRow{
    public final String label;
    public long id;

    public LabelItem(String label) {
        this.label = label;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
