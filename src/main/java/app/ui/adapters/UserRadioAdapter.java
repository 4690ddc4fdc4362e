/*
 * Lists users as radio buttons and checks the one equal to the user held by DataStoreWrapper.
 * Tapping an unchecked row reports that user to the OnUserSelectedListener and then rebinds every
 * row, so the checks are recomputed from the stored user.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import app.base.common.ui.list.ItemArrayAdapter;
import app.base.common.ui.list.ItemCallback;
import app.export.DataStoreWrapper;
import app.export.User;

import com.ralbelix.diabetes.R;

public class UserRadioAdapter extends ItemArrayAdapter<User> {
    public OnUserSelectedListener userSelectedListener;

    public interface OnUserSelectedListener {
        void onUserSelected(User user);
    }

    public UserRadioAdapter(Context context, int resource, ItemCallback<User> callback, OnUserSelectedListener listener) {
        super(context, resource, callback);
        userSelectedListener = listener;
    }

    @Override
    public void bindView(View itemView, int position) {
        RadioHolder holder = (RadioHolder) itemView.getTag();
        final User user = getItem(position);
        // Computed at bind time and captured by the click handler, so a tap acts on the state from
        // the last bind.
        final boolean selected = DataStoreWrapper.getInstance().getUser().equals(user);

        holder.radioButton.setText(user.name);
        holder.radioButton.setChecked(selected);
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already selected user does nothing. The listener must be non-null
                // for any other tap.
                if (!selected) {
                    userSelectedListener.onUserSelected(user);
                    // Rebinding makes each row compare its user with the stored one again rather
                    // than keeping the radio button's own toggled state.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public View newView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // The holder is created only for new views and stored as the tag that bindView and
        // getMoreButton read.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
            RadioHolder holder = new RadioHolder();
            holder.moreButton = view.findViewById(R.id.manage_users_list_item_more);
            holder.radioButton = view.findViewById(R.id.manage_users_list_item_RadioButton);
            view.setTag(holder);
        }
        return view;
    }

    @Override
    public View getMoreButton(View itemView) {
        RadioHolder holder = (RadioHolder) itemView.getTag();
        return holder.moreButton;
    }

    public class RadioHolder {
        public ImageView moreButton;
        public RadioButton radioButton;
    }
}
