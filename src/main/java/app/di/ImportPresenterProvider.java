/*
 * Provider registered under PlotFragment in MainActivityComponent's map, through the field
 * importFactory. Each get returns a new ReminderPickerInjectorFactory2, whose create in turn
 * yields a RevenueInjector2.
 */
package app.di;

import javax.inject.Provider;

public final class ImportPresenterProvider implements Provider<Object> {
    public final MainActivityComponent mainComponent;

    public ImportPresenterProvider(MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object get() {
        MainActivityComponent component = this.mainComponent;
        ReminderPickerInjectorFactory2 injectorFactory = new ReminderPickerInjectorFactory2(component.appComponent, component.self);
        return injectorFactory;
    }
}
