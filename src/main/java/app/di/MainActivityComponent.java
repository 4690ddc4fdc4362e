/*
 * Injection scope for the main screen, holding the app component and one MainActivity. Its
 * constructor creates eight providers, each building a fragment injector factory that points back
 * at this component, plus a cached PurchaseManager provider. inject gives the activity a fresh
 * sixteen-entry dispatching injector and the cached PurchaseManager. The same createInjectorMap is
 * what ReportInjector, DeviceInjector and RevenueInjector2 assign to MenuFragment,
 * StatisticsFragment and PlotFragment.
 */
package app.di;

import com.ralbelix.diabetes.DataFilterCreatorActivity;
import com.ralbelix.diabetes.ExportDataActivity;
import com.ralbelix.diabetes.ImportDataActivity;
import com.ralbelix.diabetes.ItemInfoActivity;
import com.ralbelix.diabetes.MainActivity;
import com.ralbelix.diabetes.MenuFragment;
import com.ralbelix.diabetes.device.DeviceActivity;
import com.ralbelix.diabetes.input.ItemEditActivity;
import com.ralbelix.diabetes.reminder.DiabetesReminderPickerActivity;
import com.ralbelix.extras.revenue.AdCloseFragment;
import com.ralbelix.extras.revenue.PurchaseManager;
import app.diabetes.ui.GraphSettingsFragment;
import app.diabetes.ui.HistoryFragment;
import app.diabetes.ui.HistorySettingsFragment;
import app.diabetes.ui.PlotFragment;
import statistics.StatisticsFragment;
import viewmodel.InputHost;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class MainActivityComponent implements AndroidInjector<Object> {
    public final AppComponent appComponent;
    /**
     * This component, passed by the providers to the factories they build.
     */
    public final MainActivityComponent self = this;
    /**
     * The MainActivity this scope was created for; ReportInjector assigns it to MenuFragment.hook.
     */
    public final MainActivity activity;

    /**
     * One provider per fragment entry in the map. Each get constructs a new injector factory, so
     * none of them caches.
     */
    public InputHostPresenterProvider pressureFactory;
    public MainActivityRevenueProvider injectorFactory;
    public TagsPresenterProvider revenueFactory;
    public ExportPresenterProvider reminderFactory;
    public ReminderPresenterProvider noteFactory;
    public DevicePresenterProvider deviceFactory;
    public ImportPresenterProvider importFactory;
    public ReportPresenterProvider reportFactory;

    public Provider<PurchaseManager> revenueProvider;
    public Provider<MainActivity> activityProvider;

    public MainActivityComponent(AppComponent appComponent, MainActivity activity) {
        this.appComponent = appComponent;
        this.activity = activity;

        // All eight providers must exist before createInjectorMap runs, because it puts these
        // fields into the map.
        this.pressureFactory = new InputHostPresenterProvider(this);
        this.injectorFactory = new MainActivityRevenueProvider(this);
        this.revenueFactory = new TagsPresenterProvider(this);
        this.reminderFactory = new ExportPresenterProvider(this);
        this.noteFactory = new ReminderPresenterProvider(this);
        this.deviceFactory = new DevicePresenterProvider(this);
        this.importFactory = new ImportPresenterProvider(this);
        this.reportFactory = new ReportPresenterProvider(this);
        // One PurchaseManager per main screen; it reaches the activity and the paywall only
        // through this provider.
        this.revenueProvider = DoubleCheck.provider(PurchaseManager::new);
        // InstanceFactory wraps the given activity as a Provider that returns that same object.
        this.activityProvider = InstanceFactory.create(activity);
    }

    @Override
    public final void inject(Object o) {
        // An argument that is not a MainActivity throws ClassCastException.
        MainActivity instance = (MainActivity) o;
        // The map is set first. The first get on revenueProvider then constructs the
        // PurchaseManager, and later injects through this component reuse that same instance.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, this.createInjectorMap());
        instance.purchaseManager = this.revenueProvider.get();
    }

    /**
     * Returns a new dispatching injector on each call, over sixteen class keys. Eight activity
     * classes map to the app component's providers; InputHost and seven main-screen fragments map
     * to this component's providers.
     */
    public final DispatchingAndroidInjector<Object> createInjectorMap() {
        // The size hint equals the sixteen puts below.
        MapBuilder builder = MapBuilder.newMapBuilder(16);
        builder.put(MainActivity.class, appComponent.mainActivityInjectorProvider);
        builder.put(DataFilterCreatorActivity.class, appComponent.dataFilterCreatorInjectorProvider);
        builder.put(ItemEditActivity.class, appComponent.itemEditInjectorProvider);
        builder.put(ItemInfoActivity.class, appComponent.itemInfoInjectorProvider);
        builder.put(ExportDataActivity.class, appComponent.exportDataInjectorProvider);
        builder.put(ImportDataActivity.class, appComponent.importDataInjectorProvider);
        builder.put(DiabetesReminderPickerActivity.class, appComponent.reminderPickerInjectorProvider);
        builder.put(DeviceActivity.class, appComponent.deviceInjectorProvider);

        // InputHost is keyed here as well, so an InputHost injected through this map resolves to
        // InputHostPresenterProvider.
        builder.put(InputHost.class, pressureFactory);
        builder.put(HistoryFragment.class, injectorFactory);
        builder.put(AdCloseFragment.class, revenueFactory);
        builder.put(HistorySettingsFragment.class, reminderFactory);
        builder.put(GraphSettingsFragment.class, noteFactory);
        builder.put(StatisticsFragment.class, deviceFactory);
        builder.put(PlotFragment.class, importFactory);
        builder.put(MenuFragment.class, reportFactory);

        Map classInjectors = builder.build();
        // No string-keyed injectors are used; lookup goes by class alone.
        Map keyInjectors = Collections.emptyMap();
        return DispatchingAndroidInjector_Factory.newInstance(classInjectors, keyInjectors);
    }
}
