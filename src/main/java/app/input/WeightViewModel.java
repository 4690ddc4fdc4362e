/*
 * View model for weight input. It keeps the data store, a fixed target weight of 80, and a Boolean
 * toggle whose starting value comes from the default shared preferences. The toggle is exposed
 * through getWeightToggle.
 */
package app.input;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.export.DataStoreWrapper;

public final class WeightViewModel extends BaseViewModel {

    public DataStoreWrapper data;
    public final float targetWeight;
    public final SharedPreferences prefs;
    public final String weightToggleKey;
    public final i.p.r_2<Boolean> weightToggle;

    public WeightViewModel(Application app, DataStoreWrapper data) {
        super(app);
        if (app == null) {
            f.t.c.i_2.a("app");
            throw null;
        }
        if (data == null) {
            f.t.c.i_2.a("data");
            throw null;
        }

        this.data = data;
        // LatestWeightMapper returns this weight when no sample has a positive value.
        this.targetWeight = 80;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(e);
        this.weightToggleKey = "KEY_WEIGHT_TOGGLE";
        this.weightToggle = new i.p.r_2<>();
        // The toggle is filled from preferences during construction, and a key that is absent
        // reads as false.
        getWeightToggle().b(isWeightToggleOn());
    }

    public final boolean isWeightToggleOn() {
        return this.prefs.getBoolean(this.weightToggleKey, false);
    }

    public final i.p.r_2<Boolean> getWeightToggle() {
        i.p.r_2<Boolean> value;

        try {
            value = this.weightToggle;
        } finally {
            // The finally block runs on every fetch of the toggle, including the fetch inside the
            // constructor.
            callbacks.a(this, 0, null);
        }

        return value;
    }
}
