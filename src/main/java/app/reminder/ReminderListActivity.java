package app.reminder;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.ralbelix.diabetes.R;
import com.ralbelix.diabetes.reminder.DiabetesReminderPickerActivity;

import java.util.List;

import actionlist.ActionListActivity;
import actionlist.ActionListAdapter;
import alarms.Scheduler;
import app.csv.DataRepository;
import app.csv.DebouncedRepository;

/**
 * Shows the reminders. Each resume reloads them and sets or cancels the alarms of every one.
 */
public abstract class ReminderListActivity extends ActionListActivity
		implements ReminderListAdapter.ReminderListHost {
	public ReminderListAdapter adapter;

	public kc.f_2 reminderSubscription;

	public DataRepository reminderStore;

	// ======================================================================

	public abstract DebouncedRepository createReminderStore();

	public abstract void prepareForPicker();

	public abstract Scheduler getReminderScheduler();

	// ======================================================================

	@Override
	public final ActionListAdapter<Reminder> createAdapter() {
		// There is one adapter per activity. The load callback calls this repeatedly and gets the
		// same instance.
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
	public final void onEditReminder(Object item) {
		Reminder reminder = (Reminder) item;
		prepareForPicker();
		Intent intent = new Intent(this, DiabetesReminderPickerActivity.class);
		intent.putExtra("REMINDER_ID", reminder.id);
		startActivity(intent);
	}

	@Override
	public final void onDeleteReminder(Object item) {
		Reminder reminder = (Reminder) item;
		hf.i_2 deletion = reminderStore.deleteEntryAsync(reminder)
				.l(pc.a_2.c).g(xb.a_2.a());
		a1.d_2 onDone = new a1.d_2();
		deletion.j(new ec.b_2<>(onDone));
	}

	// ======================================================================

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.reminderStore = createReminderStore();
		// POST_NOTIFICATIONS is a runtime permission from API 33. The dialog appears on every
		// create while it is not granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
				g6.b_2 builder = new g6.b_2(ReminderListActivity.this);

				builder.j(R.string.request_permission);
				builder.f();
				builder.i(R.string.OK, new PermissionRequestListener(ReminderListActivity.this));
				// Cancel only dismisses the dialog, with no request.
				builder.g(R.string.Cancel, null);
				builder.e();
			}
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Paired with the subscription made in onResume, which each resume replaces.
		if (this.reminderSubscription != null) {
			lc.e_2.f(this.reminderSubscription);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		wb.a_2 entries = reminderStore.getAllEntries()
				.i(pc.a_2.c).f(xb.a_2.a());
		ac.c_2 onLoaded = new ac.c_2() {
			@Override
			public final void accept(Object loaded) {
				// Clearing first makes each emission replace the list instead of appending to it.
				createAdapter().clear();
				for (Reminder r : (List<Reminder>) loaded) {
					createAdapter().add(r);
					getReminderScheduler();
					// Every load goes through AlarmScheduler for each reminder, which also cancels
					// the selected days of disabled reminders.
					AlarmScheduler.scheduleAlarm(ReminderListActivity.this, r);
				}
			}
		};
		LoadErrorConsumer onError = new LoadErrorConsumer();
		kc.f_2 subscriber = new kc.f_2<>(onLoaded, onError);
		entries.g(subscriber);
		this.reminderSubscription = subscriber;
	}

}
