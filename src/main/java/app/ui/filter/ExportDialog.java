/*
 * Holds the views of an export dialog and derives choices from its radio groups. getExportType
 * maps the type and format groups to an int code, and updateFileTarget writes the destination
 * label. The view fields are not assigned here, so they must be populated before these methods
 * run. The nested ExportTask runs a Task in the background. It locks the orientation and shows a
 * progress dialog kept in the static StringDialog.dialog. Either onPostExecute or onCancelled then
 * dismisses that dialog and restores sensor orientation. Cancelling the dialog cancels the task.
 */
package app.ui.filter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralbelix.diabetes.R;

import app.csv.DebouncedRepository;
import app.csv.FileExporter;
import app.util2.StringDialog;

import tasks.Task;

import java.io.File;

public final class ExportDialog {
    public AsyncTask<Void, Integer, Boolean> exportTask;
    public TextView fileTargetView;
    public RadioGroup destinationGroup;

    public RadioGroup formatGroup;
    public ViewGroup formatContainer;
    public TextView titleView;
    public RadioGroup typeGroup;
    public View rootView;
    public String selectedTarget = null;

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public static void hideKeyboard(final Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = activity.getCurrentFocus();
        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Sets the visibility first, then plays a slide-in from the left for VISIBLE and a slide-out
     * to the right for any other value, such as INVISIBLE or GONE.
     */
    public static void animateVisibility(final Context context, final View view, final int visibility) {
        view.setVisibility(visibility);
        Animation animation;
        if (visibility == View.VISIBLE) {
            animation = AnimationUtils.makeInAnimation(context, true);
        } else {
            animation = AnimationUtils.makeOutAnimation(context, true);
        }
        view.startAnimation(animation);
    }

    /**
     * Returns 0 for XML, 1 for CSV and 2 when no data export is selected.
     */
    public final int getExportType() {
        // Example: with data checked but neither csv nor xml checked, the format group returns -1
        // and the result stays 2. Any type choice other than data gives 2 whatever the format
        // says.
        int checkedId = this.typeGroup.getCheckedRadioButtonId();
        int type = 2;
        if (checkedId == R.id.file_export_radio_data) {
            int checkedDataId = this.formatGroup.getCheckedRadioButtonId();
            if (checkedDataId != R.id.file_export_radio_csv) {
                if (checkedDataId == R.id.file_export_radio_xml) {
                    type = 0;
                }
            } else {
                type = 1;
            }
        }
        return type;
    }

    public final void updateFileTarget() {
        // Any other id leaves the label unchanged. This includes -1, returned when no destination
        // is checked.
        switch (this.destinationGroup.getCheckedRadioButtonId()) {
        case R.id.file_export_radio_save:
        {
            TextView textView = this.fileTargetView;
            String noDataMessage = FileExporter.noDataMessage;
            String exportDirectory = FileExporter.getExportDirectory();
            String separator = File.separator;
            // The label is the export directory, a separator, the current user's name and a
            // trailing separator, like "dir/name/". A null current user would throw here.
            textView.setText(exportDirectory + separator + DebouncedRepository.RepositoryHolder.INSTANCE.getCurrentUser().name + separator);
            break;
        }
        case R.id.file_export_radio_send:
            // The send choice shows a fixed string resource instead of a path.
            this.fileTargetView.setText(R.string.cache);
            break;
        default:
            break;
        }
    }

    /**
     * Runs an export Task off the main thread behind a cancellable progress dialog held in
     * StringDialog.dialog.
     */
    public static final class ExportTask extends AsyncTask<Void, Integer, Boolean> {
        public Activity activity;

        public Task exportJob;

        public ExportTask(final Activity activity, final Task job) {
            super();
            this.activity = activity;
            exportJob = job;
        }

        @Override
        public final Boolean doInBackground(final Void... params) {
            // The Task runs synchronously on the worker thread. The result is always null, and
            // onPostExecute never reads it.
            Task job = this.exportJob;
            job.execute();
            return null;
        }

        @Override
        public final void onCancelled() {
            // Once cancel succeeds, AsyncTask calls onCancelled instead of onPostExecute, so the
            // dialog cleanup has to be repeated here.
            super.onCancelled();
            AlertDialog progressDialog = StringDialog.dialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
                StringDialog.dialog = null;
            }
            // SCREEN_ORIENTATION_SENSOR lets rotation follow the device again.
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            // The Task is also told to stop, because AsyncTask cancellation only interrupts the
            // worker thread and sets a flag.
            this.exportJob.cancel();
        }

        @Override
        public final void onPostExecute(final Boolean result) {
            super.onPostExecute(result);
            AlertDialog progressDialog = StringDialog.dialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
                // The static slot is cleared so a later onPreExecute does not find a stale dialog.
                StringDialog.dialog = null;
            }
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Lock the current orientation while the export runs.
            this.activity.setRequestedOrientation(this.activity
                    .getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Context context = this.activity;
            DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog, for example with the back key, cancels the task with
                    // interruption. That leads to onCancelled.
                    ExportTask.this.cancel(true);
                }
            };
            // Only one progress dialog is kept in the shared static slot. A showing dialog is
            // dismissed before the new one replaces it.
            Dialog existing = StringDialog.dialog;
            if (existing != null && existing.isShowing()) {
                StringDialog.dialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.dialog_progress, null);
            builder.setView(view);
            builder.setCancelable(true);
            builder.setOnCancelListener(cancelListener);
            StringDialog.dialog = builder.create();
            StringDialog.dialog.show();
        }
    }
}
