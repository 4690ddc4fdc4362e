package com.ralbelix.extras.revenue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class ConsentConfig
{
  public final String                               publisherId;
  public final androidx.appcompat.app.g_2                      activity;
  public final String                               privacyPolicyUrl;
  public boolean                                    ratingEnabled;
  public boolean                                    dismissed;
  public int                                        ratingLevel;
  public androidx.fragment.app.w_2 listener;
  public ConsentConfig(
      androidx.appcompat.app.g_2 activity, String publisherId, String privacyPolicyUrl,
      int ratingLevel, boolean ratingEnabled,
      ConsentDialogListener listener)
  {
    this.activity = activity;
    this.publisherId = publisherId;
    this.privacyPolicyUrl = privacyPolicyUrl;
    this.ratingLevel = ratingLevel;
    this.ratingEnabled = ratingEnabled;
    this.listener = listener;
    SharedPreferences sp =
        PreferenceManager.getDefaultSharedPreferences(activity);
    String consentTimestamp = "CONSENT_TIME_STAMP";
    long lastWarning = sp.getLong(consentTimestamp, 0);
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
    sp.edit()
        .putBoolean("KEY_CONSENT_CONSUMED", true)
        .apply();
  }
}
