/*
 * Flips the checked flag of one Filter in the static map shared with FilterListAdapter. The item
 * must already have a Boolean entry, which FilterListAdapter.add seeds as false; otherwise
 * unboxing the missing value throws.
 */
package app.adapter;

import android.view.View;

import data.Filter;

import java.util.HashMap;

public final class ActionCheckListener implements View.OnClickListener {
	public final Filter	item;

	// ======================================================================

	public ActionCheckListener(Filter item) {
		this.item = item;
	}

	// ======================================================================

	@Override
	public final void onClick(View v) {
		HashMap checkedStates = FilterListAdapter.checkedStates;
		checkedStates.put(this.item,
				!((Boolean) checkedStates.get(this.item)).booleanValue());
	}
}
