package app.tags2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Metadata;

import mobi.obsario.view.TagsPickerView;

import res.extras.ui.Layouts;
import app.picker.binding.ViewIds;

@Metadata(d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bR\u0011\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\u000b", d2 = {"Lmobi/example/view/TagsBottomSheet;",
        "Lcom/google/android/material/bottomsheet/BottomSheetDialog;", "context", "Landroid/content/Context;",
        "callback", "Lmobi/example/view/OnTagActionListener;", "tag",
        "Lmobi/example/view/TagsPickerView$TagItem;",
        "(Landroid/content/Context;Lmobi/example/view/OnTagActionListener;Lmobi/example/view/TagsPickerView$TagItem;)V",
        "getTag", "()Lmobi/example/view/TagsPickerView$TagItem;", "extras_release"}, mv = {1, 1, 16})
public final class TagsBottomSheet extends BottomSheetDialog {
    public final TagsPickerView.TagItem tag;

    public TagsBottomSheet(Context context, TagActionListener callback, TagsPickerView.TagItem tag) {
        super(context, 0);
        this.tag = tag;
        setContentView(Layouts.tags_bottom_sheet);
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
        public final int action;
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
