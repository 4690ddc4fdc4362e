/*
 * Shows Measurement items as checkboxes and keeps each item's checked state in a map that checkbox
 * clicks update. The map is static, so every instance shares it and the states outlive a single
 * adapter. Items are matched as keys through Measurement's equals and hashCode.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.base.common.ui.list.ItemArrayAdapter;
import app.base.common.ui.list.ItemCallback;
import app.model.reading.Measurement;

import com.ralbelix.diabetes.R;

import java.util.HashMap;
import java.util.Map;

public class ActionCheckAdapter extends ItemArrayAdapter<Measurement> {
    public static Map<Measurement, Boolean> checkedStates;

    public ActionCheckAdapter(Context context, int resource, ItemCallback<Measurement> callback) {
        super(context, resource, callback);
        if (checkedStates == null) {
            checkedStates = new HashMap<>();
        }
    }


    @Override
    public void add(final Measurement item) {
        super.add(item);
        // Adding an item that is already known keeps its previous state instead of resetting it to
        // false.
        if (!checkedStates.containsKey(item)) {
            checkedStates.put(item, false);
        }
    }

    @Override
    public void bindView(View itemView, int position) {
        ActionHolder holder = (ActionHolder) itemView.getTag();
        final Measurement item = getItem(position);
        holder.checkBox.setText(item.title);
        // Unboxing needs an entry for the item, so items must have gone through add. A missing one
        // throws NullPointerException.
        holder.checkBox.setChecked(checkedStates.get(item));
        // The listener is replaced on every bind, so a reused view toggles the item it currently
        // shows.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkedStates.put(item, !checkedStates.get(item));
            }
        });
    }

    @Override
    public View newView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates a view and stores its holder as the view tag only when no view is reused.
        // bindView and getMoreButton both read that tag.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
            ActionHolder holder = new ActionHolder();
            holder.checkBox = view.findViewById(R.id.action_list_item_checkbox);
            holder.moreButton = view.findViewById(R.id.action_list_item_more);
            view.setTag(holder);
        }
        return view;
    }

    @Override
    public View getMoreButton(View itemView) {
        ActionHolder holder = (ActionHolder) itemView.getTag();
        return holder.moreButton;
    }

    public class ActionHolder {
        public CheckBox checkBox;
        public ImageView moreButton;
    }
}
