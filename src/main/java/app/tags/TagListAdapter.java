/*
 * Row adapter for the tag list. Each row is a check box labelled with the tag name plus a "more"
 * image. Tapping the box flips the row's CheckableTag. When the list is selectable and has a
 * listener, a long press opens an edit/delete dialog whose choices call back into the
 * ActionListListener and then redraw the list.
 */
package app.tags;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralbelix.diabetes.R;

import actionlist.ActionListAdapter;
import actionlist.ActionListListener;

public final class TagListAdapter extends ActionListAdapter<CheckableTag> {
  public static final int DEFAULT_CHOICE = 0;

  /**
   * Caches the row's two child views in the row's tag so that binding needs no findViewById on
   * recycled rows.
   */
  public final class ViewHolder {
    public CheckBox checkBox;
    public ImageView moreButton;
  }

  public TagListAdapter(Context context, ActionListListener listener) {
    super(context, R.layout.action_list_item, listener);
  }

  @Override
  public final View getClickableView(View view) {
    return ((ViewHolder) view.getTag()).moreButton;
  }

  @Override
  public final View createItemView(View convertView, ViewGroup parent) {
    View rowView = convertView;

    // Inflates and builds a holder only for a new row. A recycled convertView already carries its
    // holder, and bindView depends on that holder being present.
    if (rowView == null) {
      rowView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
      ViewHolder viewHolder = new ViewHolder();
      viewHolder.checkBox = (CheckBox) rowView.findViewById(R.id.action_list_item_checkbox);
      viewHolder.moreButton = (ImageView) rowView.findViewById(R.id.action_list_item_more);
      rowView.setTag(viewHolder);
    }
    return rowView;
  }

  @Override
  public final void bindView(View view, final int position) {
    ViewHolder holder = (ViewHolder) view.getTag();
    final CheckableTag item = getItem(position);
    holder.checkBox.setText(item.tag.name);
    holder.checkBox.setChecked(item.checked);

    // The tap updates the model object as well as the check box, so the checked state survives
    // scrolling and is what getTags and the saved bundle read.
    holder.checkBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        item.toggle();
      }
    });

    // Long press is enabled only when the list is selectable and a listener is present; otherwise
    // long-pressing a row opens no dialog.
    if (selectable && listener != null) {
      holder.checkBox.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(getContext());
          final String[] options = {getContext().getString(R.string.edit),
                                    getContext().getString(R.string.delete)};
          // The value of which is the index into options, so 0 means edit and 1 means delete.
          // Changing the order of the array changes the meaning of the cases.
          alertDialogBuilder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              switch (which) {
                case 0:
                  // The row is looked up again by the position captured when the row was bound.
                  listener.onEdit(getItem(position));
                  notifyDataSetChanged();
                  break;
                case 1:
                  // The listener is told first, then the row is removed here and the list redrawn.
                  // The row is taken once: the listener may already have removed it.
                  CheckableTag deleted = getItem(position);
                  listener.onDelete(deleted);
                  remove(deleted);
                  notifyDataSetChanged();
                  break;
              }
            }
          });
          alertDialogBuilder.show();
          return true;
        }
      });
    }
  }
}
