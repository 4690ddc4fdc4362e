/*
 * Reacts to a consent-status update by deciding whether to show the consent dialog. Nothing is
 * shown if the config was dismissed or consent was already consumed. Otherwise the dialog appears
 * only for requests in the EEA or an unknown location whose status is UNKNOWN or NON_PERSONALIZED.
 * Each button records the matching status where one applies, forwards to the config's listener and
 * marks consent consumed, so later updates skip the dialog.
 */
package com.ralbelix.extras.revenue;

import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import app.ads.consent.form.ConsentDialog;
import app.ads.consent.form.ConsentListener;

import timber.log.Timber;

public final class ConsentUpdateListener implements ConsentInfoUpdateListener
{
  public final ConsentConfig      config;
  public final ConsentInformation information;

  public ConsentUpdateListener(ConsentConfig config,
      ConsentInformation information)
  {
    this.config = config;
    this.information = information;
  }

  @Override
  public final void onConsentInfoUpdated(ConsentStatus consentStatus)
  {
    Timber.d("Consent status updated: " + consentStatus);
    if(config.dismissed) {
      // Already dismissed
      return;
    }
    // The consumed flag lives in shared preferences, so once any dialog button has been handled
    // the dialog is not offered again, even across launches.
    if(PreferenceManager.getDefaultSharedPreferences(config.activity)
        .getBoolean("KEY_CONSENT_CONSUMED", false)) {
      return;
    }
    // Example: an EEA request with PERSONALIZED status skips the dialog, while one with
    // NON_PERSONALIZED still gets it.
    if(information.isRequestLocationInEeaOrUnknown()
        && (consentStatus == ConsentStatus.UNKNOWN
            || consentStatus == ConsentStatus.NON_PERSONALIZED)) {
      ConsentDialog.Settings consentBuilder =
          new ConsentDialog.Settings(
              config.activity,
              information.getAdProviders());
      consentBuilder.listener = new ConsentListener()
      {
        @Override
        public void onNonPersonalised()
        {
          information.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
          if(null != config.listener) {
            config.listener.onNonPersonalised();
          }
          ConsentConfig.markConsentConsumed(config);
        }

        @Override
        public void onPaid()
        {
          // The paid choice records no consent status; it only forwards and marks consent
          // consumed.
          if(null != config.listener) {
            config.listener.onPaid();
          }
          ConsentConfig.markConsentConsumed(config);
        }

        @Override
        public void onPersonalised()
        {
          information.setConsentStatus(ConsentStatus.PERSONALIZED);
          if(null != config.listener) {
            config.listener.onPersonalised();
          }
          ConsentConfig.markConsentConsumed(config);
        }
      };
      consentBuilder.appName =
          config.activity.getApplicationInfo()
              .loadLabel(config.activity
                  .getPackageManager())
              .toString();
      consentBuilder.privacyPolicyUrl = config.privacyPolicyUrl;
      consentBuilder.showPersonalisedButton = true;
      consentBuilder.showNonPersonalisedButton = true;

      // The paid button is added only when rating is enabled, while both ad-choice buttons are
      // always offered.
      if(config.ratingEnabled) {
        consentBuilder.showPaidButton = true;
      }
      // Posted to the main looper so the dialog is built and shown on the UI thread whichever
      // thread delivered this update; any failure while showing is logged, not thrown.
      new Handler(Looper.getMainLooper()).post(() -> {
        try {
          new ConsentDialog(consentBuilder.context, consentBuilder).show();
        }
        catch(Throwable e) {
          Timber.e(e);
        }
      });
    }
  }

  @Override
  public final void onFailedToUpdateConsentInfo(String error)
  {
    // A failed update is only logged, so no dialog is shown.
    Timber.d(
        "Consent status failed to update: " + error);
  }
}
