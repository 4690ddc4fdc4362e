/*
 * Presenter for creating a reminder. The DataStore passed in becomes the repository, and the
 * inherited save calls addEvent on it with the user id from DataStoreWrapper. dayStates keeps the
 * base default of every day selected.
 */
package app.reminder;

import android.content.Context;

import app.export.DataStore;
import app.export.DataStoreWrapper;

import com.ralbelix.diabetes.reminder.DiabetesReminderPickerActivity;

public class NewReminderPresenter extends ReminderPresenter {

    public final ReminderPickerActivity activity;
    /**
     * Holds the DataStore that getRepository returns.
     */
    public final DataStore reminder;

    public NewReminderPresenter(ReminderPickerActivity activity, Context context, DataStore reminder) {
        super(context);
        this.activity = activity;
        this.reminder = reminder;
    }

    @Override
    public DataStore getRepository() {
        return reminder;
    }

    @Override
    public long getReminderId() {
        // fails unless the host is a DiabetesReminderPickerActivity
        if ((DiabetesReminderPickerActivity) activity == null) {
            throw null;
        }
        return DataStoreWrapper.getInstance().getUser().id;
    }
}
