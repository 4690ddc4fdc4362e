/*
 * Handles the choice made in a history entry's menu for the row at position, looking the entry up
 * through the loader's current adapter.
 */
package app.entry.form;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.export.DataStoreWrapper;
import app.model.reading.Sample;
import app.base.diary.adapters.history.EntryItem;
import app.base.diary.adapters.history.HistoryAdapter;

import com.ralbelix.diabetes.input.ItemEditActivity;

import java.util.List;

public class ItemMenuListener implements DialogInterface.OnClickListener {

    public final int position;
    public final EntryListLoader loader;

    public ItemMenuListener(EntryListLoader loader, int position) {
        this.loader = loader;
        this.position = position;
    }

    // 0 opens the entry for editing, 1 deletes it
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button index does nothing.
        switch (which) {
            case 0:
                // The row at position must be an EntryItem; a label row would fail the cast.
                Sample value = ((EntryItem) loader.adapter.getItem(position)).entry;
                Context context = loader.activity;
                Intent intent = new Intent(context, ItemEditActivity.class);
                // The edit screen receives only the reading's id, under ITEM_ID.
                intent.putExtra("ITEM_ID", value.id);
                context.startActivity(intent);
                break;
            case 1:
                Sample v = ((EntryItem) loader.adapter.getItem(position)).entry;
                HistoryAdapter historyAdapter = loader.adapter;
                DataStoreWrapper store = DataStoreWrapper.getInstance();
                // Listeners are notified both before and after the delete.
                store.notifyListeners();
                store.delegate.deleteSample(v);
                if (historyAdapter != null) {
                    List<HistoryAdapter.Item> items = historyAdapter.items;
                    if (items != null) {
                        // The item is fetched again by position and removed from the adapter's
                        // list, which is then redrawn without reloading from the store.
                        items.remove(historyAdapter.getItem(position));
                    }
                    historyAdapter.notifyDataSetChanged();
                }
                store.notifyListeners();
                break;
        }
    }
}
