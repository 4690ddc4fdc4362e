/*
 * Creates WeightInputFragment injectors for an ItemEditor's fragment scope. create casts and
 * null-checks its argument, then returns a new WeightInputFragmentInjector over the stored app
 * component and FragmentScopeComponent, whose ItemEditor the fragment receives.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.ralbelix.diabetes.input.WeightInputFragment;

public final class WeightInputFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
    public final FragmentScopeComponent fragmentComponent;
    public final AppComponent appComponent;

    public WeightInputFragmentInjectorFactory(AppComponent appComponent, ItemEditComponent activityComponent, FragmentScopeComponent fragmentComponent) {
        this.appComponent = appComponent;
        this.fragmentComponent = fragmentComponent;
    }

    @Override
    public final AndroidInjector<Object> create(Object o) {
        // throws if the instance is null
        ((WeightInputFragment) o).getClass();
        return new WeightInputFragmentInjector(appComponent, fragmentComponent);
    }
}
