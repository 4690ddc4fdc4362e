/*
 * Exports or shares the stored readings as an XML, CSV or PDF file. onCreate binds the form
 * widgets into an ExportDialog and asks for storage permission. onGranted hides the permission
 * prompt, wires the three radio groups and proposes a file name, while onDenied shows the prompt
 * again. The save menu item checks that there is data and a file name and appends the extension.
 * It then either opens the system create-document picker, whose result in onActivityResult starts
 * ExportDataTask, or starts ShareDataTask directly. The running task is kept in
 * formViews.exportTask so that onPause can cancel it.
 */
package com.ralbelix.diabetes;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.base.activity.BaseActivity;
import app.csv.DebouncedRepository;
import app.helpers.MenuHelper;
import app.io.FileNameUtils;
import app.theme.ThemeManager;
import app.ui.filter.ExportDialog;
import app.ui.filter.ExportModeListener;
import app.ui.filter.ExportNoopListener;
import app.ui.filter.ExportTypeListener;
import app.util2.PermissionHelper;
import backup.ExportDataTask;
import backup.ShareDataTask;

import java.text.DateFormat;
import java.util.Date;

public class ExportDataActivity extends BaseActivity
        implements PermissionHelper.PermissionCallback {

	public PermissionHelper permissionHelper;

	public ExportDialog formViews;

    @Override
    public final void onGranted() {
		invalidateOptionsMenu();

		// Once access is available, both the permission prompt container and the format container
		// are hidden.
		ExportDialog.animateVisibility(this, formViews.rootView, View.GONE);
		ExportDialog.animateVisibility(this, formViews.formatContainer, View.GONE);

    	formViews.typeGroup.setOnCheckedChangeListener(new ExportTypeListener(formViews, this));
    	formViews.destinationGroup.setOnCheckedChangeListener(new ExportModeListener(formViews, this));
    	formViews.formatGroup.setOnCheckedChangeListener(new ExportNoopListener(formViews, this));
    	formViews.updateFileTarget();

		// The suggested name is the current user's name, a hyphen and today's date in the device's
		// locale date format.
		String prefixName = DebouncedRepository.RepositoryHolder.INSTANCE.getCurrentUser().name;

		getString(R.string.app_name);
		DateFormat dateFormat;
		dateFormat = android.text.format.DateFormat.getDateFormat(this);
		String prefix = prefixName + "-" + dateFormat.format(new Date());

		// sanitize may return null or an empty string; both cases skip the loop below.
		prefix = FileNameUtils.sanitize(prefix);
		// strip all whitespace from the suggested file name
		if (prefix != null && prefix.length() != 0) {
			// Characters that are not whitespace are copied forward into chars, so count ends as
			// the number kept; for example, "a b c" keeps 3 of its 5 characters.
			int length = prefix.length();
			char[] chars = new char[length];
			int count = 0;
			for (int i = 0; i < length; i++) {
				if (!Character.isWhitespace(prefix.charAt(i))) {
					chars[count] = prefix.charAt(i);
					count++;
				}
			}
			// A new string is built only when at least one character was dropped.
			if (count != length) {
				prefix = new String(chars, 0, count);
			}
		}
		// A null prefix clears the file name field.
		formViews.titleView.setText(prefix == null ? null : prefix.trim());
	}

	@Override
	public final void onDenied() {
		// The options menu is rebuilt here as in onGranted, and the permission prompt is shown so
		// the user can ask again.
		invalidateOptionsMenu();
		ExportDialog.animateVisibility(this,
				formViews.rootView,
				View.VISIBLE);
	}

	@Override
    public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        ThemeManager.INSTANCE.applyTheme(this);
		setContentView(R.layout.file_export);
		MenuHelper.setupToolbar(this, (Toolbar) findViewById(R.id.toolbar));

		View permissionButton = findViewById(R.id.request_permission);
		permissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the prompt repeats the storage request, which again ends in onGranted or
                // onDenied.
                permissionHelper.requestStoragePermission(ExportDataActivity.this);
            }
		});

		formViews = new ExportDialog();
		formViews.titleView = (TextView) findViewById(R.id.file_export_filename);
		formViews.formatGroup = (RadioGroup)findViewById(R.id.file_export_radio);
		formViews.typeGroup = (RadioGroup)findViewById(R.id.file_export_radio_dataType);
		formViews.destinationGroup = (RadioGroup)findViewById(R.id.file_export_radio_exportType);
		formViews.formatContainer = (ViewGroup)findViewById(R.id.file_export_layout_file_type);
		formViews.fileTargetView = (TextView) findViewById(R.id.file_export_title);
		formViews.rootView = findViewById(R.id.permission_button_container);

		// formViews is filled in before the request is made, because both onGranted and onDenied
		// read its fields.
		permissionHelper = new PermissionHelper(this);
        permissionHelper.requestStoragePermission(this);

	}

	@Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mode_confirm, menu);
		MenuHelper.prepareMenu(this, menu);
		return super.onCreateOptionsMenu(menu);
    }

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent resultData) {
		// 1555 is the request code used to launch the create-document picker below; a result with
		// no data or no URI, such as a cancelled picker, starts no export.
		if(requestCode == 1555) {
			if (resultData != null) {
				Uri uri = resultData.getData();
				if (uri != null) {
					ExportDataTask task = new ExportDataTask(this,
                            formViews.selectedTarget,
							formViews.getExportType(),
							uri
					);
					// The started task is stored so that onPause can cancel it.
					formViews.exportTask = new ExportDialog.ExportTask(this, task)
							.execute();
				}

			}
		}


		super.onActivityResult(requestCode, resultCode, resultData);
	}

	@SuppressWarnings("unchecked")
	@Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
			case R.id.menu_mode_save:
				// The empty-entry check comes first. The filename check also stores the trimmed
				// name in formViews.selectedTarget through the assignment inside the condition.
				ExportDialog.hideKeyboard(this);
				if (DebouncedRepository.RepositoryHolder.INSTANCE.getReadings().isEmpty()) {
					Toast.makeText(this, getString(R.string.message_too_few_data), Toast.LENGTH_LONG).show();
				} else if (TextUtils.isEmpty(formViews.selectedTarget = formViews.titleView.getText().toString().trim())) {
					Toast.makeText(this, getString(R.string.warning_no_filename_entered), Toast.LENGTH_LONG).show();
				} else {
					// For example, a name of readings with export type 1 becomes readings.csv.
					int exportType = formViews.getExportType();
					// 0 = xml, 1 = csv, 2 = pdf
					formViews.selectedTarget = formViews.selectedTarget
							+ (exportType == 0 ? ".xml" : exportType == 1 ? ".csv" : exportType == 2 ? ".pdf" : null);
					switch (formViews.destinationGroup.getCheckedRadioButtonId()) {
						case R.id.file_export_radio_save: {
							Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
							intent.addCategory("android.intent.category.OPENABLE");
							// The MIME type follows the export type: 2 gives application/pdf, 1
							// gives text/csv and any other value gives text/xml.
							intent.setType(exportType == 2 ? "application/pdf" : exportType == 1 ? "text/csv" : "text/xml");
							intent.putExtra("android.intent.extra.TITLE", formViews.selectedTarget);
							// The initial-folder hint is added only on API level 26 and above,
							// where the document picker accepts that extra.
							if (Build.VERSION.SDK_INT >= 26) {
								intent.putExtra("android.provider.extra.INITIAL_URI",
										Uri.parse("content://com.android.externalstorage.documents/document/primary:Diabetes"));
							}
							startActivityForResult(intent, 1555);
							break;
						}
						case R.id.file_export_radio_send: {
							// Sharing skips the picker and starts the task right away with the
							// file name and export type.
							ShareDataTask task = new ShareDataTask(this, formViews.selectedTarget, exportType);
							formViews.exportTask = new ExportDialog.ExportTask(this, task).execute();
							break;
						}
						default:
							break;
					}
				}
			    // The save item counts as handled whether or not the checks above passed.
			    return true;
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
		AsyncTask task = formViews.exportTask;
		// Only a task that has not finished is cancelled, and cancel(true) allows its thread to be
		// interrupted.
		if(task != null && !task.getStatus().equals(AsyncTask.Status.FINISHED)) {
			task.cancel(true);
		}
    }

    @Override
    public final void onResume() {
        super.onResume();
        setTitle(R.string.title_export_data);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When permissionHelper is null the result is dropped entirely; otherwise the helper
        // consumes results it recognises and the rest go to the superclass.
        if(permissionHelper != null) {
            if(permissionHelper.onRequestPermissionsResult(requestCode, grantResults)) {
                return;
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
