/*
 * History section header with view type 0. The diff matches labels by their text and treats
 * contents as equal only for the same instance, since equals is not overridden.
 */
package app.history;

import app.history.HistoryAdapter.Row;

public final class LabelItem implements Row{
   public  final String label;
   /**
    * Returned as the stable id. It is not set by the constructor, so it stays 0 unless assigned.
    */
   public long id;

   public LabelItem(String label) {
      this.label = label;
   }

   @Override public int getViewType() {
      return 0;
   }

   @Override public long getId() {
      return id;
   }

   @Override public boolean isSameItem(Row item) {
      if (!(item instanceof LabelItem)) return false;
      return label.equals(((LabelItem)item).label);
   }

   @Override public boolean isContentSame(Row item) {
      return equals(item);
   }
}
