/*
 * Shows a dialog that cannot be cancelled, asking for the glucose unit. A pick is handled by a
 * UnitChoiceListener that gets the activity and the callback held when show runs.
 */
package app.units;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.ralbelix.diabetes.R;

import ui.DialogView;

public class UnitSelectionDialog implements DialogView {

    public Activity activity;

    public UnitPickerPresenter.ChoiceCallback presenterCallback;

    public UnitSelectionDialog(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        final Activity callerActivity = activity;
        // Read once here, so changing presenterCallback after show has no effect on the open
        // dialog.
        final PresenterCallback callback = presenterCallback;
        AlertDialog.Builder builder =
                new AlertDialog.Builder(callerActivity);
        builder.setCancelable(false);
        builder.setTitle(R.string.choose_glucose_unit);
        CharSequence[] units = { "mg/dl", "mmol/l" };
        UnitChoiceListener listener = new UnitChoiceListener(callerActivity, callback);
        builder.setItems(units, listener);
        builder.create().show();
    }

    @Override
    public final void dismiss() {

    }

}
