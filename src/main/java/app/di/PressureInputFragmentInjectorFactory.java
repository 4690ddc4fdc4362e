package app.di;

import com.ralbelix.diabetes.input.PressureInputFragment;

/**
 * Reached through PressureInputPresenterProvider; every injector it returns shares the
 * ActivityComponent given here.
 */
public final class PressureInputFragmentInjectorFactory implements tb.a_2.a_3 {
    public final ActivityComponent scopeComponent;

    public PressureInputFragmentInjectorFactory(AppComponent appComponent, MainActivityComponent mainComponent, ActivityComponent scopeComponent) {
        this.scopeComponent = scopeComponent;
    }

    /**
     * The cast rejects any object that is not a PressureInputFragment.
     */
    @Override
    public final tb.a_2 a(Object o) {
        // throws if the instance is null
        ((PressureInputFragment) o).getClass();
        return new PressureInputFragmentInjector(scopeComponent);
    }
}
