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
    public final UnitIndex unitIndex;

    /**
     * The binding observes the LiveData itself. A read tells no listener: a change notice on every
     * read made the weight page's binding, which reads this while binding, rebind on every frame.
     */
    public final MutableLiveData<Boolean> getWeightToggle() {
        return weightToggle;
    }

    public WeightViewModel(Application application, DebouncedRepository dataProvider) {
        super(application);
        this.repository = dataProvider;
        // LastNonZeroValueFunction uses this when no measurement has a positive weight.
        this.defaultWeight = 80.0f;

        this.prefs = PreferenceManager.getDefaultSharedPreferences(application);
        this.toggleKey = "KEY_WEIGHT_TOGGLE";
        this.unitIndex = new UnitIndex();
        // Must be assigned before the next line reads it through getWeightToggle.
        this.weightToggle = new MutableLiveData<>();

        // Seeded from the flag stored under toggleKey, or false when none is stored.
        getWeightToggle().setValue(prefs.getBoolean(toggleKey, false));
    }

    /** The weight unit stored under WEIGHT_UNIT, as the Settings screen stores it: 0 kg, 1 lbs. */
    public final class UnitIndex {
        /** Stores the other unit. */
        public void next() {
            prefs.edit().putInt("WEIGHT_UNIT", prefs.getInt("WEIGHT_UNIT", 0) == 1 ? 0 : 1).apply();
        }
    }
}
