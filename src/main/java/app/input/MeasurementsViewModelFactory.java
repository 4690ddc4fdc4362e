/*
 * Factory that returns a MeasurementsViewModel built on the injected data store wrapper.
 */
package app.input;

import app.export.DataStoreWrapper;

import javax.inject.Inject;

public class MeasurementsViewModelFactory implements i.p.a0.b_2 {

    @Inject
    public DataStoreWrapper data;

    @Inject
    public MeasurementsViewModelFactory() {
    }

    @Override
    public <T extends i.p.z> T a(Class<T> cls) {
        // There is no check here, so a wrapper that was never injected makes the constructor
        // throw.
        return (T) new MeasurementsViewModel(data);
    }
}
