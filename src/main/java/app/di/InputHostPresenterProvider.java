package app.di;

import javax.inject.Provider;

/**
 * Bound to InputHost in MainActivityComponent's map; get() returns a new
 * ActivityScopeInjectorFactory over the main component on every call.
 */
public final class InputHostPresenterProvider implements Provider<Object> {
    public final MainActivityComponent mainComponent;

    public InputHostPresenterProvider(MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object get() {
        MainActivityComponent component = this.mainComponent;
        return new ActivityScopeInjectorFactory(component.appComponent, component.self);
    }
}
