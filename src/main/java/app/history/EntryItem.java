/*
 * History row for one measurement, with view type 1. Its stable id is the measurement's id, but
 * the diff treats two entries as the same row when their timestamps are equal.
 */
package app.history;

import app.history.HistoryAdapter.Row;
import data.Measurement;

public final class EntryItem implements Row {
   public Measurement entry;

   public EntryItem(Measurement entry) {
      this.entry = entry;
   }

   @Override public int getViewType() {
      return 1;
   }

   @Override public long getId() {
      return entry.id;
   }

   @Override public boolean 
      isSameItem(Row item) {
      if (!(item instanceof EntryItem)) return false;
      return entry.timestamp == ((EntryItem) item).entry.timestamp;
   }

   @Override public boolean isContentSame(Row item) {
      // EntryItem does not override equals, so contents match only for the same instance. A fresh
      // wrapper around equal data is always rebound.
      return equals(item);
   }
   
}
