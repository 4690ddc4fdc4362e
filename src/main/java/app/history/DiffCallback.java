/*
 * Lets AsyncListDiffer compare history rows by delegating to each Row's own rules: first for
 * matching rows, then for deciding whether a matched row must be rebound.
 */
package app.history;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.history.HistoryAdapter.Row;

public final class DiffCallback extends DiffUtil.ItemCallback<Row> {

  @Override public boolean areItemsTheSame(@NonNull Row oldItem,
      @NonNull Row newItem) {
    return oldItem.isSameItem(newItem);
  }

  @Override public boolean areContentsTheSame(@NonNull Row oldItem,
      @NonNull Row newItem) {
    return oldItem.isContentSame(newItem);
  }
}
