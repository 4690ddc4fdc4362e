// Stand-in for the Google Mobile Ads Consent SDK (com.google.android.ads.consent:consent-library),
// which no registry here serves. It asks no server: the user counts as outside the EEA, and the
// status stays UNKNOWN until the app sets one.
package com.google.ads.consent;

public class AdProvider {
    private String name;
    private String privacyPolicyUrlString;

    public String getName() {
        return name;
    }

    public String getPrivacyPolicyUrlString() {
        return privacyPolicyUrlString;
    }
}
