/*
 * Turns an alarm broadcast into a reminder notification. onReceive reads the KEY_TITLE and
 * KEY_DESCRIPTION extras, the same keys ReminderScheduler.schedule writes. It builds a
 * notification whose tap and single action open MainActivity, adds that action as wearable
 * extensions and posts the result under the fixed id 1. On API 19 and later it then passes an
 * ACTION_ALARM intent with RemindersIntentService to f_2.a. All state is local to one call.
 */
package app.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import app.picker.binding.StringIds;

import com.ralbelix.diabetes.MainActivity;
import com.ralbelix.diabetes.R;
import com.ralbelix.diabetes.reminder.RemindersIntentService;

import h.a.a.b.a;

import i.i.e.f_2;
import i.i.e.h_2;
import i.i.e.k_2;
import i.i.e.n_2;
import i.i.e.o_2;
import i.i.e.p_2;

import java.util.ArrayList;
import java.util.List;

public abstract class ReminderReceiver extends BroadcastReceiver {
    public static final String TAG = ReminderReceiver.class.getName();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final o_2 notificationManagerCompat = new o_2(context);
        k_2 mBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // API 26 and later require a channel. Creating REMINDER_CHANNEL on every broadcast
            // does not reset the user's settings for an existing channel id.
            final NotificationChannel notificationChannel = new NotificationChannel("REMINDER_CHANNEL", context.getString(StringIds.reminder), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
            mBuilder = new k_2(context, notificationChannel.getId());
        } else {
            // Below API 26 there are no channels, so no channel id is passed.
            mBuilder = new k_2(context, null);
        }

        final Intent resultIntent = new Intent(context, MainActivity.class);
        // REORDER_TO_FRONT with SINGLE_TOP brings an existing MainActivity forward instead of
        // starting another one.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // getStringExtra returns null for a missing extra, so the text may be null.
        final String description = intent.getStringExtra("KEY_DESCRIPTION");
        final String title = intent.getStringExtra("KEY_TITLE");

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every reminder.
        final PendingIntent contentPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Off/on timings in milliseconds, starting with off: no delay, then five 500 ms buzzes
        // separated by 500 ms pauses.
        final long[] pattern = {0, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500};
        final Bundle actionBundle = new Bundle();
        final h_2 notificationAction = new h_2(R.drawable.ic_notification, k_2.d(title), contentPendingIntent, actionBundle, null, null, true, 0, true);

        mBuilder.a(description);
        mBuilder.b(title);
        mBuilder.c(description);
        mBuilder.N.icon = R.drawable.ic_notification;
        mBuilder.a(16, true);
        mBuilder.f = contentPendingIntent;
        mBuilder.a(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        mBuilder.a(-16711681, 1000, 500);
        mBuilder.N.vibrate = pattern;

        final List<h_2> fActions = new ArrayList<>();
        final List<Notification> fPages = new ArrayList<>();

        fActions.add(notificationAction);

        final Bundle wearBundle = new Bundle();
        if (!fActions.isEmpty()) {
            final ArrayList<Parcelable> actionList = new ArrayList<Parcelable>(fActions.size());
            for (final h_2 action : fActions) {
                // From API 20 each action is rebuilt with the platform
                // Notification.Action.Builder; older versions convert it through n_2.a.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    Notification.Action.Builder builder = new Notification.Action.Builder(
                            action.g,
                            action.h,
                            action.i_3
                    );

                    final Bundle actionExtras;
                    if (action.a != null) {
                        // Copying the action's extras keeps the allowGeneratedReplies key out of
                        // the action's own Bundle.
                        actionExtras = new Bundle(action.a);
                    } else {
                        actionExtras = new Bundle();
                    }
                    actionExtras.putBoolean("android.support.allowGeneratedReplies", action.d);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The flag is always stored in the extras, but the platform setter exists
                        // only from API 24.
                        builder.setAllowGeneratedReplies(action.d);
                    }
                    builder.addExtras(actionExtras);
                    if (action.b != null) {
                        for (RemoteInput input : p_2.a(action.b)) {
                            builder.addRemoteInput(input);
                        }
                    }
                    actionList.add(builder.build());
                } else {
                    actionList.add(n_2.a(action));
                }
            }
            // The converted actions are stored under "actions" in a nested Bundle, which is then
            // put under android.wearable.EXTENSIONS.
            wearBundle.putParcelableArrayList("actions", actionList);
        }
        if (!fPages.isEmpty()) {
            wearBundle.putParcelableArray("pages", fPages.toArray(new Notification[fPages.size()]));
        }
        mBuilder.b().putBundle("android.wearable.EXTENSIONS", wearBundle);

        Notification notification = mBuilder.a();
        Bundle extra = a.a(notification);
        // A null extras Bundle counts as no side channel.
        boolean useSideChannel = extra != null && extra.getBoolean("android.support.useSideChannel");
        if (useSideChannel) {
            // Side-channel path: the notification is queued through notificationManagerCompat.a
            // with id 1, and id 1 is cancelled on b_5.
            final o_2.a sideChannelNotifyTask = new o_2.a(notificationManagerCompat.a_4.getPackageName(),1, null, notification);
            notificationManagerCompat.a(sideChannelNotifyTask);
            notificationManagerCompat.b_5.cancel(null, 1);
        } else {
            // The tag is always null and the id is always 1, so every reminder is posted under the
            // same tag and id.
            notificationManagerCompat.b_5.notify(null, 1, notification);
        }

        // Below API 19 no follow-up call is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            f_2.a(
                    context,
                    RemindersIntentService.class,
                    1193230296,
                    new Intent("ACTION_ALARM")
            );
        }
    }
}
