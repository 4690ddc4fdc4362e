package app.di;

import dagger.android.AndroidInjector;

import app.diabetes.ui.GraphSettingsFragment;

/**
 * Injects a GraphSettingsFragment of the main screen: it only gets the main component's injector map.
 */
public final class ActivityInjectorFactory implements AndroidInjector.Factory<Object> {
    public final MainActivityComponent mainComponent;

    public ActivityInjectorFactory(AppComponent appComponent, MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final AndroidInjector<Object> create(Object o) {
        // throws if the instance is null
        ((GraphSettingsFragment) o).getClass();
        return instance -> ((GraphSettingsFragment) instance).injectorMap = mainComponent.createInjectorMap();
    }
}
