/*
 * Wires tap and long-press handling for every history row, whether label or entry. The two
 * handlers are attached once in the constructor and read the listener fields only when an event
 * fires, so they pick up whatever the adapter set afterwards. The listener interfaces have no
 * methods: each handler casts the listener to its concrete type, reaches that type's fragment and
 * presenter, and then either opens the details screen for the entry or shows an edit/delete menu.
 * A null listener turns the gesture into a no-op, which is how label rows stay inert.
 */
package app.history;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.diabetes.ItemInfoActivity;
import com.ralbelix.diabetes.R;

import app.diabetes.ui.HistoryItemLongClickListener;
import app.diabetes.ui.HistoryItemClickListener;

import app.ui.filter.ItemListPresenter;
import app.ui.filter.ItemMenuListener;

public abstract class BaseViewHolder extends HistoryAdapter.ViewHolder {
   public ClickListener clickListener;
   public LongClickListener longClickListener;

   public BaseViewHolder(View itemView) {
      super(itemView);

      // The listener field is checked inside the callback rather than here, so a listener set
      // after construction still takes effect.
      itemView.setOnClickListener(new View.OnClickListener() {
         @Override public void onClick(View v) {
            if(clickListener!= null){
               int position =getAdapterPosition();
               // Clicks are ignored when getAdapterPosition() returns RecyclerView.NO_POSITION.
               if (position== RecyclerView.NO_POSITION) return;
               // The listener must be the HistoryItemClickListener that HistoryFragment sets
               // as clickListener, and the row an EntryItem; anything else throws
               // ClassCastException.
               HistoryItemClickListener listener = (HistoryItemClickListener) clickListener;
               EntryItem item = (EntryItem) listener.fragment.adapter.getItem(position);
               ItemListPresenter presenter = listener.fragment.historyPresenter;
               long itemId = item.entry.id;
               Context context = presenter.fragmentActivity;
               // Opens the details screen of the clicked entry.
               Intent intent = new Intent(context, ItemInfoActivity.class);
               intent.putExtra("ITEM_ID", itemId);
               context.startActivity(intent);
            }
         }
      });
      
      // Works like the tap handler but shows a two-choice dialog. It is built on the presenter's
      // activity, so the dialog belongs to that screen.
      itemView.setOnLongClickListener(new View.OnLongClickListener() {
         @Override public boolean onLongClick(View v) {
            if (longClickListener != null){
               int position =getAdapterPosition();
               if (position == RecyclerView.NO_POSITION) return true;
               ItemListPresenter presenter =
                   ((HistoryItemLongClickListener) longClickListener).fragment.historyPresenter;
               // Offers edit and delete for the long-pressed entry.
               AlertDialog.Builder builder = new AlertDialog.Builder(presenter.fragmentActivity);
               String[] items = {presenter.fragmentActivity.getString(R.string.edit),
                   presenter.fragmentActivity.getString(R.string.delete)};
               // The adapter position is captured when the dialog opens, and ItemMenuListener acts
               // on that row for the choice made.
               ItemMenuListener menuListener = new ItemMenuListener(presenter, position);
               builder.setItems(items, menuListener);
               builder.create().show();
            }
            // The long press is consumed even when no listener is set or the position is gone, so
            // the view never also fires its tap handler for this press.
            return true;
         }
      });
   }
   
   public void setClickListener(ClickListener listener){
      this.clickListener = listener;
   }
   
   public void setLongClickListener(LongClickListener longClickListener){
      this.longClickListener = longClickListener;
   }

   /**
    * Both marker interfaces exist only to type the adapter and holder fields. The handlers above
    * cast them to HistoryItemLongClickListener and HistoryItemClickListener.
    */
   public interface LongClickListener {

   }

   public interface ClickListener {
   }
}
