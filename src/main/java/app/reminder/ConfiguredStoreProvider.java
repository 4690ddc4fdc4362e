/*
 * Reminder editor that asks the owning ReminderPickerActivity for its repository and its reminder
 * id on every call, instead of storing either value.
 */
package app.reminder;

import android.content.Context;

import app.csv.DataRepository;

public final class ConfiguredStoreProvider extends SavedReminderEditor {

	public final ReminderPickerActivity owner;

	public ConfiguredStoreProvider(ReminderPickerActivity owner, Context context, Reminder reminder) {
		super(context, reminder);
		this.owner = owner;
	}

	@Override
	public final DataRepository getRepository() {
		return owner.getReminderDao();
	}

	@Override
	public final long getReminderId() {
		return owner.getReminderId();
	}
}
