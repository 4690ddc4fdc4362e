/*
 * TagsView that reads tags from the shared DebouncedRepository singleton and opens
 * DiabetesTagsPickerActivity as its picker.
 */
package com.ralbelix.diabetes.tags;

import android.content.Context;
import android.util.AttributeSet;

import app.csv.DebouncedRepository;

import app.tags.TagRepository;
import app.tags.TagsView;

public class DiabetesTagsView extends TagsView {

    public DiabetesTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public TagRepository getTagAccess() {
        return DebouncedRepository.RepositoryHolder.INSTANCE;
    }

    @Override
    public Class<?> getTagsPickerActivity() {
        return DiabetesTagsPickerActivity.class;
    }
}
