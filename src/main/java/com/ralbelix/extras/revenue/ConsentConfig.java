/*
 * Holds the inputs for the consent flow and, when built, records in default shared preferences the
 * time consent was first configured, writing it only if no timestamp is stored yet.
 * markConsentConsumed sets the preference flag that ConsentUpdateListener checks before offering
 * the dialog.
 */
package com.ralbelix.extras.revenue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.consent.form.ConsentListener;

public final class ConsentConfig
{
  public final String                               publisherId;
  public final AppCompatActivity                       activity;
  public final String                               privacyPolicyUrl;
  public boolean                                    ratingEnabled;
  public boolean                                    dismissed;
  public int                                        days;
  /**
   * Typed as ConsentListener but set from a ConsentDialogListener; ConsentUpdateListener checks it
   * for null before each call.
   */
  public ConsentListener listener;
  public ConsentConfig(
      AppCompatActivity activity, String publisherId, String privacyPolicyUrl,
      int days, boolean ratingEnabled,
      ConsentDialogListener listener)
  {
    this.activity = activity;
    this.publisherId = publisherId;
    this.privacyPolicyUrl = privacyPolicyUrl;
    this.days = days;
    this.ratingEnabled = ratingEnabled;
    this.listener = listener;
    SharedPreferences sp =
        PreferenceManager.getDefaultSharedPreferences(activity);
    String consentTimestamp = "CONSENT_TIME_STAMP";
    long lastWarning = sp.getLong(consentTimestamp, 0);
    // A stored 0, which is also the default when the key is absent, means no timestamp, so later
    // constructions keep the first one.
    if(lastWarning == 0) {
      SharedPreferences.Editor editor = sp.edit();
      editor.putLong(consentTimestamp, System.currentTimeMillis());
      editor.apply();
    }
  }

  public static void markConsentConsumed(ConsentConfig consentConfig)
  {
    SharedPreferences sp =
        PreferenceManager.getDefaultSharedPreferences(consentConfig.activity);
    // apply() writes to disk in the background, but readers in this process see the true flag at
    // once.
    sp.edit()
        .putBoolean("KEY_CONSENT_CONSUMED", true)
        .apply();
  }
}
