package app.di;

import dagger.android.AndroidInjector;

import app.diabetes.ui.HistoryFragment;

/**
 * Injects a HistoryFragment of the main screen: it only gets the main component's injector map.
 */
public final class ItemInjectorFactory implements AndroidInjector.Factory<Object> {
    public final MainActivityComponent mainComponent;

    public ItemInjectorFactory(AppComponent appComponent, MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final AndroidInjector<Object> create(Object o) {
        // throws if the instance is null
        ((HistoryFragment) o).getClass();
        return instance -> ((HistoryFragment) instance).injectorMap = mainComponent.createInjectorMap();
    }
}
