package app.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import c0.g0_2;
import c0.n0_2;
import c0.p_2;
import c0.v_2;
import c0.x_2;

import com.ralbelix.diabetes.MainActivity;
import com.ralbelix.diabetes.R;
import com.ralbelix.diabetes.reminder.RemindersIntentService;

import java.util.ArrayList;
import java.util.Collections;

import logging.Logger;

/**
 * Posts the reminder notification for each alarm broadcast, then enqueues RemindersIntentService
 * work. Subclasses supply the three hooks.
 */
public abstract class ReminderNotificationReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		Logger.log("Received!");

		g0_2 notificationManager = new g0_2(context);

		v_2 notificationBuilder;
		// Channels exist from API 26. Creating the same id again does not add a second channel, so
		// this can run on every broadcast.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			final NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			final NotificationChannel notificationChannel = new NotificationChannel(
					"REMINDER_CHANNEL", context.getString(R.string.reminder),
					NotificationManager.IMPORTANCE_DEFAULT);
			nm.createNotificationChannel(notificationChannel);
			notificationBuilder = new v_2(context,
					notificationChannel.getId());
		} else {
			notificationBuilder = new v_2(context, null);
		}

		prepareNotification();

		Intent mainActivityIntent = new Intent(context, MainActivity.class);
		mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// These are the extras AlarmScheduler puts in. getStringExtra yields null for a missing
		// key.
		String description = intent.getStringExtra("KEY_DESCRIPTION");
		String title = intent.getStringExtra("KEY_TITLE");

		// Request code 0 with no update flag means every reminder shares this PendingIntent, which
		// only opens MainActivity. A mutability flag is required when targeting API 31+.
		PendingIntent pi = PendingIntent.getActivity(context, 0,
				mainActivityIntent, PendingIntent.FLAG_IMMUTABLE);

		// Starts at once, then five pairs of 500 ms buzz and 500 ms pause, about 5 s in all.
		long[] vibrate = new long[] { 0, 500, 500, 500, 500, 500, 500, 500,
				500, 500, 500, };

		prepareContent();

		// Action shown on wearables, opening the app
		IconCompat actionIcon = IconCompat.b("", 2131230999);
		Bundle actionExtras = new Bundle();
		CharSequence actionTitle = v_2.b(title);
		// Both lists stay empty, so the action gets null input arrays.
		ArrayList<n0_2> dataOnlyInputs = new ArrayList<>();
		ArrayList<n0_2> remoteInputs = new ArrayList<>();
		n0_2[] dataOnlyInputArray = dataOnlyInputs.isEmpty() ? null
				: dataOnlyInputs.toArray(new n0_2[dataOnlyInputs.size()]);
		n0_2[] remoteInputArray = remoteInputs.isEmpty() ? null
				: remoteInputs.toArray(new n0_2[remoteInputs.size()]);
		p_2 wearableAction = new p_2(actionIcon, actionTitle, pi,
				actionExtras, remoteInputArray, dataOnlyInputArray, true, 0,
				true, false, false);

		notificationBuilder.c(description);
		notificationBuilder.d(title);
		notificationBuilder.w.tickerText = v_2.b(description);
		prepareContent();
		notificationBuilder.w.icon = 2131230999;
		notificationBuilder.e(Notification.FLAG_AUTO_CANCEL, true);
		notificationBuilder.g = pi;
		notificationBuilder.h(RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		Notification baseNotification = notificationBuilder.w;
		// Opaque cyan in ARGB, 1000 ms on and 500 ms off.
		baseNotification.ledARGB = 0xFF00FFFF;
		baseNotification.ledOnMS = 1000;
		baseNotification.ledOffMS = 500;
		// Clearing and then setting the same bit leaves FLAG_SHOW_LIGHTS set.
		baseNotification.flags = baseNotification.flags
				& ~Notification.FLAG_SHOW_LIGHTS
				| Notification.FLAG_SHOW_LIGHTS;
		baseNotification.vibrate = vibrate;
		// From API 26, the channel's importance and settings govern instead of per-notification
		// priority, sound, lights and vibration.
		notificationBuilder.q = Notification.CATEGORY_ALARM;
		notificationBuilder.j = Notification.PRIORITY_HIGH;

		// Wearable extensions carrying the action
		ArrayList<p_2> wearableActions = new ArrayList<>();
		ArrayList<Notification> wearablePages = new ArrayList<>();
		wearableActions.add(wearableAction);
		Bundle wearableExtras = new Bundle();
		// The list always holds the one action, so this branch always runs and fills the "actions"
		// entry of the wearable bundle.
		if (!wearableActions.isEmpty()) {
			ArrayList<Notification.Action> builtActions = new ArrayList<>(
					wearableActions.size());
			for (p_2 action : wearableActions) {
				int sdk = Build.VERSION.SDK_INT;
				IconCompat iconCompat = action.a();
				Icon icon = iconCompat == null ? null
						: IconCompat.a_2.f(iconCompat, null);
				Notification.Action.Builder builder = new Notification.Action.Builder(
						icon, action.i, action.j);
				Bundle extras;
				if (action.a != null) {
					extras = new Bundle(action.a);
				} else {
					extras = new Bundle();
				}
				extras.putBoolean("android.support.allowGeneratedReplies",
						action.d);
				// The builder setter exists only from API 24. The extras key carries the same flag
				// on every level.
				if (sdk >= 24) {
					builder.setAllowGeneratedReplies(action.d);
				}
				if (sdk >= 31) {
					x_2.a(builder, action.k);
				}
				builder.addExtras(extras);
				n0_2[] inputs = action.c;
				if (inputs != null) {
					RemoteInput[] platformInputs = new RemoteInput[inputs.length];
					for (int k = 0; k < inputs.length; k++) {
						platformInputs[k] = n0_2.a(inputs[k]);
					}
					for (RemoteInput input : platformInputs) {
						builder.addRemoteInput(input);
					}
				}
				builtActions.add(builder.build());
			}
			wearableExtras.putParcelableArrayList("actions", builtActions);
		}
		if (!wearablePages.isEmpty()) {
			wearableExtras.putParcelableArray("pages",
					wearablePages.toArray(new Notification[wearablePages.size()]));
		}
		// The wearable bundle goes under "android.wearable.EXTENSIONS" in the builder's extras,
		// which are created here if absent.
		if (notificationBuilder.r == null) {
			notificationBuilder.r = new Bundle();
		}
		notificationBuilder.r.putBundle("android.wearable.EXTENSIONS",
				wearableExtras);

		Notification notify = notificationBuilder.a();

		Bundle notifyExtras = notify.extras;
		if (notifyExtras != null
				&& notifyExtras.getBoolean("android.support.useSideChannel")) {
			// Posted through the side channel service instead of the system
			String packageName = notificationManager.a.getPackageName();
			g0_2.a_2 task = new g0_2.a_2(packageName, notify);
			// The shared instance is created once under the lock on g0_2.f, so concurrent
			// broadcasts reuse it.
			synchronized (g0_2.f) {
				if (g0_2.g == null) {
					Context applicationContext = notificationManager.a
							.getApplicationContext();
					g0_2.g = new g0_2.c_2(applicationContext);
				}
				g0_2.g.t.obtainMessage(0, task).sendToTarget();
			}
			notificationManager.b_4.cancel(null, 1);
		} else {
			// Every reminder posts with tag null and id 1, so a new one replaces any reminder
			// notification still shown.
			notificationManager.b_4.notify(null, 1, notify);
		}

		a2.k_2 workManager = a2.k_2.c(context);
		rescheduleAll();
		rescheduleAll();
		z1.k_2 workRequest = new z1.k_2.a_2(RemindersIntentService.class)
				.a();
		workManager.b("RemindersIntentService",
				Collections.singletonList(workRequest));
	}

	public abstract void rescheduleAll();

	public abstract void prepareNotification();

	public abstract void prepareContent();
}
