/*
 * Creates TagsInputFragment injectors bound to one ActivityComponent. create casts and null-checks
 * its argument, then returns a new TagsInputFragmentInjector, which only receives the fragment
 * when inject runs.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.ralbelix.diabetes.input.TagsInputFragment;

public final class TagsInputFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
    public final ActivityComponent scopeComponent;

    public TagsInputFragmentInjectorFactory(AppComponent appComponent, MainActivityComponent mainComponent, ActivityComponent scopeComponent) {
        this.scopeComponent = scopeComponent;
    }

    @Override
    public final AndroidInjector<Object> create(Object o) {
        // throws if the instance is null
        ((TagsInputFragment) o).getClass();
        return new TagsInputFragmentInjector(scopeComponent);
    }
}
