/*
 * On any change in the radio group it is attached to, hides the soft keyboard and recomputes the
 * file-target label from the destination group. The checkedId argument is ignored.
 */
package app.ui.filter;

import android.app.Activity;
import android.widget.RadioGroup;

public final class ExportModeListener implements RadioGroup.OnCheckedChangeListener {
    public final Activity activity;
    public final ExportDialog dialog;

    public ExportModeListener(final ExportDialog dialog, final Activity activity) {
        super();
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        ExportDialog.hideKeyboard(this.activity);
        this.dialog.updateFileTarget();
    }
}
