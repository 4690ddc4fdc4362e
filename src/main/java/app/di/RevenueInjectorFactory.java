package app.di;

import com.ralbelix.extras.revenue.AdCloseFragment;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

/**
 * Injects the main screen's paywall: the main component's injector map and the screen's
 * PurchaseManager, whose offers it shows.
 */
public final class RevenueInjectorFactory implements AndroidInjector.Factory<Object> {
    public final MainActivityComponent mainComponent;

    public RevenueInjectorFactory(AppComponent appComponent, MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final AndroidInjector<Object> create(Object o) {
        // throws if the instance is null
        ((AdCloseFragment) o).getClass();
        return instance -> {
            AdCloseFragment fragment = (AdCloseFragment) instance;
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, mainComponent.createInjectorMap());
            fragment.premiumData = mainComponent.revenueProvider.get();
        };
    }
}
