/*
 * Tag picker. When it is started without a tags_bundle extra, it builds one that lists every tag
 * from the shared repository, unchecked and editable, and then lets TagsActivity run with that
 * bundle.
 */
package com.ralbelix.diabetes.tags;

import android.os.Bundle;

import java.util.ArrayList;

import app.csv.DebouncedRepository;

import app.tags.CheckableTag;
import app.tags.Tag;
import app.tags.TagsActivity;
import app.tags.TagsView;

import app.theme.ThemeManager;

public class DiabetesTagsPickerActivity extends TagsActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Opened from the More tab, with no tags given: every tag of the current user, editable.
        if (getIntent().getBundleExtra("tags_bundle") == null) {
            Bundle all = new Bundle();
            all.putBoolean("EDIT_ALLOWED", true);
            ArrayList<CheckableTag> tags = new ArrayList<>();
            // blockingFirst waits on the calling thread for the first list that getAllTags emits.
            for (Tag tag : getDatabase().getAllTags().blockingFirst()) {
                tags.add(new CheckableTag(tag, false));
            }
            TagsView.saveTagsToBundle(all, tags);
            // The extra is written into the activity's own intent before super.onCreate, so it is
            // already present when the superclass starts.
            getIntent().putExtra("tags_bundle", all);
        }
        super.onCreate(savedInstanceState);
        ThemeManager.INSTANCE.applyTheme(this);
    }

    @Override
    public final DebouncedRepository getDatabase() {
        return DebouncedRepository.RepositoryHolder.INSTANCE;
    }
}
