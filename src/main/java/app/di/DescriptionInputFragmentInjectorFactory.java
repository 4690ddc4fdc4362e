/*
 * Creates injectors for DescriptionInputFragment that are bound to one ActivityComponent. create
 * casts and null-checks its argument, then wraps the stored component.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.ralbelix.diabetes.input.DescriptionInputFragment;

public final class DescriptionInputFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
    public final ActivityComponent scopeComponent;

    public DescriptionInputFragmentInjectorFactory(AppComponent appComponent, MainActivityComponent mainComponent, ActivityComponent scopeComponent) {
        this.scopeComponent = scopeComponent;
    }

    @Override
    public final AndroidInjector<Object> create(Object o) {
        // throws if the instance is null
        ((DescriptionInputFragment) o).getClass();
        // Each call returns a new injector; the fragment itself is only passed in later, to
        // inject.
        return new DescriptionInputFragmentInjector(scopeComponent);
    }
}
