/*
 * A mutable holder of paywall and ad display options bound to one activity; nothing in it
 * validates or reads the values.
 */
package com.ralbelix.extras.revenue;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable options; only activity is fixed at construction. Defaults are maxLines 3, columns 1 and
 * subscriptionPeriod 5; other fields start as null, false or 0.
 */
public final class PaywallSettings {

    /**
     * Content ratings, each with a short string label. The contentRating field below is a plain
     * String, not this type.
     */
    public enum ContentRating {
        ALL ("G"),
        PARENTAL_GUIDENCE("PG"),
        TEENS("T"),
        MATURE("MA");

        public final String label;
        ContentRating(String label){
            this.label = label;
        }
    }

    public boolean cancelable;
    public final AppCompatActivity activity;
    public boolean fullScreenImage;

    public String contentRating;

    public String rewardedAdUnitId;
    public String publisherId;
    public String privacyPolicyUrl;
    /**
     * bannerAdTokens, interstitialAdTokens and adUnitIds all start as null, so code reading them
     * must handle a missing list.
     */
    public ArrayList<String> bannerAdTokens;

    public int adViewId;
    public int maxLines = 3;

    public boolean showBullets;
    public boolean showTitle;
    public boolean showButton;

    public List<String> adUnitIds;

    public int columns = 1;

    public ArrayList<String> interstitialAdTokens;

    public boolean showClose = false;
    public boolean showProgress = false;
    public int subscriptionPeriod = 5;

    public PaywallSettings(AppCompatActivity activity){
        this.activity = activity;
    }
}
