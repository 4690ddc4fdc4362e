package actionlist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.content.res.AppCompatResources;

import com.ralbelix.diabetes.R;

/**
 * @param <T> class for elements that are displayed on a list
 */
public abstract class ActionListAdapter<T> extends ArrayAdapter<T> {

    /**
     * Although typed as an interface, a non-null listener must be an ActionListActivity, because
     * the click handler casts it.
     */
    public final ActionListListener<T> listener;
    public boolean selectable;
    public View selectedView;
    public final int layoutId;

    public ActionListAdapter(Context context, int layoutId, ActionListListener<T> listener) {
        super(context, layoutId);
        this.listener = listener;
        this.layoutId = layoutId;
        selectable = true;
    }

    /**
     * @param convertView allows to reuse views
     */
    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // convertView may be reused, so bindView must reset any state left by an earlier position.
        final View itemView = createItemView(convertView, parent);

        // A white background tinted through the transparent selector shows the state color only
        // while selected or pressed.
        ColorStateList transparentColorList = AppCompatResources.getColorStateList(itemView.getContext(), R.color.transparent_selector);
        final View clickableView = getClickableView(itemView);
        if (clickableView != null) {
            clickableView.setBackgroundColor(Color.WHITE);
            clickableView.setBackgroundTintList(transparentColorList);
        }
        bindView(itemView, position);

        getClickableView(itemView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Clears the earlier row first, so at most one row stays highlighted.
                if (selectedView != null) {
                    selectedView.setSelected(false);
                    selectedView.setPressed(false);
                    selectedView = null;
                }
                View selectedView2 =  itemView.findViewById(R.id.action_list_item_layout);
                if (selectedView == null) {
                    selectedView = selectedView2;
                }
                selectedView.setSelected(true);
                selectedView.setPressed(true);
                selectedView = selectedView2;

                if (listener != null) {
                    // position is captured when the row is bound, so the item is looked up on each
                    // click.
                    T item = getItem(position);
                    // The listener is the hosting activity; start the action mode on first selection
                    ActionListActivity<T> activity = (ActionListActivity<T>) listener;
                    // Only the first selection starts the action mode; later clicks just replace
                    // the selected item.
                    if (activity.selectedItem == null) {
                        activity.getDelegate().startSupportActionMode(activity);
                    }
                    activity.selectedItem = item;
                }
            }
        });
        return itemView;
    }

    public abstract View getClickableView(View itemView);

    public abstract View createItemView(View convertView, ViewGroup parent);

    public abstract void bindView(final View itemView, final int position);
}
