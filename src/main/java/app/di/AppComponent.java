/*
 * Builds the application's injection graph and hands each activity a factory for its own injector.
 * The constructor wires one factory provider per activity class. createInjectorMap gathers those
 * eight providers into a class-keyed DispatchingAndroidInjector, and inject stores that dispatcher
 * in the application. When an activity is injected, the dispatcher looks up its class and asks the
 * matching provider for a factory. Several factories only give the activity a fresh dispatcher of
 * its own, while the device screen also gets the presenter, which DoubleCheck memoizes for each
 * AppComponent.
 */
package app.di;

import com.ralbelix.diabetes.DataFilterCreatorActivity;
import com.ralbelix.diabetes.DiabetesApplication;
import com.ralbelix.diabetes.ExportDataActivity;
import com.ralbelix.diabetes.ImportDataActivity;
import com.ralbelix.diabetes.ItemInfoActivity;
import com.ralbelix.diabetes.MainActivity;
import com.ralbelix.diabetes.device.DeviceActivity;
import com.ralbelix.diabetes.input.ItemEditActivity;
import com.ralbelix.diabetes.reminder.DiabetesReminderPickerActivity;

import app.device.listeners.DeviceRecordsPresenter;
import app.device.listeners.PresenterFactory;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import glucose.GlucoseDeviceManager;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root of the injection graph, one per application: injects DiabetesApplication and hands each
 * activity the factory of its own component. The main screen's component (MainActivityComponent)
 * and the scopes below it read the providers here.
 */
public final class AppComponent implements AndroidInjector<DiabetesApplication> {
    /**
     * The application this graph was built for; it is passed, wrapped as an instance provider, to
     * the presenter factory and directly to the glucose device manager.
     */
    public final DiabetesApplication application;

    /**
     * Each provider below is a key's value in createInjectorMap, and none is wrapped in
     * DoubleCheck, so every get() returns a newly made factory.
     */
    public final Provider<AndroidInjector.Factory<?>> mainActivityInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dataFilterCreatorInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> itemEditInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> itemInfoInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> exportDataInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> importDataInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> reminderPickerInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> deviceInjectorProvider;
    /** One presenter, over one glucose meter manager, for the application's life. */
    public final Provider<DeviceRecordsPresenter> devicePresenterProvider;

    public AppComponent(DiabetesApplication application) {
        this.application = application;
        // Every create call builds a new MainActivityComponent over this graph and the given
        // activity. Each MainActivity instance therefore gets its own component, and a
        // non-MainActivity argument fails the cast.
        this.mainActivityInjectorProvider = () -> (AndroidInjector.Factory<Object>) activity -> new MainActivityComponent(this, (MainActivity) activity);
        this.dataFilterCreatorInjectorProvider = () -> new DataFilterCreatorInjectorFactory(this);
        this.itemEditInjectorProvider = () -> (AndroidInjector.Factory<Object>) activity -> new ItemEditComponent(this, (ItemEditActivity) activity);
        // These screens get nothing but the activity-level injector.
        this.itemInfoInjectorProvider = this::activityInjectorFactory;
        this.exportDataInjectorProvider = () -> new ExportDataInjectorFactory(this);
        this.importDataInjectorProvider = this::activityInjectorFactory;
        this.reminderPickerInjectorProvider = this::activityInjectorFactory;
        // DoubleCheck makes both the presenter and the manager lazy: neither is built before the
        // first get(), and every later get() returns the same object.
        this.devicePresenterProvider = DoubleCheck.provider(new PresenterFactory(InstanceFactory.create(application),
                DoubleCheck.provider(() -> new GlucoseDeviceManager(application))));
        // The create argument is not kept. The returned injector casts whatever it injects to
        // DeviceActivity, sets its dispatcher, and reads the presenter provider only at injection
        // time.
        this.deviceInjectorProvider = () -> (AndroidInjector.Factory<Object>) activity -> instance -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector((DeviceActivity) instance, createInjectorMap());
            ((DeviceActivity) instance).manager = devicePresenterProvider.get();
        };
    }

    /**
     * The application's own entry point: DiabetesApplication.applicationInjector().
     */
    public static AndroidInjector.Factory<DiabetesApplication> builder() {
        // Each create call constructs a separate AppComponent, so two calls give two graphs, each
        // with its own memoized presenter.
        return AppComponent::new;
    }

    /**
     * A new injector over the eight activities on every call.
     */
    public DispatchingAndroidInjector<Object> createInjectorMap() {
        // Keys are the concrete activity classes, so an activity whose class is not among these
        // eight finds no factory in the dispatcher.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> classInjectors = MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(8)
                .put(MainActivity.class, mainActivityInjectorProvider)
                .put(DataFilterCreatorActivity.class, dataFilterCreatorInjectorProvider)
                .put(ItemEditActivity.class, itemEditInjectorProvider)
                .put(ItemInfoActivity.class, itemInfoInjectorProvider)
                .put(ExportDataActivity.class, exportDataInjectorProvider)
                .put(ImportDataActivity.class, importDataInjectorProvider)
                .put(DiabetesReminderPickerActivity.class, reminderPickerInjectorProvider)
                .put(DeviceActivity.class, deviceInjectorProvider)
                .build();
        // The string-keyed map is empty, so lookups rely on the class keys alone.
        return DispatchingAndroidInjector_Factory.newInstance(classInjectors, Collections.emptyMap());
    }

    /**
     * Used by the screens that need only a dispatcher. The create argument is ignored, and inject
     * gives whatever instance it receives a new dispatcher from createInjectorMap.
     */
    private AndroidInjector.Factory<DaggerAppCompatActivity> activityInjectorFactory() {
        return activity -> instance -> DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, createInjectorMap());
    }

    @Override
    public void inject(DiabetesApplication instance) {
        // Each injection of the application replaces its dispatcher with a newly built one; no
        // other application field is set.
        DaggerApplication_MembersInjector.injectAndroidInjector(instance, createInjectorMap());
    }
}
