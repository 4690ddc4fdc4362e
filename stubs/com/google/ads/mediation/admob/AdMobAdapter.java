// Stand-in for the AdMob mediation adapter class of the Google Mobile Ads SDK
// (com.google.android.gms:play-services-ads), which no registry here serves. Requests only name it
// as the key of their extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
