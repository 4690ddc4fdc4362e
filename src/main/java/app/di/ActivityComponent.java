/*
 * Wires dependencies for one InputHost. The constructor stores the app component, the main-screen
 * component and the host, then sets up providers: one per input page, each giving that page's
 * injector, and memoized providers for the presenter and the pager adapter arguments. inject()
 * copies these into the host's fields and gives it a new dispatching injector from
 * createInjectorMap(). The fragments the host contains look up their injectors through that
 * dispatcher, so they resolve through this component's four page entries.
 */
package app.di;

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

import app.factory.ActivityCalendarFactory;
import app.factory.ListDataFactory;
import app.factory.NoRevenueProviderFactory;
import app.ui.filter.TimedRefreshPanel;
import app.util.ContextHelper;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import viewmodel.InputHost;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Scope for one InputHost (the Data tab): injects the host itself and gives the four input pages
 * injectors that hand them this same host. Built by ActivityScopeInjectorFactory.
 */
public final class ActivityComponent implements AndroidInjector<Object> {
    /**
     * Supplies the eight app-wide activity providers put in every map built here, and the
     * application used for the helper's context.
     */
    public final AppComponent appComponent;
    /**
     * Field initializers run before the constructor body, so self is already set when the lambdas
     * below pass it on.
     */
    public final ActivityComponent self = this;
    /**
     * The main screen's component, whose activity the host's presenter is built for.
     */
    public final MainActivityComponent activityModule;
    /**
     * The host this component injects; InstanceFactory wraps it below as the input of the adapter
     * arguments.
     */
    public final InputHost activityScope;

    /**
     * Mapped to PressureInputFragment; unlike the other three pages, this one is a provider class
     * that is given the whole component.
     */
    public PressureInputPresenterProvider pressureInjectorFactory;
    /**
     * Each of these three lambdas builds a new injector factory on every get(), handing it the
     * app, main and this component.
     */
    public Provider<Object> tagsInjectorFactory;
    public Provider<Object> weightInjectorFactory;
    public Provider<Object> descriptionInjectorFactory;

    /**
     * Wrapped in DoubleCheck in the constructor, so every inject() on this component hands out the
     * same presenter.
     */
    public Provider<TimedRefreshPanel> presenterProvider;
    /**
     * Also memoized, so all injections through this component share one set of adapter arguments.
     */
    public Provider<InputHost.Args> adapterProvider;

    public ActivityComponent(AppComponent appComponent, MainActivityComponent mainComponent, InputHost host) {
        this.appComponent = appComponent;
        this.activityModule = mainComponent;
        this.activityScope = host;
        this.pressureInjectorFactory = new PressureInputPresenterProvider(this);
        this.tagsInjectorFactory = () -> new TagsInputFragmentInjectorFactory(appComponent, mainComponent, self);
        this.weightInjectorFactory = () -> new MainWeightInputFragmentInjectorFactory(appComponent, mainComponent, self);
        this.descriptionInjectorFactory = () -> new DescriptionInputFragmentInjectorFactory(appComponent, mainComponent, self);
        // One presenter (the values being entered, timed to now) and one pager adapter per host.
        this.presenterProvider = DoubleCheck.provider(new ActivityCalendarFactory(mainComponent.activityProvider));
        // InstanceFactory is a provider that always returns the given host, so the adapter
        // arguments are built for this same host.
        this.adapterProvider = DoubleCheck.provider(new ListDataFactory(InstanceFactory.create(host)));
    }

    @Override
    public final void inject(Object o) {
        // Only an InputHost is accepted; any other object fails this cast with a
        // ClassCastException.
        InputHost instance = (InputHost) o;
        // A new map on each call, while the presenter and the adapter arguments stay the same
        // across calls because of DoubleCheck.
        instance.injectorMap = createInjectorMap();
        // The helper is given the application context rather than the host.
        Context applicationContext = this.appComponent.application.getApplicationContext();
        instance.helper = new ContextHelper(applicationContext);
        instance.presenter = this.presenterProvider.get();
        instance.tagListFactory = this.adapterProvider.get();
        // DoubleCheck.lazy delays building the holder's value until the host first calls get(),
        // then keeps that value.
        instance.holder = DoubleCheck.lazy(NoRevenueProviderFactory.InstanceHolder.INSTANCE);
    }

    /**
     * A new map on every call: the 8 app-wide activities, InputHost and the four input pages.
     */
    public final DispatchingAndroidInjector<Object> createInjectorMap() {
        // The expected size of 13 matches the entries put below: 8 activities, InputHost and 4
        // input pages. Change it together with the entries.
        MapBuilder builder = MapBuilder.newMapBuilder(13);
        // The eight activity entries reuse AppComponent's providers, the same ones
        // ItemEditComponent puts in its map.
        builder.put(MainActivity.class, appComponent.mainActivityInjectorProvider);
        builder.put(DataFilterCreatorActivity.class, appComponent.dataFilterCreatorInjectorProvider);
        builder.put(ItemEditActivity.class, appComponent.itemEditInjectorProvider);
        builder.put(ItemInfoActivity.class, appComponent.itemInfoInjectorProvider);
        builder.put(ExportDataActivity.class, appComponent.exportDataInjectorProvider);
        builder.put(ImportDataActivity.class, appComponent.importDataInjectorProvider);
        builder.put(DiabetesReminderPickerActivity.class, appComponent.reminderPickerInjectorProvider);
        builder.put(DeviceActivity.class, appComponent.deviceInjectorProvider);
        // InputHost resolves through the main component's provider, not through this scope.
        builder.put(InputHost.class, activityModule.pressureFactory);

        // Looking up one of these classes calls its provider's get(); for the three lambda
        // providers, that builds a new factory each time.
        builder.put(PressureInputFragment.class, pressureInjectorFactory);
        builder.put(TagsInputFragment.class, tagsInjectorFactory);
        builder.put(WeightInputFragment.class, weightInjectorFactory);
        builder.put(DescriptionInputFragment.class, descriptionInjectorFactory);

        Map classInjectors = builder.build();
        // No string-keyed injectors, so lookups go by class only.
        Map keyInjectors = Collections.emptyMap();
        return DispatchingAndroidInjector_Factory.newInstance(classInjectors, keyInjectors);
    }
}
