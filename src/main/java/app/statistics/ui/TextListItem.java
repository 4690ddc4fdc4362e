package app.statistics.ui;

import ui.adapter.ViewItem;

/**
 * A list row holding one string; every instance reports view type 3.
 */
public class TextListItem implements ViewItem
{
	public static final int VIEW_TYPE = 3;
	
	public String text;
	
	public TextListItem(String text)
	{
		this.text = text;
	}
	
	@Override
	public int viewType() { return VIEW_TYPE; }
}
