/*
 * Writes the ads-purchased flag to the default shared preferences under KEY_ADS_PURCHASED, the key
 * AppOpenManager reads before loading or showing an ad.
 */
package com.ralbelix.extras.revenue;

import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;
import java.util.HashMap;

public final class AdPurchaseHelper {

    public static void makeUnmodifiable(@NonNull HashMap skuDetailsMapById) {
        skuDetailsMapById = new HashMap<>(skuDetailsMapById);
        Collections.unmodifiableMap(skuDetailsMapById);
    }

    public static void setAdsPurchased(@NonNull AppCompatActivity activity, boolean purchased) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("KEY_ADS_PURCHASED", purchased).apply();
    }
}
