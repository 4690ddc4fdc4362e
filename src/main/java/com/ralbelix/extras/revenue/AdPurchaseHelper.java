package com.ralbelix.extras.revenue;

import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.g_2;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Collections;
import java.util.HashMap;

public final class AdPurchaseHelper implements TextInputLayout.f_2 {

    public static void makeUnmodifiable(@NonNull HashMap skuDetailsMapById) {
        skuDetailsMapById = new HashMap<>(skuDetailsMapById);
        Collections.unmodifiableMap(skuDetailsMapById);
    }

    /**
     * Writes the flag that AppOpenManager reads before it shows ads; apply() writes to disk
     * asynchronously.
     */
    public static void setAdsPurchased(@NonNull g_2 activity, boolean purchased) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("KEY_ADS_PURCHASED", purchased).apply();
    }
}
