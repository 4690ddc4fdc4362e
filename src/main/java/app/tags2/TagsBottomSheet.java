/*
 * Bottom sheet dialog offering edit and delete actions for one tag. The constructor sets the sheet
 * layout and wires each button that is present to a ClickListener carrying an action code, the
 * sheet and the callback. A click passes the sheet's tag to the matching callback method and then
 * dismisses the sheet, so each sheet handles at most one action.
 */
package app.tags2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;


import mobi.obsario.view.TagsPickerView;

import com.ralbelix.diabetes.R;
import app.picker.binding.ViewIds;

public final class TagsBottomSheet extends BottomSheetDialog {
    public final TagsPickerView.TagItem tag;

    public TagsBottomSheet(Context context, TagActionListener callback, TagsPickerView.TagItem tag) {
        // A theme id of 0 lets BottomSheetDialog fall back to its default theme.
        super(context, 0);
        this.tag = tag;
        setContentView(R.layout.tags_bottom_sheet);
        // These lookups need the layout set above; a layout lacking a button leaves it unwired,
        // hence the null checks.
        TextView editButton = (TextView) findViewById(ViewIds.edit);
        if (editButton != null) {
            editButton.setOnClickListener(new ClickListener(0, this, callback));
        }
        TextView deleteButton = (TextView) findViewById(ViewIds.delete);
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new ClickListener(1, this, callback));
        }
    }

    /**
     * Handles the edit (0) and delete (1) buttons of the sheet.
     */
    public static final class ClickListener implements View.OnClickListener {
        /**
         * Action code: 0 calls onEdit, 1 calls onDelete.
         */
        public final int action;
        /**
         * Held as Object and cast in onClick, so it must be a TagsBottomSheet and the callback a
         * TagActionListener.
         */
        public final Object sheet;
        public final Object callback;

        @Override
        public final void onClick(View view) {
            int current = action;
            if (current != 0) {
                if (current != 1) {
                    throw null;
                }
                ((TagActionListener) callback).onDelete(((TagsBottomSheet) sheet).tag);
                ((TagsBottomSheet) sheet).dismiss();
                return;
            }
            ((TagActionListener) callback).onEdit(((TagsBottomSheet) sheet).tag);
            ((TagsBottomSheet) sheet).dismiss();
        }

        public ClickListener(int action, Object sheet, Object callback) {
            this.action = action;
            this.sheet = sheet;
            this.callback = callback;
        }
    }
}
