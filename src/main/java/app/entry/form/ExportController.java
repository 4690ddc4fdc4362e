/*
 * Gathers the pieces of an export panel: hiding the soft keyboard, labelling the chosen export
 * target, sliding views in or out, and ProgressTask. ProgressTask runs a BackgroundJob on a worker
 * thread behind a cancelable progress dialog. The dialog lives in the static
 * Helpers.progressDialog, so only one is tracked at a time; ProgressTask replaces any showing
 * dialog on start and dismisses and clears it on finish or cancel. The screen orientation is
 * locked while the job runs and handed back to the sensor afterwards.
 */
package app.entry.form;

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
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.export.FileExporter;

import com.ralbelix.diabetes.R;

import common.util.Helpers;

import lib.task.BackgroundJob;

public class ExportController {

    public ViewGroup panel;
    public TextView statusText;
    public TextView exportLabel;
    public RadioGroup exportRadios;
    public RadioGroup saveRadios;
    public RadioGroup sendRadios;

    public View progressContainer;
    public AsyncTask<Void, Integer, Boolean> exportTask;


    public final void hideKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = context.getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public final void updateExportLabel() {
        // Radio ids other than these two leave the label unchanged.
        switch (exportRadios.getCheckedRadioButtonId()) {
            case R.id.file_export_radio_send:
                exportLabel.setText(R.string.cache);
                break;
            case R.id.file_export_radio_save:
                // The save option shows the user file path built from an empty name.
                exportLabel.setText(FileExporter.getUserFilePath(""));
                break;
        }
    }

    /**
     * The visibility changes at once; the animation slides the view in for VISIBLE and out for any
     * other value, including INVISIBLE and GONE.
     */
    public final void setVisibilityAnimated(Context context, View view, int viewVisibility) {
        view.setVisibility(viewVisibility);
        if (viewVisibility == View.VISIBLE) {
            view.startAnimation(AnimationUtils.makeInAnimation(context, true));
        } else {
            view.startAnimation(AnimationUtils.makeOutAnimation(context, true));
        }
    }

    public static class ProgressTask extends AsyncTask<Void, Integer, Boolean> {

        public Activity activity;
        public BackgroundJob worker;

        public ProgressTask(Activity activity, BackgroundJob worker) {
            this.activity = activity;
            this.worker = worker;

        }

        @Override
        public Boolean doInBackground(Void... arg0) {
            worker.run();
            // Returns null, so onPostExecute always receives a null result.
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Locks the activity to its current orientation, landscape or else portrait, until
            // onPostExecute or onCancelled sets it back to sensor.
            activity.setRequestedOrientation(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // cancel(true) may interrupt the worker thread, and AsyncTask then calls
                    // onCancelled instead of onPostExecute.
                    cancel(true);
                }
            };
            // A dialog still showing from an earlier task is dismissed before the static field is
            // overwritten.
            Dialog current = Helpers.progressDialog;
            if (current != null && current.isShowing()) {
                Helpers.progressDialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            builder.setView(inflater.inflate(lib.R.layout.dialog_progress, null));
            builder.setCancelable(true);
            builder.setOnCancelListener(cancelListener);
            Helpers.progressDialog = builder.create();
            Helpers.progressDialog.show();
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            Dialog current = Helpers.progressDialog;
            if (current != null) {
                current.dismiss();
                Helpers.progressDialog = null;
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            Dialog current = Helpers.progressDialog;
            if (current != null) {
                current.dismiss();
                Helpers.progressDialog = null;
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            // The job's own cancel hook runs last, after the dialog is gone and the orientation is
            // released.
            worker.onCancelled();
        }
    }

}
