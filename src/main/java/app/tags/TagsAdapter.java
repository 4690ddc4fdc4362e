/*
 * List adapter for tag rows, where each row is a checkbox that shows the tag name and is tied to
 * its SelectableTag. createView inflates a row once and stores its checkbox and more button in a
 * ViewHolder set as the view tag. bindView reads that holder back to bind the item at a position.
 * When editing is enabled and a callback is present, a long press opens the edit and delete menu.
 */
package app.tags;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.picker.binding.ViewIds;
import app.picker.binding.list.ItemArrayAdapter;
import app.picker.binding.list.ItemCallback;

public class TagsAdapter extends ItemArrayAdapter<SelectableTag> {

    public TagsAdapter(Context context, int textViewResourceId, ItemCallback<SelectableTag> callback) {
        super(context, textViewResourceId, callback);
    }

    /**
     * Returns the same callback as getEditCallback, so one ItemCallback handles both edits and
     * deletes.
     */
    public static ItemCallback<SelectableTag> getDeleteCallback(TagsAdapter adapter) {
        return adapter.callback;
    }

    @Override
    public void bindView(View row, int position) {
        //get tag info, checkbox
        ViewHolder holder = (ViewHolder) row.getTag();
        final SelectableTag item = getItem(position);
        holder.checkBox.setText(item.tag.name);
        holder.checkBox.setChecked(item.isChecked());
        // A checkbox click flips its own displayed state, and toggle keeps the SelectableTag in
        // step. The listener is replaced on each bind, so a reused row acts on its current item.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.toggle();
            }
        });
        if (editable && callback != null) {
            holder.checkBox.setOnLongClickListener(new TagLongClickListener(this, position));
        }
    }

    public static ItemCallback<SelectableTag> getEditCallback(TagsAdapter adapter) {
        return adapter.callback;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(this.layoutResId, parent, false);
            //set tag holder
            ViewHolder holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(ViewIds.action_list_item_checkbox);
            holder.moreButton = (ImageView) convertView.findViewById(ViewIds.action_list_item_more);
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    public View getMoreButton(View row) {
        ViewHolder holder = (ViewHolder) row.getTag();
        return holder.moreButton;
    }

    public class ViewHolder {

        public CheckBox checkBox;

        public ImageView moreButton;

    }

}
