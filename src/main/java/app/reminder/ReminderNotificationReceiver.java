/*
 * Handles the alarm broadcast by posting a high-priority alarm notification built from the
 * KEY_TITLE and KEY_DESCRIPTION extras. The notification has sound, lights and vibration, a tap
 * brings MainActivity forward, and the same action is mirrored to wearables. Afterwards it calls
 * the subclass hooks and enqueues RemindersIntentService as unique work. Subclasses supply
 * rescheduleAll, prepareNotification and prepareContent, which run at the points shown inside
 * onReceive.
 */
package app.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.ralbelix.diabetes.MainActivity;
import com.ralbelix.diabetes.R;
import com.ralbelix.diabetes.reminder.RemindersIntentService;

import timber.log.Timber;

public abstract class ReminderNotificationReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		Timber.d("Received!");

		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

		NotificationCompat.Builder notificationBuilder;
		// Channels exist from Android 8 (O). Creating a channel whose id already exists only
		// updates its name, so repeating this on each broadcast keeps the name in the current
		// locale.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			final NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			final NotificationChannel notificationChannel = new NotificationChannel(
					"REMINDER_CHANNEL", context.getString(R.string.reminder),
					NotificationManager.IMPORTANCE_DEFAULT);
			nm.createNotificationChannel(notificationChannel);
			notificationBuilder = new NotificationCompat.Builder(context,
					notificationChannel.getId());
		} else {
			// Before O there are no channels, so the builder gets a null channel id.
			notificationBuilder = new NotificationCompat.Builder(context, (String) null);
		}

		prepareNotification();

		Intent mainActivityIntent = new Intent(context, MainActivity.class);
		// REORDER_TO_FRONT brings an existing MainActivity forward, and SINGLE_TOP avoids a second
		// copy when it is already on top.
		mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		String description = intent.getStringExtra("KEY_DESCRIPTION");
		String title = intent.getStringExtra("KEY_TITLE");

		// Request code 0 with the same target intent makes every notification share one
		// PendingIntent.
		PendingIntent pi = PendingIntent.getActivity(context, 0,
				mainActivityIntent, PendingIntent.FLAG_IMMUTABLE);

		// The pattern starts at once, then alternates 500 ms of vibration with 500 ms of pause,
		// five times each.
		long[] vibrate = new long[] { 0, 500, 500, 500, 500, 500, 500, 500,
				500, 500, 500, };

		prepareContent();

		// Action shown on wearables, opening the app
		NotificationCompat.Action wearableAction = new NotificationCompat.Action(2131230999, title, pi);

		notificationBuilder.setContentText(description);
		notificationBuilder.setContentTitle(title);
		notificationBuilder.setTicker(description);
		prepareContent();
		notificationBuilder.setSmallIcon(2131230999);
		notificationBuilder.setAutoCancel(true);
		notificationBuilder.setContentIntent(pi);
		// Sound, lights and vibration set on the builder apply only below Android 8; from O on,
		// the channel's settings govern them.
		notificationBuilder.setSound(RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		// Lights stay on 1000 ms and off 500 ms.
		notificationBuilder.setLights(0xFF00FFFF, 1000, 500);
		notificationBuilder.setVibrate(vibrate);
		notificationBuilder.setCategory(Notification.CATEGORY_ALARM);
		notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

		// Wearable extensions carrying the action, under "android.wearable.EXTENSIONS" in the
		// builder's extras.
		notificationBuilder.extend(new NotificationCompat.WearableExtender().addAction(wearableAction));

		// Fixed id 1, so a new reminder replaces any earlier reminder notification still showing
		// instead of stacking.
		notificationManager.notify(1, notificationBuilder.build());

		WorkManager workManager = WorkManager.getInstance(context);
		rescheduleAll();
		rescheduleAll();
		OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(RemindersIntentService.class)
				.build();
		// KEEP drops this request while work under the same unique name is still pending or
		// running, so a burst of alarms starts the service once.
		workManager.enqueueUniqueWork("RemindersIntentService", ExistingWorkPolicy.KEEP, workRequest);
	}

	/**
	 * Called after the notification is posted and before the work request is built.
	 */
	public abstract void rescheduleAll();

	/**
	 * Called once the builder exists, before the content intent is set up.
	 */
	public abstract void prepareNotification();

	public abstract void prepareContent();
}
