/*
 * Click listener with two roles picked by id. id 0 moves the main activity to tab 0, and any other
 * id toggles the edit mode of a tags input fragment's picker.
 */
package app.listeners;

import android.view.View;

import com.ralbelix.diabetes.MainActivity;
import com.ralbelix.diabetes.input.TagsInputFragment;

import app.binding.TagsBaseBinding;
import mobi.obsario.view.TagsPickerView;

public final class TabOrEditModeClickListener implements View.OnClickListener {
    public final int id;
    public final Object view;


    public TabOrEditModeClickListener(final int id, final Object view) {
        this.id = id;
        this.view = view;
    }

    @Override
    public void onClick(final View v) {
        switch (id) {
            case 0:
                ((MainActivity) view).selectTab(0);
                break;
            default:
                // Any non-zero id needs view to be a TagsInputFragment whose binding is already
                // set.
                final TagsInputFragment fragment = (TagsInputFragment) view;
                final TagsPickerView tagsPicker = fragment.binding.tagsView;
                tagsPicker.setEditMode(!tagsPicker.getEditMode());
                final TagsBaseBinding binding = fragment.binding;
                // The binding's editing flag is read back from the picker after the toggle, so the
                // two always match.
                binding.setEditing(binding.tagsView.getEditMode());
                break;
        }

    }
}
