/*
 * Base screen for the reminder list. Subclasses supply the repository, the scheduler and the
 * picker preparation. Each time the screen resumes, it loads all reminders, refills the adapter
 * and re-arms each reminder's alarms. Create and edit open DiabetesReminderPickerActivity, and
 * edit passes the id under REMINDER_ID. Delete runs on the io scheduler and shows errors in a
 * toast. On Android 13 and later, it offers a dialog asking for notification permission when that
 * permission is missing.
 */
package app.reminder;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.ralbelix.diabetes.R;
import com.ralbelix.diabetes.reminder.DiabetesReminderPickerActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

import actionlist.ActionListActivity;
import actionlist.ActionListAdapter;
import app.csv.DataRepository;
import app.csv.DebouncedRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class ReminderListActivity extends ActionListActivity
		implements ReminderListAdapter.ReminderListHost {
	/**
	 * Built lazily by createAdapter and reused after that; this activity acts as both the action
	 * listener and the host.
	 */
	public ReminderListAdapter adapter;

	public Disposable reminderSubscription;

	/**
	 * Set in onCreate from createReminderStore. onResume, onDelete and the adapter's check box all
	 * read it.
	 */
	public DataRepository reminderStore;

	// ======================================================================

	public abstract DebouncedRepository createReminderStore();

	public abstract void prepareForPicker();

	public abstract AlarmScheduler getReminderScheduler();

	// ======================================================================

	@Override
	public final ActionListAdapter<Reminder> createAdapter() {
		if (this.adapter == null) {
			this.adapter = new ReminderListAdapter(this, this, this);
		}
		return this.adapter;
	}

	@Override
	public final void onCreateItem() {
		prepareForPicker();
		Intent intent = new Intent(this, DiabetesReminderPickerActivity.class);
		startActivity(intent);
	}

	@Override
	public final void onEdit(Object item) {
		Reminder reminder = (Reminder) item;
		prepareForPicker();
		Intent intent = new Intent(this, DiabetesReminderPickerActivity.class);
		intent.putExtra("REMINDER_ID", reminder.id);
		startActivity(intent);
	}

	@Override
	public final void onDelete(Object item) {
		Reminder reminder = (Reminder) item;
		// The delete runs on the io scheduler and its result is delivered on the main thread. An
		// error shows the throwable's message as a long toast, or "null" when the throwable has no
		// message.
		reminderStore.deleteEntryAsync(reminder)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe((done, error) -> {
					if (error != null) {
						Toast.makeText(this, String.valueOf(((Throwable) error).getMessage()), Toast.LENGTH_LONG).show();
					}
				});
	}

	// ======================================================================

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.reminderStore = createReminderStore();
		// Notification permission exists only from Android 13 (TIRAMISU), so earlier versions skip
		// the dialog. Cancel just closes it, and OK goes through PermissionRequestListener.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
				MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(ReminderListActivity.this);

				builder.setTitle(R.string.request_permission);
				builder.setMessage(R.string.request_permission_message);
				builder.setPositiveButton(R.string.OK, new PermissionRequestListener(ReminderListActivity.this));
				builder.setNegativeButton(R.string.Cancel, null);
				builder.show();
			}
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Disposing stops a load started in onResume from touching the adapter after the pause.
		// The field is null only if onResume has never run.
		if (this.reminderSubscription != null) {
			this.reminderSubscription.dispose();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Consumer<List<Reminder>> onLoaded = new Consumer<List<Reminder>>() {
			@Override
			public final void accept(List<Reminder> loaded) {
				// Clearing first makes each emission replace the list instead of appending to it.
				createAdapter().clear();
				for (Reminder r : loaded) {
					createAdapter().add(r);
					getReminderScheduler();
					// Every loaded reminder is re-armed, or cancelled if disabled, each time the
					// screen resumes.
					AlarmScheduler.scheduleAlarm(ReminderListActivity.this, r);
				}
			}
		};
		// Load errors are swallowed, leaving the list as it was.
		LoadErrorConsumer onError = new LoadErrorConsumer();
		this.reminderSubscription = reminderStore.getAllEntries()
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(onLoaded, onError);
	}

}
