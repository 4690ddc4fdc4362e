package com.ralbelix.extras.revenue;

import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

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
    ni.a_2.a("Consent status updated: " + consentStatus);
    if(config.dismissed) {
      // Already dismissed
      return;
    }
    if(PreferenceManager.getDefaultSharedPreferences(config.activity)
        .getBoolean("KEY_CONSENT_CONSUMED", false)) {
      return;
    }
    if(information.h()
        && (consentStatus == ConsentStatus.UNKNOWN
            || consentStatus == ConsentStatus.NON_PERSONALIZED)) {
      lb.b_2.a_2 consentBuilder =
          new lb.b_2.a_2(
              config.activity,
              information.b());
      consentBuilder.b = new androidx.fragment.app.w_2()
      {
        @Override
        public void E()
        {
          information.m(ConsentStatus.NON_PERSONALIZED, "programmatic");
          if(null != config.listener) {
            config.listener.E();
          }
          ConsentConfig.markConsentConsumed(config);
        }

        @Override
        public void F()
        {
          if(null != config.listener) {
            config.listener.F();
          }
          ConsentConfig.markConsentConsumed(config);
        }

        @Override
        public void G()
        {
          information.m(ConsentStatus.PERSONALIZED, "programmatic");
          if(null != config.listener) {
            config.listener.G();
          }
          ConsentConfig.markConsentConsumed(config);
        }
      };
      consentBuilder.d =
          config.activity.getApplicationInfo()
              .loadLabel(config.activity
                  .getPackageManager())
              .toString();
      consentBuilder.e = config.privacyPolicyUrl;
      consentBuilder.f = true;
      consentBuilder.g = true;

      if(config.ratingEnabled) {
        consentBuilder.h = true;
      }
      new Handler(Looper.getMainLooper()).post(
          new ActionRunnable(0, consentBuilder));
    }
  }

  @Override
  public final void onFailedToUpdateConsentInfo(String error)
  {
    ni.a_2.a(
        "Consent status failed to update: " + error);
  }
}
