/*
 * Creates a FragmentScopeComponent for a given ItemEditor. create casts and null-checks its
 * argument, then builds a new scope from the stored app component, the ItemEditComponent and that
 * editor, so each call gets fresh providers and fresh DoubleCheck caches.
 */
package app.di;

import dagger.android.AndroidInjector;

import viewmodel.ItemEditor;

public final class FragmentScopeInjectorFactory implements AndroidInjector.Factory<Object> {
    public final AppComponent appComponent;
    public final ItemEditComponent activityComponent;

    public FragmentScopeInjectorFactory(AppComponent appComponent, ItemEditComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final AndroidInjector<Object> create(Object o) {
        ItemEditor editor = (ItemEditor) o;
        // throws if the instance is null
        editor.getClass();
        return new FragmentScopeComponent(this.appComponent, this.activityComponent, editor);
    }
}
