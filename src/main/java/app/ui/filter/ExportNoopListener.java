/*
 * Radio group listener whose only effect on each checked change is to hide the activity's soft
 * keyboard, using the focused view's window token.
 */
package app.ui.filter;

import android.app.Activity;
import android.widget.RadioGroup;

public final class ExportNoopListener implements RadioGroup.OnCheckedChangeListener {
    public final Activity activity;
    public final ExportDialog dialog;

    public ExportNoopListener(final ExportDialog dialog, final Activity activity) {
        super();
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        ExportDialog.hideKeyboard(this.activity);
    }
}
