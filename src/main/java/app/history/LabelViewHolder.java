/*
 * Holder for a section header. It only shows the label's text, and it drops any listener the
 * adapter tries to give it.
 */
package app.history;

import android.view.View;
import android.widget.TextView;

import com.ralbelix.diabetes.R;

import app.history.HistoryAdapter.Row;

public final class LabelViewHolder extends BaseViewHolder {

   public final TextView labelView;

   public LabelViewHolder(View itemView) {
      super(itemView);
      labelView = itemView.findViewById(R.id.label);
   }

   /**
    * The row must be a LabelItem, or the cast throws.
    */
   @Override public void bind(Row item) {
      labelView.setText(((LabelItem)item).label);
   }

   /**
    * Leaving the field null makes the inherited tap handler do nothing for headers. The long-press
    * setter below works the same way.
    */
   @Override public void setClickListener(BaseViewHolder.ClickListener listener) {
   }

   @Override public void setLongClickListener(BaseViewHolder.LongClickListener longClickListener) {

   }
}
