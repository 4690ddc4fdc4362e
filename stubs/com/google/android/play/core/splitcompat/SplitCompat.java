// Stand-in for Play Core's SplitCompat (com.google.android.play:core), which no registry here
// serves. The app ships no dynamic feature splits, so there is nothing to install.
package com.google.android.play.core.splitcompat;

import android.content.Context;

public class SplitCompat {
    public static boolean install(Context context) {
        return false;
    }

    public static boolean installActivity(Context context) {
        return false;
    }
}
