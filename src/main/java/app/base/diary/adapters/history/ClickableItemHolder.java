/*
 * Base row holder for the history list that installs tap and long-press handling on the row view
 * once, in the constructor. A tap on an entry row opens ItemInfoActivity with the entry's sampleId
 * under the extra "ITEM_ID". A long press shows an edit/delete menu whose choice goes to
 * ItemMenuListener with the row position. The two listener fields act only as on/off switches:
 * both interfaces are empty, so the handlers cast them to HistoryItemListener and
 * HistoryActionListener to reach the fragment, its adapter items and its EntryListLoader.
 */
package app.base.diary.adapters.history;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.RecyclerView;

import app.entry.form.EntryListLoader;
import app.entry.form.ItemMenuListener;
import app.history.HistoryActionListener;
import app.history.HistoryItemListener;

import com.ralbelix.diabetes.ItemInfoActivity;
import com.ralbelix.diabetes.R;

import i.b.k.j_2;

public abstract class ClickableItemHolder extends HistoryAdapter.HistoryViewHolder {
    /**
     * When set, this must be a HistoryItemListener, since the tap handler casts it to one; null
     * disables taps.
     */
    public ClickListener clickListener;
    public LongClickListener longClickListener;

    public ClickableItemHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickableItemHolder holder = ClickableItemHolder.this;
                if (holder.clickListener != null) {
                    int position = holder.c();
                    if (position != RecyclerView.NO_POSITION) {
                        // open the details screen of the clicked entry
                        HistoryItemListener listener = (HistoryItemListener) ClickableItemHolder.this.clickListener;
                        // The position indexes the fragment's adapter list directly, so that row
                        // must be an EntryItem. Label rows never reach this because LabelHolder
                        // keeps its listeners null.
                        EntryItem item = (EntryItem) listener.fragment.historyAdapter.items.get(position);
                        EntryListLoader loader = listener.fragment.entryListLoader;
                        long itemId = item.entry.sampleId;
                        Activity activity = loader.activity;
                        Intent intent = new Intent(activity, ItemInfoActivity.class);
                        intent.putExtra("ITEM_ID", itemId);
                        activity.startActivity(intent);
                    }
                }
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClickableItemHolder holder = ClickableItemHolder.this;
                if (holder.longClickListener != null) {
                    int position = holder.c();
                    if (position != RecyclerView.NO_POSITION) {
                        // offer edit / delete for the pressed entry
                        EntryListLoader loader = ((HistoryActionListener) ClickableItemHolder.this.longClickListener).fragment.entryListLoader;
                        j_2.a builder = new j_2.a(loader.activity);
                        String[] menuItems = {loader.activity.getString(R.string.edit), loader.activity.getString(R.string.delete)};
                        ItemMenuListener menuListener = new ItemMenuListener(loader, position);
                        AlertController.b_2 params = builder.a;
                        params.s = menuItems;
                        params.u = menuListener;
                        builder.a().show();
                    }
                }
                // Returns true even when no listener is set or the position is invalid, so the
                // long press is consumed in every case.
                return true;
            }
        });
    }

    /**
     * HistoryAdapter calls this when each holder is created. Subclasses may override it to ignore
     * listeners, as LabelHolder does.
     */
    public void setClickListener(ClickListener c) {
        this.clickListener = c;
    }

    public void setLongClickListener(LongClickListener c) {
        this.longClickListener = c;
    }

    public interface LongClickListener {}

    public interface ClickListener {}

}
