/*
 * Handles a pick in the glucose unit dialog. It saves the chosen unit, then, through the presenter
 * held by the callback, shows the matching picker and schedules a repository flush.
 */
package app.units;

import android.app.Activity;
import android.content.DialogInterface;

import app.csv.DebouncedRepository;

public final class UnitChoiceListener implements DialogInterface.OnClickListener {
    
    public final Activity callerActivity;
    
    public final PresenterCallback callback;
    
    public UnitChoiceListener(Activity callerActivity, PresenterCallback callback) {
        this.callerActivity = callerActivity;
        this.callback = callback;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Indexes 0 and 1 follow the "mg/dl", "mmol/l" item order in UnitSelectionDialog; any
        // other index does nothing.
        switch (which) {
            case 0:
                UnitManager.saveScrollerUnit(UnitManager.MGDL, callerActivity);
                // Without a callback the unit is still saved, but no picker is shown and no flush
                // is scheduled. The cast requires a ChoiceCallback, which is what
                // UnitPickerPresenter.show supplies.
                if (callback != null) {
                    ((UnitPickerPresenter.ChoiceCallback) callback).presenter.showPickerForUnit(UnitManager.MGDL);
                    DebouncedRepository.RepositoryHolder.INSTANCE.scheduleFlush();
                }
                break;
            case 1:
                UnitManager.saveScrollerUnit(UnitManager.MMOL, callerActivity);
                if (callback != null) {
                    ((UnitPickerPresenter.ChoiceCallback) callback).presenter.showPickerForUnit(UnitManager.MMOL);
                    DebouncedRepository.RepositoryHolder.INSTANCE.scheduleFlush();
                }
                break;
        }
    }

}
