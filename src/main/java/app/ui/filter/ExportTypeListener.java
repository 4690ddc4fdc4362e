/*
 * Shows the format container while the data type is checked and hides it otherwise. This matches
 * getExportType, which reads the format group only for data.
 */
package app.ui.filter;

import android.app.Activity;
import android.widget.RadioGroup;

import com.ralbelix.diabetes.R;

public final class ExportTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final Activity activity;
    public final ExportDialog dialog;

    public ExportTypeListener(final ExportDialog dialog, final Activity activity) {
        super();
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        ExportDialog.hideKeyboard(this.activity);
        if (checkedId == R.id.file_export_radio_data) {
            // 0 is View.VISIBLE. animateVisibility sets the same value again and then plays the
            // slide-in animation.
            this.dialog.formatContainer.setVisibility(0);
            ExportDialog.animateVisibility(this.activity, this.dialog.formatContainer, 0);
        } else {
            // 4 is View.INVISIBLE, so the hidden container keeps its layout space.
            this.dialog.formatContainer.setVisibility(4);
            ExportDialog.animateVisibility(this.activity, this.dialog.formatContainer, 4);
        }
    }
}
