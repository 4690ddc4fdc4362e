/*
 * Shows a TextListItem's text in the row; the view must be a TextView and the item a TextListItem.
 */
package app.statistics.ui;

import android.view.View;
import android.widget.TextView;
import ui.adapter.TableViewHolder;
import app.adapter.ViewTyped;

public class TextViewHolder extends TableViewHolder
{
	public TextViewHolder(View v) { super(v); }

	@Override
	public void bind(ViewTyped o)
	{
		((TextView)itemView).setText(((TextListItem)o).text);
	}
	
}
