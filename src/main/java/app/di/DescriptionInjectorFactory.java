package app.di;

import com.ralbelix.diabetes.input.DescriptionInputFragment;

import dagger.android.AndroidInjector;
import viewmodel.ItemEditor;

/**
 * DescriptionInputFragment under FragmentScopeComponent: the injector map and the scope's
 * ItemEditor as host, as DescriptionInputFragmentInjector does for the Data tab.
 */
public final class DescriptionInjectorFactory implements AndroidInjector.Factory<Object> {
    public final FragmentScopeComponent fragmentComponent;

    public DescriptionInjectorFactory(AppComponent appComponent, ItemEditComponent activityComponent, FragmentScopeComponent fragmentComponent) {
        this.fragmentComponent = fragmentComponent;
    }

    @Override
    public final AndroidInjector<Object> create(Object o) {
        // throws if the instance is null
        ((DescriptionInputFragment) o).getClass();
        return o1 -> {
            DescriptionInputFragment instance = (DescriptionInputFragment) o1;
            instance.injectorMap = fragmentComponent.createInjectorMap();
            ItemEditor editor = fragmentComponent.activity;
            instance.callback = editor;
            instance.parent = editor;
        };
    }
}
