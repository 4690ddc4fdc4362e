/*
 * A preference-screen activity: it extends SherlockPreferenceActivity. onCreate goes fullscreen,
 * stores itself in the static hostActivity, builds a SettingsHelper, loads the preference XML and
 * attaches a dedicated listener to each preference by key; every listener receives this activity.
 * loadBackupFiles fills the "file_to_restore" list from the current user's backup folder and
 * disables the restore entries when nothing usable is found. The preferences must be loaded from
 * the resource before any setup method runs, since each one looks its preference up by key.
 */
package com.ralbelix.diabetes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.WindowManager;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.ralbelix.extras.utils.AnalyticsHelper;

import java.io.File;
import java.util.ArrayList;

public class SettingsFragment extends SherlockPreferenceActivity
{
    protected SettingsHelper settingsHelper;
	/**
	 * Static reference to the most recently created settings activity, set in onCreate.
	 */
	protected static Activity hostActivity;


	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// hide the status bar and other OS-level chrome
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hostActivity = getHostActivity();
        settingsHelper = new SettingsHelper( getWindow().getDecorView(), getHostActivity() );

        // Must come before initPreferences and setupRestoreFilePreference: each setup call finds
        // its preference by key and would get null otherwise.
        addPreferencesFromResource(R.xml.preferences);
		initPreferences();
		setupRestoreFilePreference();
		getSupportActionBar().setTitle( getString(R.string.action_settings) );
	}
	
	
	/**
	 * Always returns this activity; the Context and Activity arguments in this class go through
	 * it.
	 */
	final Activity getHostActivity() {
		return this;
	}


    /**
     * Greys out both the file list and the "restore_backup" entry, then shows a long toast saying
     * no files are available.
     */
    private void disableRestorePreference( ListPreference files) {
        files.setEnabled(false);
        Preference restorePref = getPreferenceManager().findPreference("restore_backup");
        restorePref.setEnabled(false);
        String alertText = getHostActivity().getResources().getString(R.string.alert_no_available_files);
        Toast.makeText(getHostActivity(), alertText, Toast.LENGTH_LONG).show();
    }
	
	
	private void initPreferences(){
		setupCreateBackupPreference();
		setupRestoreBackupPreference();
		setupEraseDataPreference();
		setupFacebookPreference();
		setupGooglePlusPreference();
		setupContactPreference();
		setupPlaceholder();
		setupRestoreDataPreference();
		setupLanguagePreference();
		setupUnitPreference();
		setupAnalyticsPreference();
	}


	private void setupAnalyticsPreference(){
		final CheckBoxPreference pref = (CheckBoxPreference)getPreferenceManager().findPreference("google_analytics");
		// The checkbox state comes from AnalyticsHelper rather than the stored preference value,
		// so it reflects the helper's setting when the screen opens.
		pref.setChecked(AnalyticsHelper.isEnabled((Context) getHostActivity()));
		pref.setOnPreferenceClickListener( new AnalyticsPreferenceListener( this, pref ) );
	}
	
	
	private void setupUnitPreference(){
		Preference pref = getPreferenceManager().findPreference("unit");
		pref.setOnPreferenceClickListener( new UnitPreferenceListener(this) );
	}
	
	
	private void setupLanguagePreference(){
		final ListPreference pref = (ListPreference)getPreferenceManager().findPreference("language_list");	
		// A change listener is used here instead of a click listener, so LanguageChangeListener
		// sees the newly chosen value before it is stored.
		pref.setOnPreferenceChangeListener( new LanguageChangeListener(this) );
	}
	
	
	private void setupRestoreDataPreference(){
		final Preference pref = getPreferenceManager().findPreference("screen_restore_data");	
		pref.setOnPreferenceClickListener( new RestoreDataPreferenceListener(this) );
	}
	
	
	private void setupPlaceholder(){
	}
	
	
	private void setupRestoreFilePreference(){
		final Preference pref = getPreferenceManager().findPreference("file_to_restore");
        pref.setOnPreferenceClickListener( new RestoreFilePreferenceListener(this, this) );
	}


	private void setupContactPreference(){
		Preference pref = getPreferenceManager().findPreference("contact");
		pref.setOnPreferenceClickListener( new ContactPreferenceListener(this) );			
	}


	private void setupGooglePlusPreference(){
		Preference pref = getPreferenceManager().findPreference("googleplus");
		pref.setOnPreferenceClickListener( new GooglePlusPreferenceListener(this) );	
	}
	
	
	private void setupFacebookPreference(){
		Preference pref = getPreferenceManager().findPreference("facebook");
		pref.setOnPreferenceClickListener( new FacebookPreferenceListener(this) );		
	}
	
	
	private void setupEraseDataPreference(){
		Preference pref = getPreferenceManager().findPreference("erase_data");
        pref.setOnPreferenceClickListener( new EraseDataPreferenceListener(this) );
	}

	
	private void setupRestoreBackupPreference(){
		Preference pref = getPreferenceManager().findPreference("restore_backup");
        pref.setOnPreferenceClickListener( new RestoreBackupPreferenceListener(this) );
	}
	
	

	private void setupCreateBackupPreference(){
		Preference pref = getPreferenceManager().findPreference("create_backup");
        pref.setOnPreferenceClickListener( new CreateBackupPreferenceListener(this) );
	}
	
		
	/**
	 * Keeps only file names ending in .csv or .xml. For example, a folder holding a.csv, b.xml and
	 * notes.txt yields the entries [a.csv, b.xml]. An empty match disables the restore entries but
	 * still sets empty arrays; a null listing only disables them.
	 */
	protected void loadBackupFiles()
	{
	    ListPreference files = (ListPreference)getPreferenceManager().findPreference("file_to_restore");
        UserManager userManager  = UserManager.getInstance(getHostActivity());
        String srcFilePath = userManager.getBackupFolderPath(userManager.getCurrentUser());
	    File   srcFolder = new File( srcFilePath );
       	// mkdirs lets listFiles succeed on a first run when the folder does not exist yet; its
       	// result is not checked, so a failure shows up as a null listing below.
       	srcFolder.mkdirs();
       	File[] fList = srcFolder.listFiles();
       	if(fList != null) {
           	ArrayList<String> fileNames = new ArrayList<String>();
           	for(File f : fList) {
           		if(f.getName().endsWith(".csv")) {
                       fileNames.add(f.getName());
           		}
                else if(f.getName().endsWith(".xml")) {
                       fileNames.add(f.getName());
           		}
           	}
           	if(fileNames.size() < 1){
           		disableRestorePreference(files);
           	}
           	// Entries and entry values are the same bare file names, so the stored preference
           	// value is the file name without its folder.
           	CharSequence temp[] = new CharSequence[fileNames.size()] ;
           	for(int i=0; i<fileNames.size(); i++){
           		temp[i] = fileNames.get(i);
           	}
           	files.setEntries(temp);
           	files.setEntryValues(temp);
       	} else {
       		disableRestorePreference(files);
       	}
	}
}
