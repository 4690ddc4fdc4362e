/*
 * Asks for confirmation and, on OK, resets the data store's database for the current user, then
 * notifies the store's listeners. Cancel only dismisses the dialog.
 */
package b.a.a.dataactions;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.picker.binding.action.Action;
import app.export.DataStoreWrapper;
import app.export.User;

import com.ralbelix.diabetes.R;

public class EraseDataAction implements Action {
    public Activity activity;

    public EraseDataAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.dialog_title_erase_data))
                .setMessage(activity.getString(R.string.dialog_message_erase_data))
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        DataStoreWrapper data = DataStoreWrapper.getInstance();
                        User user = data.getUser();
                        // Listeners are notified only after the reset, so they see the reset data.
                        data.database.reset(user);
                        data.notifyListeners();
                    }
                })
                .setNegativeButton(R.string.Cancel, null)
                .show();
    }

    @Override
    public void cleanup() {
        // Cleanup not required.
    }
}
