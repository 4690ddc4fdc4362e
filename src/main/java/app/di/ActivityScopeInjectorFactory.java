package app.di;

import viewmodel.InputHost;

/**
 * Builds a new ActivityComponent per InputHost, so each host gets its own scope over the shared
 * app and main components.
 */
public final class ActivityScopeInjectorFactory implements tb.a_2.a_3 {
    public final AppComponent appComponent;
    public final MainActivityComponent mainComponent;

    public ActivityScopeInjectorFactory(AppComponent appComponent, MainActivityComponent mainComponent) {
        this.appComponent = appComponent;
        this.mainComponent = mainComponent;
    }

    @Override
    public final tb.a_2 a(Object o) {
        InputHost host = (InputHost) o;
        // throws if the instance is null
        host.getClass();
        return new ActivityComponent(this.appComponent, this.mainComponent, host);
    }
}
