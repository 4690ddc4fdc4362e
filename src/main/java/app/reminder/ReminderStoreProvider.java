/*
 * Reminder editor backed by the repository fixed at construction, while the reminder id is fetched
 * from the owning ReminderPickerActivity on every call.
 */
package app.reminder;

import android.content.Context;

import app.csv.DataRepository;

public final class ReminderStoreProvider extends ReminderEditor {
    public final ReminderPickerActivity owner;
    public final DataRepository store;

    public ReminderStoreProvider(ReminderPickerActivity owner, Context context, DataRepository store) {
        super(context);
        this.owner = owner;
        this.store = store;
    }

    @Override
    public final DataRepository getRepository() {
        return this.store;
    }

    @Override
    public final long getReminderId() {
        return owner.getReminderId();
    }
}
