package com.ralbelix.extras.revenue;

import androidx.appcompat.app.g_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable options; only activity is fixed at construction. Defaults are maxLines 3, columns 1 and
 * maxItems 5; other fields start as null, false or 0.
 */
public final class PaywallSettings {

    public enum ContentRating {
        /**
         * Each rating carries a short label string that is separate from its constant name.
         */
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
    public final g_2 activity;
    public boolean fullScreen;

    public String contentRating;

    public String title;
    public String subtitle;
    public ArrayList<String> descriptions;

    public int imageRes;
    public int maxLines = 3;

    public boolean showBullets;
    public boolean showTitle;
    public boolean showButton;

    public List<String> bullets;

    public int columns = 1;

    public ArrayList<String> titles;

    public boolean showClose = false;
    public boolean showProgress = false;
    public int maxItems = 5;

    public PaywallSettings(g_2  activity){
        this.activity = activity;
    }
}
