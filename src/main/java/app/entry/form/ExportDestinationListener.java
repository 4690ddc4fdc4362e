/*
 * Hides the soft keyboard through the export controller whenever a different destination radio
 * button is chosen; the checked id itself is ignored.
 */
package app.entry.form;

import android.app.Activity;
import android.widget.RadioGroup;

public class ExportDestinationListener implements RadioGroup.OnCheckedChangeListener
{
    public final Activity activity;
    public final ExportController dialog;

    public ExportDestinationListener(ExportController dialog, Activity activity)
    {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        dialog.hideKeyboard(activity);
    }
}
