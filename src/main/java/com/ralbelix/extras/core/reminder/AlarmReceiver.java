/*
 * Abstract broadcast receiver base holding only a class-name log tag.
 */
package com.ralbelix.extras.core.reminder;

import android.content.BroadcastReceiver;

abstract public class AlarmReceiver extends BroadcastReceiver {
    final private static String logTag = AlarmReceiver.class.getName();
}
