/*
 * Fills a MenuFragment from a MainActivityComponent. injectorMap gets a freshly built dispatching
 * injector, and hook gets the MainActivity the component was created for.
 */
package app.di;

import dagger.android.AndroidInjector;
import com.ralbelix.diabetes.MenuFragment;

public final class ReportInjector implements AndroidInjector<Object> {
    public final MainActivityComponent mainComponent;

    public ReportInjector(MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final void inject(Object o) {
        MenuFragment instance = (MenuFragment) o;
        instance.injectorMap = this.mainComponent.createInjectorMap();
        instance.hook = this.mainComponent.activity;
    }
}
