package app.units;

import android.app.Activity;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.f_2;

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
        // Fields are read once here, so presenterCallback must be set before show is called.
        final Activity callerActivity = activity;
        final PresenterCallback callback = presenterCallback;
        f_2.a_2 builder =
                new f_2.a_2(callerActivity);
        builder.a.m = false;
        builder.d(R.string.choose_glucose_unit);
        // Order must match the index cases in UnitChoiceListener.
        CharSequence[] units = { "mg/dl", "mmol/l" };
        UnitChoiceListener listener = new UnitChoiceListener(callerActivity, callback);
        AlertController.b_2 params = builder.a;
        params.p = units;
        params.r = listener;
        // The built dialog is not kept, so dismiss has nothing to close.
        builder.a().show();
    }

    @Override
    public final void dismiss() {

    }

}
