/*
 * Frame layout that shows the names of checked tags as item views in a linear layout, with a
 * button wired to a tags click listener. Tags arrive through setTags or through restored instance
 * state, and both paths rebuild the item views. Saved state keeps tag ids and checked flags in two
 * parallel arrays. On restore, each id is looked up through the subclass's TagProvider. Subclasses
 * supply the picker activity class and that provider.
 */
package com.ralbelix.extras.ui.tags;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelix.extras.R;

import java.util.ArrayList;
import java.util.List;

public abstract class TagsView extends FrameLayout {

    private String logTag = TagsView.class.getName();

    LinearLayout            tagsLayout;
    Button                  tagsButton;
    protected List<Tag>     tags;
    boolean                 selectable;
    Context context;

    public TagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.tags, this);
        // get attributes
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TagsView);
        // Index 0 of the TagsView styleable; the view is selectable unless the attribute says
        // otherwise.
        selectable = attributes.getBoolean(0, true);
        attributes.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        tagsLayout = (LinearLayout)findViewById(R.id.tagsLayout);
        tagsButton = (Button) findViewById(R.id.buttonTags);
        // Both fields are assigned here, so views can be rebuilt only after this point has run.
        if (tagsButton != null) {
            tagsButton.setOnClickListener(new TagsButtonClickListener(this));
            // Item views are built here only if tags were assigned before inflation finished.
            if (tags != null)
                refreshTagViews();
        }
    }

    private void refreshTagViews() {
        if (getTags() != null) {
            // Clears old items first so that repeated refreshes do not stack duplicates.
            clearTagViews();
            for (Tag tag : getTags()) {
                if (tag.isChecked()) {
                    // Inflated with no parent, so the item is attached only by the addView below.
                    View tagItem = inflate(context, R.layout.tag_item_tv, null);
                    TextView tagTv = (TextView)tagItem.findViewById(R.id.tag_item_tv_tv);
                    tagTv.setText(tag.getName());
                    tagsLayout.addView(tagItem);
                }
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable result;
        // An empty, non-null list saves plain superclass state. A null list still gets a Bundle,
        // holding only "state".
        if (tags != null && tags.size() == 0) {
            result = super.onSaveInstanceState();
        } else {
            Bundle bundle = new Bundle();
            saveTagState(bundle, tags);
            bundle.putParcelable("state", super.onSaveInstanceState());
            result = bundle;
        }
        return result;
    }

    public static void saveTagState(Bundle bundle, List<Tag> tags) {
        if (tags != null) {
            // The two arrays are index-aligned: tags [id 5 checked, id 9 unchecked] give ids [5,
            // 9] and flags [true, false].
            long tagsId[] = new long[tags.size()];
            boolean checked[] = new boolean[tags.size()];
            int count = 0;
            for (Tag t : tags) {
                checked[count] = t.isChecked();
                tagsId[count] = t.getId();
                count++;
            }
            bundle.putLongArray("tags_id", tagsId);
            bundle.putBooleanArray("tags_state", checked);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Returns null when no ids were saved, and refreshing then leaves the views untouched.
            tags = restoreTags(bundle, getTagAccess());
            refreshTagViews();
            // Unwraps the superclass state nested under "state" by onSaveInstanceState.
            super.onRestoreInstanceState(bundle.getParcelable("state"));
        } else
            super.onRestoreInstanceState(state);
    }

    public static List<Tag> restoreTags(Bundle bundle, TagProvider tagProvider) {
        long[] tagIds = bundle.getLongArray("tags_id");
        boolean[] checked = bundle.getBooleanArray("tags_state");
        List<Tag> tags = null;
        // A missing or empty id array yields null, not an empty list.
        if (tagIds != null && tagIds.length > 0) {
            tags = new ArrayList<Tag>();
            for (int i = 0; i < tagIds.length; i++) {
                TagEntity entity = tagProvider.getTagEntity(tagIds[i]);
                // Ids the provider no longer resolves are dropped. With ids [5, 9] and 9 unknown,
                // only Tag(5, true) remains.
                if (entity != null)
                    tags.add(new Tag(entity, checked[i]));
            }
        }
        return tags;

    }

    /**
     * Replaces the list without copying it and redraws the checked names.
     */
    public void setTags(List<Tag> tags) {
        this.tags = tags;
        refreshTagViews();
    }

    public List<Tag> getTags() {
        return tags;
    }

    private void clearTagViews() {
        tagsLayout.removeAllViews();
    }

    public abstract Class     getTagsPickerActivity();
    public abstract TagProvider getTagAccess();
}
