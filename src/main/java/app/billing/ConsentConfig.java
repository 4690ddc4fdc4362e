/*
 * Holds the inputs and flags that ConsentUpdateListener reads when deciding whether to open the
 * consent dialog. Construction also records, in default shared preferences, the first time consent
 * was set up. markConsentConsumed sets the stored flag that makes later consent updates return
 * early.
 */
package app.billing;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.ads.consent.form.ConsentListener;

import i.b.k.k_2;

public class ConsentConfig {
    /**
     * Not set by the constructor, so it starts false; when true, ConsentUpdateListener skips both
     * the consumed check and the location check.
     */
    public boolean forceConsent;

    public boolean isTestMode;

    //internal flags
    public boolean consentShown;
    public k_2 activity;
    public String privacyUrl;

    //provided
    public String publisherId;
    public ConsentListener listener;

    public int formVersion;

    public ConsentConfig(k_2 activity, String privacyUrl, String publisherId, int formVersion, boolean isTestMode, ConsentListener listener) {
        this.activity = activity;
        this.privacyUrl = privacyUrl;
        this.publisherId = publisherId;
        this.formVersion = formVersion;
        this.isTestMode = isTestMode;
        this.listener = listener;

        //save timestamp for first time to know when consent was asked for first time
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // A stored 0 means the key is absent, so only the first construction writes a time, and
        // later ones keep the original.
        if (preferences.getLong("CONSENT_TIME_STAMP", 0) == 0) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putLong("CONSENT_TIME_STAMP", System.currentTimeMillis());
            edit.apply();
        }
    }

    /**
     * Uses apply(), so the write is asynchronous, and a read right afterwards in the same process
     * still sees the new value.
     */
    public static void markConsentConsumed(ConsentConfig adConfig) {
        PreferenceManager.getDefaultSharedPreferences(adConfig.activity)
                .edit().putBoolean("KEY_CONSENT_CONSUMED", true).apply();
    }
}
