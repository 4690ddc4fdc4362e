/*
 * Lists User entries with a radio button and a more image per row. The current user is read from
 * the shared DebouncedRepository instance and decides which button is checked. Clicking the button
 * of a user who is not current passes that user to the repository's deleteUser and then redraws
 * the list. The ManagerHost given to the constructor is only stored.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.ralbelix.diabetes.R;

import actionlist.ActionListAdapter;
import actionlist.ActionListListener;
import app.csv.DebouncedRepository;
import app.csv.User;

/**
 * Lists User entries as radio buttons. The checked one is the session's current user.
 */
public final class UserListAdapter extends ActionListAdapter<User> {
	/**
	 * Declares no methods; it only types the object handed in as the manager host.
	 */
	public interface ManagerHost {

	}

	/**
	 * Holds the two child views found at inflation, so bindView reads them from the tag without
	 * searching again.
	 */
	public final class UserViewHolder {
		public ImageView	moreButton;
		public RadioButton	radioButton;
	}

	public ManagerHost	listener2;

	// ======================================================================

	public UserListAdapter(Context context, ActionListListener listener, ManagerHost managerHost) {
		super(context, R.layout.users_manager_list_item, listener);
		this.listener2 = managerHost;
	}

	// ======================================================================

	@Override
	public final View createItemView(View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					this.layoutId, viewGroup, false);
			UserViewHolder holder = new UserViewHolder();
			holder.moreButton = (ImageView) convertView
					.findViewById(R.id.manage_users_list_item_more);
			holder.radioButton = (RadioButton) convertView
					.findViewById(R.id.manage_users_list_item_RadioButton);
			convertView.setTag(holder);
		}
		return convertView;
	}

	@Override
	public final View getClickableView(View convertView) {
		UserViewHolder holder = (UserViewHolder) convertView.getTag();
		return holder.moreButton;
	}

	@Override
	public final void bindView(View convertView, final int position) {
		UserViewHolder holder = (UserViewHolder) convertView.getTag();
		final User item = this.getItem(position);
		// Computed once per bind and captured by the click listener, so the listener acts on the
		// state as it was when the row was drawn. getCurrentUser must not return null here, or the
		// equals call throws.
		final boolean isCurrent = DebouncedRepository.RepositoryHolder.INSTANCE
				.getCurrentUser().equals(item);
		holder.radioButton.setText(item.name);
		holder.radioButton.setChecked(isCurrent);
		holder.radioButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {
				// A click on the current user's button does nothing. For any other user, the
				// repository call runs, and notifyDataSetChanged rebinds every row so that
				// isCurrent is recomputed.
				if (!isCurrent) {
					// deleteUser selects the user and reloads its data.
					DebouncedRepository.RepositoryHolder.INSTANCE.deleteUser(item);
					UserListAdapter.this.notifyDataSetChanged();
				}
			}
		});
	}
}
