/*
 * Handles a choice from a reading's menu. Item 0 opens ItemEditActivity with the reading's id as
 * "ITEM_ID". Item 1 passes the reading to the repository's updateReading, drops its row from the
 * shown list and schedules a flush. Any other choice does nothing.
 */
package app.ui.filter;

import com.ralbelix.diabetes.input.ItemEditActivity;
import android.content.DialogInterface;
import android.content.Intent;

import app.csv.DebouncedRepository;
import app.history.EntryItem;
import app.history.HistoryAdapter;
import app.history.HistoryAdapter.Row;
import data.Measurement;

import java.util.ArrayList;
import java.util.List;

public final class ItemMenuListener implements DialogInterface.OnClickListener {
    public final ItemListPresenter owner;
    public final int position;

    public ItemMenuListener(ItemListPresenter presenter, int position) {
        owner = presenter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: {
                // position must point at a reading row, not a heading, or the cast fails.
                Measurement entry = ((EntryItem) owner.adapter.getItem(position)).entry;
                Intent intent = new Intent(owner.fragmentActivity, ItemEditActivity.class);
                intent.putExtra("ITEM_ID", entry.id);
                owner.fragmentActivity.startActivity(intent);
                break;
            }

            case 1: {
                Measurement entry = ((EntryItem) owner.adapter.getItem(position)).entry;
                HistoryAdapter adapter = owner.adapter;
                DebouncedRepository repository = DebouncedRepository.RepositoryHolder.INSTANCE;
                repository.updateReading(entry);
                if (adapter != null) {
                    List<Row> onRecyclerRows = new ArrayList<>(adapter.differ.getCurrentList());
                    // The row is matched through EntryItem equality against a new EntryItem for
                    // the same reading, and a copied list is submitted so the differ has a new
                    // list to diff against.
                    onRecyclerRows.remove(new EntryItem(entry));
                    adapter.differ.submitList(onRecyclerRows);
                }
                repository.scheduleFlush();
                break;
            }

            default:
                break;
        }
    }
}
