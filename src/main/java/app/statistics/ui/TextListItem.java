/*
 * A list item carrying one line of text, reported under the fixed VIEW_TYPE.
 */
package app.statistics.ui;

import app.adapter.ViewTyped;

public class TextListItem implements ViewTyped
{
	public static final int VIEW_TYPE = 3;
	
	public String text;
	
	public TextListItem(String text)
	{
		this.text = text;
	}
	
	@Override
	public int getViewType() { return VIEW_TYPE; }
}
