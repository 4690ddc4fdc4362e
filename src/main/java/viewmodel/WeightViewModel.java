package viewmodel;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import androidx.lifecycle.MutableLiveData;
import app.csv.DebouncedRepository;

public final class WeightViewModel
        extends ObservableViewModel {

    public DebouncedRepository repository;
    public final float defaultWeight;
    public final SharedPreferences prefs;
    public final String toggleKey;
    public final MutableLiveData<Boolean> weightToggle;

    /**
     * Every read also runs registry.notifyChange(this, 0) after the value is taken, including the read in the
     * constructor.
     */
    public final MutableLiveData<Boolean> getWeightToggle() {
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

        this.prefs = PreferenceManager.getDefaultSharedPreferences(application);
        this.toggleKey = "KEY_WEIGHT_TOGGLE";
        // Must be assigned before the next line reads it through getWeightToggle.
        this.weightToggle = new MutableLiveData<>();

        // Seeded from the flag stored under toggleKey, or false when none is stored.
        getWeightToggle().setValue(prefs.getBoolean(toggleKey, false));
    }
}
