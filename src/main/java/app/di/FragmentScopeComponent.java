/*
 * Injection scope for one ItemEditor, built from the app component and an ItemEditComponent. The
 * constructor wires one provider for each of the four input fragment types, each pointing back at
 * this scope, plus two cached providers fed by the ItemEditComponent's module and measurement
 * providers. inject fills the editor with a fresh dispatching injector map, a ContextHelper, the
 * two cached objects and a lazy holder. createInjectorMap is also what WeightInputFragmentInjector
 * gives its fragment, so that fragment resolves through the same thirteen class entries.
 */
package app.di;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import android.content.Context;

import com.ralbelix.diabetes.DataFilterCreatorActivity;
import com.ralbelix.diabetes.ExportDataActivity;
import com.ralbelix.diabetes.ImportDataActivity;
import com.ralbelix.diabetes.ItemInfoActivity;
import com.ralbelix.diabetes.MainActivity;
import com.ralbelix.diabetes.device.DeviceActivity;
import com.ralbelix.diabetes.input.DescriptionInputFragment;
import com.ralbelix.diabetes.input.ItemEditActivity;
import com.ralbelix.diabetes.input.PressureInputFragment;
import com.ralbelix.diabetes.input.TagsInputFragment;
import com.ralbelix.diabetes.input.WeightInputFragment;
import com.ralbelix.diabetes.reminder.DiabetesReminderPickerActivity;

import app.factory.ItemEditFactory;
import app.factory.ListDataTagsFactory;
import app.factory.NoRevenueProviderFactory;
import app.ui.filter.ItemEditRefreshPanel;
import app.util.ContextHelper;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import viewmodel.InputHost;
import viewmodel.ItemEditor;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class FragmentScopeComponent implements AndroidInjector<Object> {
    public final AppComponent appComponent;
    /**
     * Reference to this scope, which the providers pass on to the injector factories they build.
     */
    public final FragmentScopeComponent self = this;
    public final ItemEditComponent activityComponent;
    /**
     * The ItemEditor this scope was created for; WeightInputFragmentInjector hands it to fragments
     * as both callback and parent.
     */
    public final ItemEditor activity;

    /**
     * Map entries for the four input fragment types. Each get builds a new injector factory, so
     * none of these providers caches anything.
     */
    public PressurePresenterProvider pressureInjectorFactory;
    public DataPresenterProvider tagsInjectorFactory;
    public ItemInfoPresenterProvider weightInjectorFactory;
    public ItemEditPresenterProvider descriptionInjectorFactory;

    /**
     * Wrapped in DoubleCheck, so the first get builds the object and every later get on this scope
     * returns that same instance.
     */
    public Provider<ItemEditRefreshPanel> presenterProvider;
    public Provider<InputHost.Args> secondPresenterProvider;

    public FragmentScopeComponent(AppComponent appComponent, ItemEditComponent activityComponent, ItemEditor activity) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.activity = activity;
        // These fields must be set before createInjectorMap runs, because it puts them into the
        // map.
        this.pressureInjectorFactory = new PressurePresenterProvider(this);
        this.tagsInjectorFactory = new DataPresenterProvider(this);
        this.weightInjectorFactory = new ItemInfoPresenterProvider(this);
        this.descriptionInjectorFactory = new ItemEditPresenterProvider(this);
        // Both cached objects read the ItemEditComponent's measurementProvider and
        // measurementListProvider, so those must already be set on activityComponent when this
        // scope is constructed.
        this.presenterProvider = DoubleCheck.provider(new ItemEditFactory(activityComponent.activityModule, activityComponent.measurementProvider, activityComponent.measurementListProvider));
        // InstanceFactory wraps the editor that is already known as a Provider, so
        // ListDataTagsFactory can take it alongside the other providers.
        this.secondPresenterProvider = DoubleCheck.provider(new ListDataTagsFactory(InstanceFactory.create(activity), activityComponent.measurementProvider, activityComponent.measurementListProvider));
    }

    @Override
    public final void inject(Object o) {
        // An argument that is not an ItemEditor throws ClassCastException.
        ItemEditor instance = (ItemEditor) o;
        instance.injectorMap = createInjectorMap();
        // Uses the application's context, taken from the app component, rather than the editor
        // itself.
        Context applicationContext = this.appComponent.application.getApplicationContext();
        instance.helper = new ContextHelper(applicationContext);
        // presenter and tagListFactory come from the DoubleCheck providers, so injecting twice
        // through one scope gives the same two objects.
        instance.presenter = this.presenterProvider.get();
        instance.tagListFactory = this.secondPresenterProvider.get();
        // The holder is lazy: the shared NoRevenueProviderFactory instance is only asked on the
        // first Lazy.get, and that result is reused after that.
        NoRevenueProviderFactory holderFactory = NoRevenueProviderFactory.InstanceHolder.INSTANCE;
        instance.holder = DoubleCheck.lazy(holderFactory);
    }

    /**
     * Returns a new dispatching injector on each call, over a map of thirteen classes. Eight
     * activity classes go to the app component's providers, ItemEditor goes to the
     * ItemEditComponent's provider, and four input fragments go to this scope's providers.
     */
    public final DispatchingAndroidInjector<Object> createInjectorMap() {
        // The size hint matches the thirteen puts below.
        MapBuilder builder = MapBuilder.newMapBuilder(13);
        builder.put(MainActivity.class, appComponent.mainActivityInjectorProvider);
        builder.put(DataFilterCreatorActivity.class, appComponent.dataFilterCreatorInjectorProvider);
        builder.put(ItemEditActivity.class, appComponent.itemEditInjectorProvider);
        builder.put(ItemInfoActivity.class, appComponent.itemInfoInjectorProvider);
        builder.put(ExportDataActivity.class, appComponent.exportDataInjectorProvider);
        builder.put(ImportDataActivity.class, appComponent.importDataInjectorProvider);
        builder.put(DiabetesReminderPickerActivity.class, appComponent.reminderPickerInjectorProvider);
        builder.put(DeviceActivity.class, appComponent.deviceInjectorProvider);
        // ItemEditor's entry comes from the ItemEditComponent rather than from this scope.
        builder.put(ItemEditor.class, activityComponent.provider);

        builder.put(PressureInputFragment.class, pressureInjectorFactory);
        builder.put(TagsInputFragment.class, tagsInjectorFactory);
        builder.put(WeightInputFragment.class, weightInjectorFactory);
        builder.put(DescriptionInputFragment.class, descriptionInjectorFactory);

        Map classInjectors = builder.build();
        // No string-keyed injectors are used; lookup goes by class alone.
        Map keyInjectors = Collections.emptyMap();
        return DispatchingAndroidInjector_Factory.newInstance(classInjectors, keyInjectors);
    }
}
