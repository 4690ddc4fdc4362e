package viewmodel;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import androidx.lifecycle.s_2;
import app.csv.DebouncedRepository;

public final class WeightViewModel
        extends ObservableViewModel {

    public DebouncedRepository repository;
    public final float defaultWeight;
    public final SharedPreferences prefs;
    public final String toggleKey;
    public final s_2<Boolean> weightToggle;

    /**
     * Every read also runs registry.notifyChange(this, 0) after the value is taken, including the read in the
     * constructor.
     */
    public final s_2<Boolean> getWeightToggle() {
        try {
            return weightToggle;
        } finally {
            registry.notifyChange(this, 0);
        }
    }

    public WeightViewModel(Application application, DebouncedRepository dataProvider) {
        super(application);
        this.repository = dataProvider;
        // LastNonZeroValueFunction uses this when no measurement has a positive weight.
        this.defaultWeight = 80.0f;

        this.prefs = PreferenceManager.getDefaultSharedPreferences(u);
        this.toggleKey = "KEY_WEIGHT_TOGGLE";
        // Must be assigned before the next line reads it through getWeightToggle.
        this.weightToggle = new s_2<>();

        // Seeded from the flag stored under toggleKey, or false when none is stored.
        getWeightToggle().i(prefs.getBoolean(toggleKey, false));
    }
}
