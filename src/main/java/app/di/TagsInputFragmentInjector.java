/*
 * Fills a TagsInputFragment from an ActivityComponent. The fragment gets a fresh dispatching
 * injector map, the activityScope host as both callback and parent, and a new TagsViewModelFactory
 * given the DebouncedRepository from RepositoryHolder.INSTANCE.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.ralbelix.diabetes.input.TagsInputFragment;

import app.csv.DebouncedRepository;
import viewmodel.TagsViewModelFactory;

public final class TagsInputFragmentInjector implements AndroidInjector<Object> {
    public final ActivityComponent scopeComponent;

    public TagsInputFragmentInjector(ActivityComponent scopeComponent) {
        this.scopeComponent = scopeComponent;
    }

    @Override
    public final void inject(Object o) {
        TagsInputFragment instance = (TagsInputFragment) o;
        instance.injectorMap = this.scopeComponent.createInjectorMap();
        instance.callback = this.scopeComponent.activityScope;
        // Each inject makes its own factory; only the repository, read from the static holder, is
        // common to all of them.
        TagsViewModelFactory viewModelFactory = new TagsViewModelFactory();
        DebouncedRepository repository = DebouncedRepository.RepositoryHolder.INSTANCE;
        viewModelFactory.repository = repository;
        instance.factory = viewModelFactory;
        instance.parent = this.scopeComponent.activityScope;
    }
}
