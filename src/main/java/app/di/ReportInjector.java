package app.di;

import com.ralbelix.diabetes.MenuFragment;

/**
 * MenuFragment receives the main component's map plus the owning MainActivity as its hook.
 */
public final class ReportInjector implements tb.a_2 {
    public final MainActivityComponent mainComponent;

    public ReportInjector(MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final void a(Object o) {
        MenuFragment instance = (MenuFragment) o;
        instance.injectorMap = this.mainComponent.createInjectorMap();
        instance.hook = this.mainComponent.activity;
    }
}
