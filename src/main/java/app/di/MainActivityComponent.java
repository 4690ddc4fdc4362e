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
import com.ralbelix.extras.revenue.RevenueManager;
import com.ralbelix.extras.revenue.RevenueModule;
import app.diabetes.ui.GraphSettingsFragment;
import app.diabetes.ui.HistoryFragment;
import app.diabetes.ui.HistorySettingsFragment;
import app.diabetes.ui.PlotFragment;
import statistics.StatisticsFragment;
import viewmodel.InputHost;
import v4.z6_2;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Scope for one MainActivity: injects the activity and supplies injector factories for its
 * fragments and the input host.
 */
public final class MainActivityComponent implements tb.a_2 {
    public final AppComponent appComponent;
    public final MainActivityComponent self = this;
    public final MainActivity activity;

    public InputHostPresenterProvider pressureFactory;
    public MainActivityRevenueProvider injectorFactory;
    public TagsPresenterProvider revenueFactory;
    public ExportPresenterProvider reminderFactory;
    public ReminderPresenterProvider noteFactory;
    public DevicePresenterProvider deviceFactory;
    public ImportPresenterProvider importFactory;
    public ReportPresenterProvider reportFactory;

    public Provider<RevenueManager> revenueProvider;
    public vb.c_2 activityProvider;

    public MainActivityComponent(AppComponent appComponent, MainActivity activity) {
        this.appComponent = appComponent;
        this.activity = activity;

        // Each provider holds this component and builds its factory only when get() is called, so
        // all eight can exist before revenueProvider and activityProvider are set.
        this.pressureFactory = new InputHostPresenterProvider(this);
        this.injectorFactory = new MainActivityRevenueProvider(this);
        this.revenueFactory = new TagsPresenterProvider(this);
        this.reminderFactory = new ExportPresenterProvider(this);
        this.noteFactory = new ReminderPresenterProvider(this);
        this.deviceFactory = new DevicePresenterProvider(this);
        this.importFactory = new ImportPresenterProvider(this);
        this.reportFactory = new ReportPresenterProvider(this);
        // RevenueManager comes from the RevenueModule holder instance and reaches the activity
        // only through this provider.
        this.revenueProvider = vb.a_2.a(RevenueModule.InstanceHolder.INSTANCE);
        this.activityProvider = vb.c_2.a(activity);
    }

    @Override
    public final void a(Object o) {
        MainActivity instance = (MainActivity) o;
        instance.injectorMap = this.createInjectorMap();
        instance.purchaseManager = this.revenueProvider.get();
    }

    /**
     * New map per call. 16 is the entry count below: 8 app-wide activities plus InputHost and
     * seven fragments.
     */
    public final tb.c_2<Object> createInjectorMap() {
        z6_2 builder = new z6_2(16);
        builder.n(MainActivity.class, appComponent.mainActivityInjectorProvider);
        builder.n(DataFilterCreatorActivity.class, appComponent.dataFilterCreatorInjectorProvider);
        builder.n(ItemEditActivity.class, appComponent.itemEditInjectorProvider);
        builder.n(ItemInfoActivity.class, appComponent.itemInfoInjectorProvider);
        builder.n(ExportDataActivity.class, appComponent.exportDataInjectorProvider);
        builder.n(ImportDataActivity.class, appComponent.importDataInjectorProvider);
        builder.n(DiabetesReminderPickerActivity.class, appComponent.reminderPickerInjectorProvider);
        builder.n(DeviceActivity.class, appComponent.deviceInjectorProvider);

        // Chains from these entries: HistoryFragment via ItemInjectorFactory, MenuFragment via
        // MainReportInjectorFactory, PlotFragment via ReminderPickerInjectorFactory2,
        // StatisticsFragment via DevicePresenterInjectorFactory.
        builder.n(InputHost.class, pressureFactory);
        builder.n(HistoryFragment.class, injectorFactory);
        builder.n(AdCloseFragment.class, revenueFactory);
        builder.n(HistorySettingsFragment.class, reminderFactory);
        builder.n(GraphSettingsFragment.class, noteFactory);
        builder.n(StatisticsFragment.class, deviceFactory);
        builder.n(PlotFragment.class, importFactory);
        builder.n(MenuFragment.class, reportFactory);

        Map classInjectors = builder.l();
        // No string keys are registered, so lookups work only by class.
        Map keyInjectors = Collections.emptyMap();
        return new tb.c_2<>(classInjectors, keyInjectors);
    }
}
