/*
 * Builds the injector for one InputHost. create casts the object to InputHost and rejects null,
 * then returns a new ActivityComponent that holds the stored app and main-screen components
 * together with that host.
 */
package app.di;

import dagger.android.AndroidInjector;

import viewmodel.InputHost;

public final class ActivityScopeInjectorFactory implements AndroidInjector.Factory<Object> {
    public final AppComponent appComponent;
    public final MainActivityComponent mainComponent;

    public ActivityScopeInjectorFactory(AppComponent appComponent, MainActivityComponent mainComponent) {
        this.appComponent = appComponent;
        this.mainComponent = mainComponent;
    }

    @Override
    public final AndroidInjector<Object> create(Object o) {
        // An argument that is not an InputHost fails here with ClassCastException, before any
        // component is built.
        InputHost host = (InputHost) o;
        // throws if the instance is null
        host.getClass();
        return new ActivityComponent(this.appComponent, this.mainComponent, host);
    }
}
