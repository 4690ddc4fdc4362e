/*
 * Click listener with two roles chosen by id. id 0 switches the main activity to tab 1, and any
 * other id opens a create-tag text dialog for a tags input fragment.
 */
package app.listeners;

import android.view.View;

import com.ralbelix.diabetes.MainActivity;
import com.ralbelix.diabetes.R;
import com.ralbelix.diabetes.input.TagsInputFragment;

import app.util2.StringDialog;
import app.util2.ViewUtils;
import tags.CreateTagListener;

public final class TabOrCreateTagClickListener implements View.OnClickListener {
    public final int id;
    public final Object view;


    public TabOrCreateTagClickListener(final int id, final Object view) {
        this.id = id;
        this.view = view;
    }

    @Override
    public void onClick(final View v) {
        switch (id) {
            // id and view must agree: id 0 expects a MainActivity and any other id a
            // TagsInputFragment, or the cast throws ClassCastException.
            case 0:
                ((MainActivity) view).selectTab(1);
                break;
            default:
                final TagsInputFragment fragment = (TagsInputFragment) view;
                // The keyboard is shown before the dialog. The dialog starts with empty text and
                // passes the entry to CreateTagListener.
                ViewUtils.setSoftInputVisible(fragment.getView(), true);
                StringDialog.showTextInputDialog(fragment.requireContext(), fragment.getString(R.string.create_tag), "", new CreateTagListener(fragment));
                break;
        }

    }
}
