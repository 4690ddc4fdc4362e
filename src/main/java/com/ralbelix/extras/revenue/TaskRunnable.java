/*
 * Runnable whose behaviour is picked by kind. With 0, it asks the listener's owning
 * SequentialLoader to load the next item from a ListIterator. With any other value, it replaces a
 * NumberPickerView's items. target and data are cast according to kind, so a mismatched pair
 * throws ClassCastException when run is called.
 */
package com.ralbelix.extras.revenue;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.ListIterator;

import app.picker.PickerAdapter;
import mobi.obsario.view.picker.NumberPickerView;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;

    public TaskRunnable(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
       switch (kind) {
            case 0: {
                SequentialLoader.Listener listener = (SequentialLoader.Listener) target;
                ListIterator iterator = (ListIterator) data;
                listener.getOwner().loadNext(iterator);
                return;
            }
           default: {
               // Swap the picker's items and dispatch the computed changes
               NumberPickerView pickerView = (NumberPickerView) target;
               List items = (List) data;
               PickerAdapter adapter = pickerView.adapter;
               if (adapter != null) {
                   // The diff is computed against the old list before that list is replaced. The
                   // new list is assigned before dispatch, so the adapter already serves the new
                   // items when it is notified.
                   DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new PickerAdapter.DiffCallback(adapter.items, items));
                   adapter.items = items;
                   diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
               }
               // refresh runs even when no adapter is set.
               pickerView.refresh();
               return;
           }
       }
    }
}
