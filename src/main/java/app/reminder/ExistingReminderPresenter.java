/*
 * Editing presenter for an existing reminder. Its repository and reminder id both come from the
 * DataStoreWrapper singleton rather than from the constructor. Both overrides first cast the host
 * activity to DiabetesReminderPickerActivity. Any other subtype makes that cast throw
 * ClassCastException, and a null activity reaches throw null, which raises NullPointerException.
 */
package app.reminder;

import android.content.Context;

import app.export.DataStore;
import app.export.DataStoreWrapper;

import com.ralbelix.diabetes.reminder.DiabetesReminderPickerActivity;

public class ExistingReminderPresenter extends EditableReminderPresenter {

    public final ReminderPickerActivity activity;

    public ExistingReminderPresenter(ReminderPickerActivity activity, Context context, Reminder reminder) {
        super(context, reminder);
        this.activity = activity;
    }

    @Override
    public DataStore getRepository() {
        // fails unless the host is a DiabetesReminderPickerActivity
        if ((DiabetesReminderPickerActivity) activity == null) {
            throw null;
        }
        return DataStoreWrapper.getInstance();
    }

    @Override
    public long getReminderId() {
        if ((DiabetesReminderPickerActivity) activity == null) {
            throw null;
        }
        // The value returned as the reminder id is the current user's id from the singleton.
        return DataStoreWrapper.getInstance().getUser().id;
    }
}
