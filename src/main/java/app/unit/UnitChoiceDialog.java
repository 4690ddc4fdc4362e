/*
 * Shows a list dialog that offers the two glucose units. A tap goes to a GlucoseUnitClickListener,
 * which holds the activity and the listener current at show time.
 */
package app.unit;

import android.app.Activity;

import androidx.appcompat.app.AlertController;

import com.ralbelix.diabetes.R;

import common.dialog.ChoiceDialog;

public class UnitChoiceDialog implements ChoiceDialog {

    public Activity activity;
    public SelectionCallback listener;

    public UnitChoiceDialog(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showUnitChoice() {
        Activity context = activity;
        // The field is read once here, so a listener set after showUnitChoice is ignored; a null
        // listener still saves the unit.
        SelectionCallback listener = this.listener;

        i.b.k.j_2.a builder = new i.b.k.j_2.a(context);

        builder.a.o = false;
        builder.a(R.string.choose_glucose_unit);
        // This item order fixes the indexes 0 and 1 that GlucoseUnitClickListener maps to mg/dl
        // and mmol/l.
        CharSequence[] items = { "mg/dl", "mmol/l" };
        GlucoseUnitClickListener glucoseClick = new GlucoseUnitClickListener(this, context, listener);
        AlertController.b_2 params = builder.a;
        params.s = items;
        params.u = glucoseClick;
        builder.a().show();
    }

    @Override
    public void onDismiss() {

    }
}
