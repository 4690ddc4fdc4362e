package app.di;

import dagger.android.AndroidInjector;

import app.diabetes.ui.HistorySettingsFragment;

/**
 * Injects a HistorySettingsFragment of the main screen: it only gets the main component's injector map.
 */
public final class ViewModelInjectorFactory implements AndroidInjector.Factory<Object> {
    public final MainActivityComponent mainComponent;

    public ViewModelInjectorFactory(AppComponent appComponent, MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final AndroidInjector<Object> create(Object o) {
        // throws if the instance is null
        ((HistorySettingsFragment) o).getClass();
        return instance -> ((HistorySettingsFragment) instance).injectorMap = mainComponent.createInjectorMap();
    }
}
