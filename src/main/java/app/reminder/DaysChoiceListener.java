/*
 * Receives single day toggles from the days dialog opened by DaysPickerClickListener; the
 * presenter is passed in at construction.
 */
package app.reminder;

import android.content.DialogInterface;

public class DaysChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    public DaysChoiceListener(final ReminderPresenter presenter) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i, boolean b) {

    }
}
