/*
 * Builds the settings screen from the preferences XML, translates each preference and attaches a
 * click or change listener to it, handing each listener this activity. Setup runs in a fixed
 * order: the theme and window flags are set before super.onCreate, and the preferences are
 * inflated before any lookup by key. The stored language value, the stored theme and the presence
 * of saved user files decide the initial state: the language and theme selections, and whether the
 * restore option is shown at all.
 */
package com.ralbelix.diabetes;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.view.Window;

import app.listeners.EraseDataPreferenceListener;
import app.listeners.FileChooserPreferenceListener;
import app.listeners.CsvSeparatorChangeListener;
import app.listeners.MoreAppsPreferenceListener;
import app.listeners.SettingsClickListener;
import app.listeners.ShowDialogPreferenceListener;
import app.resources.FeedbackClickListener;
import app.resources.SettingsChangeListener;
import app.resources.ThemeChangeListener;
import app.resources.TrendAlgorithmChangeListener;

import app.csv.BackupManager;

import app.theme.ThemeManager;

import mobi.obsario.translation.Translator;

public class SettingsActivity extends PreferenceActivity{
	public static final int DEFAULT_INDEX = 0;
    
    @SuppressWarnings("deprecation")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate so that the activity's views are built with
		// it.
		ThemeManager.INSTANCE.applyTheme(this);
        // Android only accepts window features before content is added, so this must come before
        // addPreferencesFromResource.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// Every findPreference below needs its key to exist in this XML; a missing key returns
		// null and the next call on it would throw.
		addPreferencesFromResource(R.xml.preferences);
		
		final Preference erase = findPreference("erase_data");
		Translator.translate(erase);
		erase.setOnPreferenceClickListener(
				new EraseDataPreferenceListener(SettingsActivity.this));
		
		Preference facebook = findPreference("facebook");
		Translator.translate(facebook);
		facebook.setOnPreferenceClickListener(
				new SettingsClickListener(this));
		Preference contact = findPreference("contact");
		Translator.translate(contact);
		contact.setOnPreferenceClickListener(
				new FeedbackClickListener(this));
		
		ListPreference language_list = (ListPreference) findPreference("language_list");
		Translator.translate(language_list);
		String value = language_list.getValue();
		// A language that was never stored (null) or still holds the placeholder "defaultValue" is
		// reset to the first entry.
		if (value == null || value.equals("defaultValue")) {
			language_list.setValueIndex(DEFAULT_INDEX);
		}
		language_list
			.setOnPreferenceChangeListener(
					new SettingsChangeListener(this));
		
		ListPreference csvFormat = (ListPreference) findPreference("csv_format");
		Translator.translate(csvFormat);
		csvFormat.setOnPreferenceChangeListener(
				new CsvSeparatorChangeListener(this));
		
		Preference weightUnit = findPreference("pick_weight_unit");
		Translator.translate(weightUnit);
		weightUnit.setOnPreferenceClickListener(
				new WeightUnitPreferenceListener(this));
		
		ListPreference themeList = (ListPreference) findPreference("theme");
		Translator.translate(themeList);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Stored theme 0 selects the first list entry, any other value the second
		int defaultTheme = 3;
        switch (prefs.getInt("THEME", 0)) {
            case 0: defaultTheme = 1; break;
            case 1: defaultTheme = 2; break;
        }
        // The selection is rebuilt from the stored int on each create, replacing whatever the list
        // preference itself saved.
        themeList.setValueIndex(defaultTheme == 1 ? 0 : 1);
		themeList
			.setOnPreferenceChangeListener(
					new ThemeChangeListener(this));
		
		final Preference oldData = findPreference("restore_old_data");
		Translator.translate(oldData);
		// The restore option is kept only when BackupManager reports at least one user file; with
		// none it is removed from the data category, so no listener is needed.
		boolean oldDataExists = BackupManager.getAllUserFiles(SettingsActivity.this).size() > 0;
		if (!oldDataExists) {
			PreferenceCategory dataCategory =
					(PreferenceCategory) findPreference("preference_category_data_settings");
			dataCategory.removePreference(oldData);
		} else {
			oldData.setOnPreferenceClickListener(
					new FileChooserPreferenceListener(SettingsActivity.this));
		}
		
		Preference moreApps = findPreference("more_apps");
		Translator.translate(moreApps);
		moreApps.setOnPreferenceClickListener(
				new MoreAppsPreferenceListener(this));
		
		ListPreference pickTrend = (ListPreference) findPreference("pick_trend_algorithm");
		Translator.translate(pickTrend);
		pickTrend.setOnPreferenceChangeListener(
				new TrendAlgorithmChangeListener(this));
		
		final Preference unit = findPreference("unit");
		Translator.translate(unit);
		unit.setOnPreferenceClickListener(
				new ShowDialogPreferenceListener(this));
	}
}
