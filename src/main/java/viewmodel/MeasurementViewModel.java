/*
 * Android view model that only holds the repository passed in, which LatestMeasurementCallable
 * reads from.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import app.csv.DebouncedRepository;

public final class MeasurementViewModel
        extends ViewModel {

    public DebouncedRepository repository;

    public MeasurementViewModel(DebouncedRepository dataProvider) {
        this.repository = dataProvider;
    }
}
