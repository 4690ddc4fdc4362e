/*
 * Gives TagsInputFragment its injector inside an item edit's fragment scope. create() only checks
 * that the instance is non-null. The returned lambda sets the fields when it runs.
 */
package app.di;

import com.ralbelix.diabetes.input.TagsInputFragment;

import app.csv.DebouncedRepository;
import dagger.android.AndroidInjector;
import viewmodel.ItemEditor;
import viewmodel.TagsViewModelFactory;

/**
 * TagsInputFragment under FragmentScopeComponent: the same wiring as TagsInputFragmentInjector,
 * with the scope's ItemEditor as host.
 */
public final class TagsInjectorFactory implements AndroidInjector.Factory<Object> {
    public final FragmentScopeComponent fragmentComponent;

    public TagsInjectorFactory(AppComponent appComponent, ItemEditComponent activityComponent, FragmentScopeComponent fragmentComponent) {
        this.fragmentComponent = fragmentComponent;
    }

    @Override
    public final AndroidInjector<Object> create(Object o) {
        // throws if the instance is null
        ((TagsInputFragment) o).getClass();
        return o1 -> {
            TagsInputFragment instance = (TagsInputFragment) o1;
            // A fresh map from the fragment scope, so tag pages opened inside this fragment
            // resolve in the same scope.
            instance.injectorMap = fragmentComponent.createInjectorMap();
            // Each injection gets its own TagsViewModelFactory, backed by the one shared
            // repository.
            TagsViewModelFactory viewModelFactory = new TagsViewModelFactory();
            viewModelFactory.repository = DebouncedRepository.RepositoryHolder.INSTANCE;
            instance.factory = viewModelFactory;
            // The same editor object serves as both callback and parent.
            ItemEditor editor = fragmentComponent.activity;
            instance.callback = editor;
            instance.parent = editor;
        };
    }
}
