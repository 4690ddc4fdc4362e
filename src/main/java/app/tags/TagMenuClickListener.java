/*
 * Handles a choice from the tag long-press menu by passing the row at the stored position to the
 * adapter's callback, as an edit or a delete.
 */
package app.tags;

import android.content.DialogInterface;

/**
 * Click listener attached to menu item of every tag in TagsAdapter.
 */
public class TagMenuClickListener implements DialogInterface.OnClickListener {

    public final TagLongClickListener longClickListener;

    public TagMenuClickListener(TagLongClickListener listener) {
        this.longClickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            case 0:
                // Index 0 is edit, matching the menu order; the row stays in place and is redrawn.
                TagsAdapter.getEditCallback(longClickListener.adapter).onEdit(longClickListener.adapter.getItem(longClickListener.position));
                longClickListener.adapter.notifyDataSetChanged();
                break;
            case 1:
                // onDelete gets the row before it is removed, because afterwards the same position
                // points at another row or at none.
                TagsAdapter.getDeleteCallback(longClickListener.adapter).onDelete(longClickListener.adapter.getItem(longClickListener.position));
                longClickListener.adapter.remove(longClickListener.adapter.getItem(longClickListener.position));
                longClickListener.adapter.notifyDataSetChanged();
                break;
        }
    }

}
