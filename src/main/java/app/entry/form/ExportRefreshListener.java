/*
 * On any change in this radio group, hides the keyboard and then asks the export controller to
 * recompute its export label after each new choice.
 */
package app.entry.form;

import android.app.Activity;
import android.widget.RadioGroup;

public class ExportRefreshListener implements RadioGroup.OnCheckedChangeListener
{

    public final Activity activity;
    public final ExportController dialog;

    public ExportRefreshListener(ExportController dialog, Activity activity)
    {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        dialog.hideKeyboard(activity);
        dialog.updateExportLabel();
    }
}
