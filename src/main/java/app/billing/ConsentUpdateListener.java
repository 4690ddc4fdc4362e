/*
 * Decides, on each consent-info update, whether to show the consent dialog. It uses the flags in
 * ConsentConfig, the stored consumed flag and the location and status from ConsentInformation.
 * When shown, each dialog choice is forwarded to config.listener and then marks consent consumed,
 * so later updates return early unless forceConsent is set. The dialog is created on the main
 * looper, and any error while showing it is reported rather than thrown.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.ads.consent.form.ConsentDialog;
import app.ads.consent.form.ConsentListener;
import app.reporting.ErrorReporter;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class ConsentUpdateListener implements ConsentInfoUpdateListener {

    public final ConsentConfig config;
    public final ConsentInformation consentInfo;

    public ConsentUpdateListener(ConsentConfig config, ConsentInformation consentInfo) {
        this.config = config;
        this.consentInfo = consentInfo;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus  consentStatus) {
        // if consent was already shown, stop processing
        if (config.consentShown) {
            return;
        }

        // Using shared prefs we only want to ask for consent once ever. We don't want to ask again.
        if (!config.forceConsent && PreferenceManager.getDefaultSharedPreferences(config.activity).getBoolean("KEY_CONSENT_CONSUMED", false)) {
            return;
        }

        // Short-circuiting on forceConsent first means the location lookup is not evaluated at all
        // when consent is forced.
        if (config.forceConsent
                || consentInfo.f().isRequestLocationInEeaOrUnknown) { //MUST come AFTER forceConsent condition!

            // A PERSONALIZED status does not reopen the dialog unless forced; UNKNOWN and
            // NON_PERSONALIZED do.
            if (config.forceConsent
                    || consentStatus == ConsentStatus.UNKNOWN
                    || consentStatus == ConsentStatus.NON_PERSONALIZED) {

                ConsentDialog.Settings settings = new ConsentDialog.Settings(config.activity, consentInfo.a());
                settings.listener = new ConsentListener() {
                    @Override
                    public void onNonPersonalised() {
                        consentInfo.a(ConsentStatus.NON_PERSONALIZED, "programmatic");
                        if (config.listener != null) {
                           config.listener.onNonPersonalised();
                        }
                        // Marking after forwarding means the next update stops at the stored-flag
                        // check.
                        ConsentConfig.markConsentConsumed(config);
                    }

                    @Override
                    public void onPersonalised() {
                        consentInfo.a(ConsentStatus.PERSONALIZED, "programmatic");
                        if (config.listener != null) {
                            config.listener.onPersonalised();
                        }
                        ConsentConfig.markConsentConsumed(config);
                    }

                    @Override
                    public void onPaid() {
                        if (config.listener != null) {
                            config.listener.onPaid();
                        }
                        // Paying is also marked consumed even though no status is written for it.
                        ConsentConfig.markConsentConsumed(config);
                    }
                };
                settings.appName = config.activity.getApplicationInfo().loadLabel(config.activity.getPackageManager()).toString();
                settings.privacyPolicyUrl = config.publisherId;

                settings.showPersonalisedButton = true;
                settings.showNonPersonalisedButton = true;
                // The personalised and non-personalised buttons are always offered, while the paid
                // button appears only in test mode.
                if (config.isTestMode) settings.showPaidButton = true;

                // Posting to the main looper creates the dialog on the UI thread; a Throwable from
                // construction or show() goes to ErrorReporter instead of propagating.
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        new ConsentDialog(settings.context, settings).show();
                    } catch (Throwable e) {
                        ErrorReporter.report(e);
                    }
                });
            }
        }
    }

    /**
     * A failed update shows nothing and marks nothing consumed, so a later successful update can
     * still show the dialog.
     */
    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
    }
}
