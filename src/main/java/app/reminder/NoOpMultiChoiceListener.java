/*
 * Ignores each tick in the days dialog; the ticked days are read later from the checked-items
 * array.
 */
package app.reminder;

import android.content.DialogInterface;

public final class NoOpMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i, boolean b) {
    }
}
