// Stand-in for GoogleApiAvailability of Google Play services base
// (com.google.android.gms:play-services-base), which no registry here serves. The availability
// check is the served basement library's own; no error dialog is ever shown.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.DialogInterface;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public boolean showErrorDialogFragment(Activity activity, int errorCode, int requestCode,
                                           DialogInterface.OnCancelListener cancelListener) {
        return false;
    }
}
