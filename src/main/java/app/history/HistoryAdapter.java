/*
 * RecyclerView adapter for the history list. AsyncListDiffer with DiffCallback holds the current
 * rows, and every count, id and item lookup reads its current list. Each row's getViewType picks
 * label or entry; for entries, the adapter's own viewType field chooses the compact or the
 * extended layout. The click listeners are handed to each holder when it is created.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.diabetes.R;

public final class HistoryAdapter extends RecyclerView.Adapter {

  public final Context context;
  /**
   * 0 selects the compact entry layout and 1 the extended one. It is read only in
   * onCreateViewHolder, so a change affects only holders created after it.
   */
  public int viewType = 0;
  public BaseViewHolder.ClickListener clickListener;
  public BaseViewHolder.LongClickListener longClickListener;
  public AsyncListDiffer<Row> differ;

  public HistoryAdapter(Context context) {
    differ = new AsyncListDiffer<>(this, new DiffCallback());
    this.context = context;
    // Stable ids come from Row.getId. For EntryItem that is the measurement id; for LabelItem it
    // is its id field, which stays 0 unless assigned.
    setHasStableIds(true);
  }

  @Override public int getItemCount() {
    return differ.getCurrentList().size();
  }

  @Override public long getItemId(int position) {
    return differ.getCurrentList().get(position).getId();
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Row item = getItem(position);
    if(item != null) {
      ((BaseViewHolder) holder).bind(item);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    BaseViewHolder holder;
    int type = this.viewType;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // The viewType argument is the row's own type: 0 for LabelItem and 1 for EntryItem. Any
    // nonzero value is treated as an entry row.
    if(viewType == 0) {
      View view = inflater.inflate(R.layout.history_item_label, parent, false);
      holder = new LabelViewHolder(view);
    } else {
      switch (type) {
        case 0:
          View view = inflater.inflate(R.layout.list_item, parent, false);
          holder = new ItemViewHolder(view);
          break;
        case 1:
          view = inflater.inflate(R.layout.list_item_extended, parent, false);
          holder = new ExtendedItemViewHolder(view);
          break;
        // An adapter viewType other than 0 or 1 fails here, when the first entry row is created.
        default:

          throw new IllegalArgumentException("Wrong view holder type");
      }
    }
    // LabelViewHolder ignores both calls, so only entry holders receive listeners.
    holder.setClickListener(clickListener);
    holder.setLongClickListener(longClickListener);
    return holder;
  }

  public Row getItem(int position) {
    return differ.getCurrentList().get(position);
  }

  @Override public int getItemViewType(int position) {
    Row item = getItem(position);
    return item.getViewType();
  }

  /**
   * Contract used by the adapter and DiffCallback: the view type selects a holder, the id backs
   * stable ids, and the two comparisons feed the diff.
   */
  public interface Row {

    int getViewType();

    long getId();

    boolean isSameItem(Row item);

    boolean isContentSame(Row item);
  }

  public static abstract class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
      super(itemView);
    }

    public abstract void bind(Row item);
  }
}
