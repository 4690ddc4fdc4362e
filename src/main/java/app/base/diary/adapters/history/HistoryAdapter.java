/*
 * Feeds a RecyclerView from a list of HistoryRow objects, each of which reports its own id and
 * view type. Type 0 rows become LabelHolder headers. Any other type becomes an entry holder whose
 * layout depends on the adapter's viewType field. The click and long-click listeners held here are
 * handed to each holder when it is created, so assigning them later does not reach holders that
 * already exist.
 */
package app.base.diary.adapters.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.diabetes.R;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter {
    public ClickableItemHolder.ClickListener clickListener;
    public ClickableItemHolder.LongClickListener longClickListener;
    /**
     * May be null, in which case the list reports zero rows.
     */
    public List<HistoryRow> items;
    public int viewType = 0;
    public final Context context;

    public HistoryAdapter(Context context) {
        this.context = context;
        // Ids come from HistoryRow.getId for each position, which lets RecyclerView match rows
        // across updates by id.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    public HistoryRow getItem(int position) {
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // the field selects the row layout: 0 compact, 1 extended
        int nowViewType = this.viewType;
        ClickableItemHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The parameter is the row's own type. The field only matters for entry rows, and a field
        // value other than 0 or 1 throws IllegalArgumentException.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.history_item_label, parent, false);
            holder = new LabelHolder(view);
        } else {
            switch (nowViewType) {
                case 0:
                    View view = inflater.inflate(R.layout.list_item, parent, false);
                    holder = new ItemHolder(view);
                    break;
                case 1:
                    view = inflater.inflate(R.layout.list_item_extended, parent, false);
                    holder = new ExtendedItemHolder(view);
                    break;
                default:
                    throw new IllegalArgumentException("Wrong view holder type");
            }
        }
        holder.setClickListener(clickListener);
        holder.setLongClickListener(longClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HistoryViewHolder holder = (ClickableItemHolder) viewHolder;
        final HistoryRow historyRow = items.get(position);
        // A null row is skipped, which leaves whatever the reused holder showed before.
        if (historyRow != null) {
            holder.bind(historyRow);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public abstract static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public HistoryViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(HistoryRow row);
    }

    public interface HistoryRow {
        int getViewType();

        long getId();
    }
}
