/*
 * Reacts to the export file-type radio group. After hiding the keyboard, it shows the controller's
 * progress container when the data option is checked and makes it invisible for any other choice.
 * Visibility is set directly and then passed with the same value to the controller's animated
 * setter.
 */
package app.entry.form;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;

import com.ralbelix.diabetes.R;

public class ExportFileTypeListener implements RadioGroup.OnCheckedChangeListener
{
    public final Activity activity;
    public final ExportController dialog;

    public ExportFileTypeListener(ExportController dialog, Activity activity)
    {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        dialog.hideKeyboard(activity);
        if (checkedId == R.id.file_export_radio_data)
        {
            dialog.progressContainer.setVisibility(View.VISIBLE);
            dialog.setVisibilityAnimated(activity, dialog.progressContainer, View.VISIBLE);
        }
        else
        {
            // INVISIBLE keeps the container's space in the layout, so switching types does not
            // shift the views around it.
            dialog.progressContainer.setVisibility(View.INVISIBLE);
            dialog.setVisibilityAnimated(activity, dialog.progressContainer, View.INVISIBLE);
        }
    }
}
