package com.ralbelix.extras.revenue;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

/**
 * Builds AdMob requests from the consent status and the content rating.
 */
public final class AdSettings {
    public final Context context;
    public final PaywallSettings.ContentRating rating;
    public final boolean ratingEnabled;
    public final boolean gdprEnabled;

    public AdSettings(Context context, PaywallSettings.ContentRating rating, boolean ratingEnabled,
                      boolean gdprEnabled) {
        this.context = context;
        this.rating = rating;
        this.ratingEnabled = ratingEnabled;
        this.gdprEnabled = gdprEnabled;
    }

    public AdRequest create() {
        AdRequest.Builder request = new AdRequest.Builder();
        Bundle extras = new Bundle();
        // The extras are attached only when at least one key was put into them.
        boolean extrasNeeded = false;
        // Any status other than PERSONALIZED, UNKNOWN included, asks for non-personalised ads.
        if (gdprEnabled && ConsentInformation.getInstance(context).getConsentStatus()
                != ConsentStatus.PERSONALIZED) {
            extras.putString("npa", "1");
            extrasNeeded = true;
        }
        if (ratingEnabled && rating != null) {
            extras.putString("max_ad_content_rating", rating.label);
            extrasNeeded = true;
        }
        if (extrasNeeded) {
            request.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return request.build();
    }
}
