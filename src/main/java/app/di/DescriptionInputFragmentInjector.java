/*
 * Fills a DescriptionInputFragment from an ActivityComponent. The fragment gets a freshly built
 * dispatching injector map, and that component's activityScope host is assigned as both callback
 * and parent.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.ralbelix.diabetes.input.DescriptionInputFragment;

import viewmodel.InputHost;

public final class DescriptionInputFragmentInjector implements AndroidInjector<Object> {
    public final ActivityComponent scopeComponent;

    public DescriptionInputFragmentInjector(ActivityComponent scopeComponent) {
        this.scopeComponent = scopeComponent;
    }

    @Override
    public final void inject(Object o) {
        DescriptionInputFragment instance = (DescriptionInputFragment) o;
        // Built anew on each inject, so every fragment gets its own map instance.
        instance.injectorMap = this.scopeComponent.createInjectorMap();
        InputHost host = this.scopeComponent.activityScope;
        instance.callback = host;
        instance.parent = host;
    }
}
