// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
// registry here serves. It asks no ad server: every load succeeds, a banner shows a plain
// placeholder box with the word "Ad", and a full-screen ad, when shown, reports shown and dismissed
// (a rewarded one reports the earned reward).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {
    private AdListener adListener;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The ad that loads is a placeholder: one solid box of the ad's size with the word "Ad". */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setTextColor(Color.BLACK);
            placeholder.setBackgroundColor(Color.rgb(255, 224, 130));
            placeholder.setGravity(Gravity.CENTER);
            addView(placeholder, new LayoutParams(Math.round(adSize.width * density),
                    Math.round(adSize.height * density), Gravity.CENTER_HORIZONTAL));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
