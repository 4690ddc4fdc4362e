/*
 * Handles a tap in the glucose unit dialog. Index 0 saves mg/dl and index 1 saves mmol/l through
 * UnitManager.saveScrollerUnit, which also converts the stored samples. The selection callback and
 * the data store listeners are then told about the choice.
 */
package app.unit;

import android.app.Activity;
import android.content.DialogInterface;

import app.export.DataStoreWrapper;

public class GlucoseUnitClickListener implements DialogInterface.OnClickListener {

    public final Activity context;
    public final SelectionCallback listener;

    /**
     * @param context - used to save the chosen unit
     * @param listener - notify listener about unit change
     */
    public GlucoseUnitClickListener(UnitChoiceDialog parent, Activity context, SelectionCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // These indexes follow the item order mg/dl, mmol/l built in UnitChoiceDialog; any other
        // index does nothing.
        switch (which) {
            case 0:
                UnitManager.saveScrollerUnit(UnitManager.SCROLLER_UNIT_MGDL, context);
                // The unit is saved even without a callback, but the data store listeners are
                // notified here only when one was given.
                if (listener != null) {
                    listener.onUnitSelected(UnitManager.SCROLLER_UNIT_MGDL);
                    DataStoreWrapper.getInstance().notifyListeners();
                }
                break;

            case 1:
                UnitManager.saveScrollerUnit(UnitManager.SCROLLER_UNIT_MMOL, context);
                if (listener != null) {
                    listener.onUnitSelected(UnitManager.SCROLLER_UNIT_MMOL);
                    DataStoreWrapper.getInstance().notifyListeners();
                }
                break;
        }
    }
}
