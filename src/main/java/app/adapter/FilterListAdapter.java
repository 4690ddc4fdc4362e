/*
 * Lists Filter items as check boxes with a "more" image. Each filter's checked flag lives in a
 * static map that is shared by every adapter instance and by ActionCheckListener, so the flags
 * outlive any one adapter. add seeds a flag of false. bindView shows the flag and attaches a
 * listener that flips it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ralbelix.diabetes.R;

import actionlist.ActionListListener;
import data.Filter;

import java.util.HashMap;

public final class FilterListAdapter extends actionlist.ActionListAdapter<Filter> {
	public final class ActionViewHolder {
		public CheckBox		checkBox;
		public ImageView	moreButton;
	}

	/**
	 * Raw map from Filter to Boolean. It is created by the first constructor call, so it is null
	 * until some instance has been built.
	 */
	public static HashMap	checkedStates;

	// ======================================================================

	public FilterListAdapter(Context context, ActionListListener listener) {
		super(context, R.layout.action_list_item, listener);
		// Only the first construction creates the map; later adapters keep the existing flags.
		if (checkedStates == null) {
			checkedStates = new HashMap();
		}
	}

	// ======================================================================

	@Override
	public final View createItemView(View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					this.layoutId, viewGroup, false);
			ActionViewHolder holder = new ActionViewHolder();
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.action_list_item_checkbox);
			holder.moreButton = (ImageView) convertView
					.findViewById(R.id.action_list_item_more);
			convertView.setTag(holder);
		}
		return convertView;
	}

	@Override
	public final View getClickableView(View convertView) {
		// The tag must be the ActionViewHolder that createItemView stored; the more image is what
		// gets returned as the clickable view.
		ActionViewHolder holder = (ActionViewHolder) convertView.getTag();
		return holder.moreButton;
	}

	@Override
	public final void add(Filter object) {
		super.add(object);
		// A filter that is already a key keeps its flag, so re-adding it does not reset its state.
		// A filter that is not yet a key starts unchecked. Keys match through Filter's equals and
		// hashCode.
		if (!checkedStates.containsKey(object)) {
			checkedStates.put(object, false);
		}
	}

	@Override
	public final void bindView(View convertView, final int position) {
		ActionViewHolder holder = (ActionViewHolder) convertView.getTag();
		Filter item = this.getItem(position);
		holder.checkBox.setText(item.name);
		// Unboxing needs a map entry for the item. Items that went through add always have one.
		holder.checkBox.setChecked((Boolean) FilterListAdapter.checkedStates
				.get(item));
		// A new listener is attached on every bind, replacing the one left from the row's previous
		// item.
		holder.checkBox.setOnClickListener(new ActionCheckListener(item));
	}
}
