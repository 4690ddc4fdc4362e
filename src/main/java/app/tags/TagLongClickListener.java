/*
 * On a long press of a tag row, opens a two-item dialog, edit then delete. Choices go to a
 * TagMenuClickListener that reads back this listener's adapter and position.
 */
package app.tags;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertController;

import app.picker.binding.StringIds;

/**
 * Long click listener attached to each item of TagsAdapter which holds TagMenuClickListener.
 */
public class TagLongClickListener implements View.OnLongClickListener {

    public final TagsAdapter adapter;

    /**
     * Row index captured when bindView attached this listener.
     */
    public final int position;

    public TagLongClickListener(TagsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        final Context dialogContext = adapter.getContext();
        int theme = i.b.k.j_2.a(dialogContext, 0);
        i.b.k.j_2.a dialog = new i.b.k.j_2.a(dialogContext, theme);
        AlertController.b_2 builder = dialog.a;
        // The order fixes the indices that TagMenuClickListener switches on: 0 is edit, 1 is
        // delete.
        String[] menuItems = new String[]{adapter.getContext().getString(StringIds.edit),
                adapter.getContext().getString(StringIds.delete)};
        TagMenuClickListener menuListener = new TagMenuClickListener(this);
        builder.s = menuItems;
        builder.u = menuListener;
        dialog.a().show();
        // Returning true marks the long click as consumed.
        return true;
    }
}
