/*
 * Provider registered under MenuFragment in MainActivityComponent's map. Each get builds a new
 * MainReportInjectorFactory, whose create returns a ReportInjector over the same main-screen
 * component.
 */
package app.di;

import javax.inject.Provider;

public final class ReportPresenterProvider implements Provider<Object> {
    public final MainActivityComponent mainComponent;

    public ReportPresenterProvider(MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object get() {
        MainActivityComponent component = this.mainComponent;
        MainReportInjectorFactory injectorFactory = new MainReportInjectorFactory(component.appComponent, component.self);
        return injectorFactory;
    }
}
