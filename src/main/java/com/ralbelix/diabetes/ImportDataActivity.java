/*
 * Lets the user browse a Diabetes folder on external storage and import a chosen .csv or .xml file
 * with ImportDataTask. onCreate asks for storage permission through PermissionHelper. onGranted
 * hides the permission button and lists the folder, while onDenied shows the button so the user
 * can ask again. showDirectory builds a fresh adapter for each folder it lists. onItemClick then
 * opens a subfolder, moves up through the "..." entry, or starts the import.
 */
package com.ralbelix.diabetes;

import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.adapter.FileListAdapter;
import app.base.activity.BaseActivity;
import app.helpers.MenuHelper;
import app.theme.ThemeManager;
import app.util2.PermissionHelper;

import backup.ImportDataTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ImportDataActivity extends BaseActivity implements AdapterView.OnItemClickListener,
                                                                PermissionHelper.PermissionCallback {


    public FileListAdapter fileAdapter;
    public ListView fileListView;
    public TextView titleView;
    public PermissionHelper permissionManager;

    @Override
    public final void onGranted() {
        findViewById(R.id.permission_button_container).setVisibility(View.GONE);
        showDirectory(new File(Environment.getExternalStorageDirectory().getPath() + "//Diabetes/"));
    }

    @Override
    public final void onDenied() {
        findViewById(R.id.permission_button_container).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.INSTANCE.applyTheme(this);
        setContentView(R.layout.file_import);
        MenuHelper.setupToolbar(this, (Toolbar) findViewById(R.id.toolbar));

        fileListView = findViewById(R.id.file_import_list);
        titleView = findViewById(R.id.file_import_title);
        fileListView.setOnItemClickListener(this);

        // The lambda reads the permissionManager field only when the button is clicked, so
        // assigning the field on the next line is still in time.
        findViewById(R.id.request_permission).setOnClickListener(view -> permissionManager.requestStoragePermission(this));
        permissionManager = new PermissionHelper(this);
        permissionManager.requestStoragePermission(this);
    }

    @Override public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        File file = fileAdapter.getItem(position);
        if (file.isDirectory()) {
            showDirectory(file);
        } else {
            // Reached by the "..." entry, or by any listed file deleted since listing. For the
            // "..." entry, going up two levels gives the real parent: /sdcard/Diabetes/sub/... becomes
            // /sdcard/Diabetes/sub and then /sdcard/Diabetes.
            if (!file.exists()) {
                showDirectory(file.getName().equals("...") ? file.getParentFile().getParentFile() : file.getParentFile());
            } else {
                // The file exists and is not a directory, so it is handed straight to the import
                // task.
                new ImportDataTask(this, file).execute();
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper returns true when it handled the request code; any other result goes to the
        // superclass. The null check covers results arriving before onCreate has created the
        // helper.
        if (permissionManager != null && !permissionManager.onRequestPermissionsResult(requestCode, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override public final void onResume() {
        super.onResume();
        setTitle(R.string.title_import_data);
    }

    public final void showDirectory(File dir) {
        titleView.setText(dir.getPath());
        // The folder is created if it is missing, so a first visit shows an empty list rather than
        // failing. listFiles still returns null if the path is not a readable directory; the toast
        // then appears and the previous list stays on screen.
        if (!dir.exists()) dir.mkdirs();
        File[] files = dir.listFiles();
        if (files == null) {
            Toast.makeText(this, getString(R.string.alert_no_available_files), Toast.LENGTH_LONG).show();
            return;
        }
        // Create our Adapter
        fileAdapter = new FileListAdapter(this);

        // Every folder except one named "Diabetes" gets a "..." entry, a path that does not exist.
        // For /sdcard/Diabetes/sub this adds /sdcard/Diabetes/sub/..., so tapping it reaches the
        // non-existing branch in onItemClick.
        if(!dir.getName().equals("Diabetes")) {
            fileAdapter.add(new File(dir.getPath() + "/..."));
        }
        ArrayList<File> sortedList = new ArrayList<>();
        for (File f : files) {
            sortedList.add(f);
        }
        // File sorts by its pathname, so folders and files are mixed together in name order.
        Collections.sort(sortedList);
        for (File file : sortedList) {
            // The name test is case-sensitive: "log.csv" is listed, but "LOG.CSV" is hidden.
            if (file.isDirectory() || file.getName().endsWith(".csv") || file.getName().endsWith(".xml")) {
                fileAdapter.add(file);
            }
        }
        fileListView.setAdapter(fileAdapter);
    }
}
