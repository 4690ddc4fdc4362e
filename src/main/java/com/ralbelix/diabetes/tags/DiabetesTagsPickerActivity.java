package com.ralbelix.diabetes.tags;

import android.os.Bundle;

import app.csv.DebouncedRepository;

import app.tags.TagsActivity;

import app.theme.ThemeManager;

/**
 * Tag picker that reads and stores tags through the shared DebouncedRepository instance.
 */
public class DiabetesTagsPickerActivity extends TagsActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.INSTANCE.applyTheme(this);
    }

    @Override
    public final DebouncedRepository getDatabase() {
        return DebouncedRepository.RepositoryHolder.INSTANCE;
    }
}
