// Stand-in for the Google Mobile Ads Consent SDK (com.google.android.ads.consent:consent-library),
// which no registry here serves. It asks no server: the user is in the EEA when the device locale's
// country is an EEA country (or it has none), it lists no ad provider, and the status that the app
// sets is kept on the device (UNKNOWN until then).
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
