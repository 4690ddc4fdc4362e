/*
 * Logs each translator state change to analytics under a short label for the application.
 */
package app.listeners;

import com.ralbelix.diabetes.DiabetesApplication;

import app.analytics.AnalyticsHelper;
import mobi.obsario.translation.Translator;

public final class TranslatorStateListener implements Translator.OnStateChangedListener {
    public final DiabetesApplication app;

    public TranslatorStateListener(final DiabetesApplication app) {
        this.app = app;
    }

    @Override
        public void onStateChanged(final Translator.State state) {
            // States are compared by identity with each singleton INSTANCE, so at most one label
            // is logged per call. A state outside these five, or a non-singleton instance, logs
            // nothing.
            if (state == Translator.State.Initialising.INSTANCE) {
                AnalyticsHelper.logTranslationState(app, "init");
            }
            if (state == Translator.State.LocaleNotSupported.INSTANCE) {
                AnalyticsHelper.logTranslationState(app, "not_supported");
            }
            if (state == Translator.State.TranslationNotRequired.INSTANCE) {
                AnalyticsHelper.logTranslationState(app, "translation_not_required");
            }
            if (state == Translator.State.Ready.INSTANCE) {
                AnalyticsHelper.logTranslationState(app, "ready");
            }
            if (state == Translator.State.Unavailable.INSTANCE) {
                AnalyticsHelper.logTranslationState(app, "unavailable");
            }
        }
}
