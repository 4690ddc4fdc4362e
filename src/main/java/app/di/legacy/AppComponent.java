/*
 * Builds a tree of injection scopes: the application graph holds the glucose meter managers, and
 * each supported activity class maps to a provider of its component's builder. The main and
 * item-edit screens add fragment-level components, with input-page components below those. At
 * every level createInjector assembles a DispatchingAndroidInjector keyed by class over that
 * level's bindings and all the levels above. inject stores that dispatcher in the target's
 * androidInjector field, so the target's own children can be injected later. Nested components are
 * inner classes that reach their parents through qualified this, which is how they share memoized
 * providers such as the edit screen's Sample and tag list or the main screen's PremiumStore.
 */
package app.di;

import android.content.Context;

import app.resources.MenuFragment;
import app.di.input.DescriptionInputComponent;
import app.di.input.DescriptionInputSubcomponent;
import app.di.input.FragmentDataFactory;
import app.di.input.HistoryListFactory;
import app.di.input.ItemEditFactory;
import app.di.input.MainActivityFieldFactory;
import app.di.input.NoOpAdManagerFactory;
import app.di.input.PlotStateFactory;
import app.di.input.PressureInputComponent;
import app.di.input.PressureInputSubcomponent;
import app.di.input.TagsInputComponent;
import app.di.input.TagsInputSubcomponent;
import app.di.input.WeightInputComponent;
import app.di.input.WeightInputSubcomponent;
import app.entry.form.DateTimeField;
import app.history.GraphSettingsFragment;
import app.history.HistoryFragment;
import app.history.HistorySettingsFragment;
import app.history.PlotFragment;
import app.input.DataFragment;
import app.input.DataFragment2;
import app.input.DataStoreViewModelFactory;
import app.input.MeasurementsViewModelFactory;
import app.input.WeightViewModelFactory;
import app.model.reading.Sample;
import app.statistics.ui.StatisticsFragment;
import app.data.transfer.BleGlucoseManager;
import app.transfer.BleGlucoseManagerFactory;

import ble.GlucoseManager;

import com.ralbelix.diabetes.DataFilterCreatorActivity;
import com.ralbelix.diabetes.DiabetesApplication;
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

import app.billing.AdCloseFragment;
import app.billing.PremiumController;
import app.billing.PremiumStore;
import app.billing.PremiumStoreFactory;
import app.haptics.VibratorHelper;
import app.tags.Tag;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import lib.util.InjectionUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root of the scope tree. Every nested component here except the static Builder is an inner class,
 * so it holds a reference to the AppComponent that made it and reads that component's providers
 * directly.
 */
public final class AppComponent implements DiabetesApplicationComponent {

    /**
     * The application given to Builder.create. Child components use it for the application context
     * and to fill WeightViewModelFactory.app.
     */
    public final DiabetesApplication application;

    /**
     * The seven builder providers below are the values of the activity keys in every
     * createInjector in this file. They are assigned once in the constructor and shared by
     * reference with every child dispatcher.
     */
    public Provider<MainActivityComponent.Builder> mainActivityInjectorFactory;

    public Provider<DataFilterCreatorActivityComponent.Builder> dataFilterCreatorInjectorFactory;

    public Provider<ItemEditActivityComponent.Builder> itemEditInjectorFactory;

    public Provider<ItemInfoActivityComponent.Builder> itemInfoInjectorFactory;

    public Provider<ExportDataActivityComponent.Builder> exportDataInjectorFactory;

    public Provider<ImportDataActivityComponent.Builder> importDataInjectorFactory;

    public Provider<DeviceActivityComponent.Builder> deviceInjectorFactory;

    /**
     * Wraps the fixed application object as a Provider so it can feed the provider-based factories
     * that follow.
     */
    public Provider<DiabetesApplication> applicationProvider;
    /**
     * Context obtained from the application provider; both the GlucoseManager and
     * BleGlucoseManager factories receive it.
     */
    public Provider<Context> contextProvider;
    /**
     * Memoized GlucoseManager, passed as a dependency into the BleGlucoseManager factory.
     */
    public Provider<GlucoseManager> filterRepository;
    /**
     * Memoized BleGlucoseManager; this is the object each DeviceActivity receives as its manager.
     */
    public Provider<BleGlucoseManager> filterRepositoryProvider;

    public AppComponent(DiabetesApplication application) {
        this.application = application;
        // Each builder provider is handed this component before the constructor has finished; the
        // constructor only stores these providers and never calls get() on them.
        this.mainActivityInjectorFactory = new BluetoothModuleProvider(this);
        this.dataFilterCreatorInjectorFactory = new DataFilterCreatorModuleProvider(this);
        this.itemEditInjectorFactory = new DeviceModuleProvider(this);
        this.itemInfoInjectorFactory = new ItemModuleProvider(this);
        this.exportDataInjectorFactory = new ItemEditModuleProvider(this);
        this.importDataInjectorFactory = new ApplicationModuleProvider(this);
        this.deviceInjectorFactory = new ExportDataModuleProvider(this);
        // Order is required from here on: each factory takes the provider assigned just before it
        // as a constructor argument. Building filterRepository before contextProvider, for
        // example, would pass it a null provider.
        this.applicationProvider = InstanceFactory.create(application);
        this.contextProvider = new ApplicationContextFactory(applicationProvider);
        // DoubleCheck makes the GlucoseManager a lazy singleton for this AppComponent: it is
        // created on the first get() and reused afterwards.
        this.filterRepository = DoubleCheck.provider(new GlucoseManagerFactory(contextProvider));
        // Depends on the context, the shared GlucoseManager provider and the database factory
        // singleton; DoubleCheck again yields one instance per AppComponent.
        this.filterRepositoryProvider =
            DoubleCheck.provider(new BleGlucoseManagerFactory(contextProvider, filterRepository, DatabaseFactory.InstanceHolder.INSTANCE));
    }

    /**
     * Returns a new static Builder; no graph exists until its create is called with a non-null
     * application.
     */
    public static DiabetesApplicationComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new dispatcher on each call instead of caching one. Every injected target therefore
     * gets its own dispatcher object, while the builder providers inside it are shared.
     */
    public final DispatchingAndroidInjector<Object> createInjector() {
        Map map = InjectionUtils.newLinkedHashMapWithExpectedSize(7);
        map.put(MainActivity.class, mainActivityInjectorFactory);
        map.put(DataFilterCreatorActivity.class, dataFilterCreatorInjectorFactory);
        map.put(ItemEditActivity.class, itemEditInjectorFactory);
        map.put(ItemInfoActivity.class, itemInfoInjectorFactory);
        map.put(ExportDataActivity.class, exportDataInjectorFactory);
        map.put(ImportDataActivity.class, importDataInjectorFactory);
        map.put(DeviceActivity.class, deviceInjectorFactory);
        // Seven entries are always added, so this check always takes the read-only view; the
        // empty-map branch cannot occur here.
        Map injectorFactories = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
        // There are no string-keyed bindings, so the dispatcher resolves by class only.
        Map stringKeyedFactories = Collections.emptyMap();
        return new DispatchingAndroidInjector<>(injectorFactories, stringKeyedFactories);
    }

    @Override
    public void inject(DiabetesApplication app) {
        // Injecting the application only stores a new seven-key dispatcher; no other application
        // field is touched.
        app.androidInjector = createInjector();
    }

    /**
     * Component for DeviceActivity. The activity given to the constructor is not stored, because
     * inject receives its target directly.
     */
    public final class DeviceActivitySubcomponentImpl implements DeviceActivityComponent {
        public DeviceActivitySubcomponentImpl(DeviceActivity deviceActivity) {}

        @Override
        public void inject(DeviceActivity deviceActivity) {
            deviceActivity.androidInjector = AppComponent.this.createInjector();
            // Reads the memoized BleGlucoseManager, so every DeviceActivity injected under the
            // same AppComponent gets one shared manager.
            deviceActivity.manager = AppComponent.this.filterRepositoryProvider.get();
        }
    }

    /**
     * Builder for the DeviceActivity key. A null activity throws NullPointerException at create,
     * before any component exists; otherwise every call returns a new component.
     */
    public final class DeviceActivitySubcomponentBuilder implements DeviceActivityComponent.Builder {
        @Override
        public AndroidInjector<DeviceActivity> create(DeviceActivity deviceActivity) {
            if (deviceActivity == null) {
                throw new NullPointerException();
            }
            return new DeviceActivitySubcomponentImpl(deviceActivity);
        }
    }

    /**
     * Import screen component with no bindings of its own: the activity gets only the seven-key
     * application dispatcher, so no fragment class is a key in it.
     */
    public final class ImportDataActivitySubcomponentImpl implements ImportDataActivityComponent {
        public ImportDataActivitySubcomponentImpl(ImportDataActivity importDataActivity) {}

        @Override
        public void inject(ImportDataActivity importDataActivity) {
            importDataActivity.androidInjector = AppComponent.this.createInjector();
        }
    }

    /**
     * The null check fails at create, not later in inject, so a missing activity is caught before
     * a component is handed out.
     */
    public final class ImportDataActivitySubcomponentBuilder implements ImportDataActivityComponent.Builder {
        @Override
        public AndroidInjector<ImportDataActivity> create(ImportDataActivity importDataActivity) {
            if (importDataActivity == null) {
                throw new NullPointerException();
            }
            return new ImportDataActivitySubcomponentImpl(importDataActivity);
        }
    }

    /**
     * Export screen component; the dispatcher is its only injected member, built fresh on each
     * inject.
     */
    public final class ExportDataActivitySubcomponentImpl implements ExportDataActivityComponent {
        public ExportDataActivitySubcomponentImpl(ExportDataActivity exportDataActivity) {}

        @Override
        public void inject(ExportDataActivity exportDataActivity) {
            exportDataActivity.androidInjector = AppComponent.this.createInjector();
        }
    }

    /**
     * No component is cached, so each create returns a distinct instance.
     */
    public final class ExportDataActivitySubcomponentBuilder implements ExportDataActivityComponent.Builder {
        @Override
        public AndroidInjector<ExportDataActivity> create(ExportDataActivity exportDataActivity) {
            if (exportDataActivity == null) {
                throw new NullPointerException();
            }
            return new ExportDataActivitySubcomponentImpl(exportDataActivity);
        }
    }

    /**
     * Gives ItemInfoActivity a component for its class key; injecting through it leaves the
     * activity unchanged, including its androidInjector field.
     */
    public final class ItemInfoActivitySubcomponentImpl implements ItemInfoActivityComponent {
        public ItemInfoActivitySubcomponentImpl(ItemInfoActivity itemInfoActivity) {}

        @Override
        public void inject(ItemInfoActivity itemInfoActivity) {
            // ItemInfoActivity has no injected members.
        }
    }

    public final class ItemInfoActivitySubcomponentBuilder implements ItemInfoActivityComponent.Builder {
        @Override
        public AndroidInjector<ItemInfoActivity> create(ItemInfoActivity itemInfoActivity) {
            if (itemInfoActivity == null) {
                throw new NullPointerException();
            }
            return new ItemInfoActivitySubcomponentImpl(itemInfoActivity);
        }
    }

    /**
     * Per-activity scope for ItemEditActivity. It holds a memoized Sample and tag list built from
     * this activity, and the DataFragment2 child components below read them through qualified
     * this. All of an activity's DataFragment2 components therefore share one Sample and one list.
     */
    public final class ItemEditActivitySubcomponentImpl implements ItemEditActivityComponent {
        /**
         * A field initializer, so it is set before the constructor body runs. The same provider is
         * keyed under DataFragment2 in both this component's dispatcher and the child's.
         */
        public Provider<ItemEditChildComponent.Builder> childBuilderProvider = new ItemEditChildBuilderProvider(this);
        public Provider<ItemEditActivity> activityProvider;
        public Provider<Sample> historyProvider;
        public Provider<List<Tag>> itemsProvider;

        public ItemEditActivitySubcomponentImpl(ItemEditActivity itemEditActivity) {
            // Order is required: historyProvider's factory takes activityProvider, and
            // itemsProvider's takes historyProvider, so each provider must be assigned before the
            // next line passes it on.
            this.activityProvider = InstanceFactory.create(itemEditActivity);
            // The Sample is built from the activity and the database factory once, on first get(),
            // and the same object is returned afterwards.
            this.historyProvider = DoubleCheck.provider(new ItemByIdFactory(activityProvider, DatabaseFactory.InstanceHolder.INSTANCE));
            // Receives the same memoized Sample provider that the child components use, so the
            // list and the fragments work from one Sample object.
            this.itemsProvider = DoubleCheck.provider(new ItemListFactory(historyProvider, DatabaseFactory.InstanceHolder.INSTANCE));
        }

        @Override
        public void inject(ItemEditActivity itemEditActivity) {
            // Builds this activity's dispatcher inline with eight keys: the seven activity entries
            // plus DataFragment2. DataFragment2 is the only fragment class injectable through it.
            Map map = InjectionUtils.newLinkedHashMapWithExpectedSize(8);
            map.put(MainActivity.class, AppComponent.this.mainActivityInjectorFactory);
            map.put(DataFilterCreatorActivity.class, AppComponent.this.dataFilterCreatorInjectorFactory);
            map.put(ItemEditActivity.class, AppComponent.this.itemEditInjectorFactory);
            map.put(ItemInfoActivity.class, AppComponent.this.itemInfoInjectorFactory);
            map.put(ExportDataActivity.class, AppComponent.this.exportDataInjectorFactory);
            map.put(ImportDataActivity.class, AppComponent.this.importDataInjectorFactory);
            map.put(DeviceActivity.class, AppComponent.this.deviceInjectorFactory);
            map.put(DataFragment2.class, childBuilderProvider);
            Map injectorFactories = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
            Map stringKeyedFactories = Collections.emptyMap();
            itemEditActivity.androidInjector = new DispatchingAndroidInjector<>(injectorFactories, stringKeyedFactories);
            DatabaseFactory.provideDatabase();
        }

        /**
         * Component for a DataFragment2 on the edit screen. It keeps the fragment because the
         * input-page components below set it as their fragments' callback and parent.
         */
        public final class ItemEditChildComponentImpl implements ItemEditChildComponent {
            public final DataFragment2 dataFragment2;
            /**
             * The four input-page builder providers are keyed by fragment class in createInjector;
             * each is constructed with this child component.
             */
            public Provider<PressureInputSubcomponent.Builder> pressureInputBuilderProvider;
            public Provider<TagsInputSubcomponent.Builder> tagsInputBuilderProvider;
            public Provider<WeightInputSubcomponent.Builder> weightInputBuilderProvider;
            public Provider<DescriptionInputSubcomponent.Builder> descriptionInputBuilderProvider;
            public Provider<DateTimeField> dateTimeFieldProvider;
            public Provider<DataFragment2> dataFragment2Provider;
            public Provider<DataFragment.InputPagerAdapter> historyListProvider;

            public ItemEditChildComponentImpl(DataFragment2 dataFragment2) {
                this.dataFragment2 = dataFragment2;
                this.pressureInputBuilderProvider = new ExportDataSummaryBuilderProvider(this);
                this.tagsInputBuilderProvider = new ItemEditSummaryBuilderProvider(this);
                this.weightInputBuilderProvider = new MainSummaryBuilderProvider(this);
                this.descriptionInputBuilderProvider = new DataFilterSummaryBuilderProvider(this);
                // The DateTimeField is built from the activity, its Sample, its tag list and the
                // database factory. DoubleCheck keeps one per child component.
                this.dateTimeFieldProvider = DoubleCheck.provider(new ItemEditFactory(
                    ItemEditActivitySubcomponentImpl.this.activityProvider,
                    ItemEditActivitySubcomponentImpl.this.historyProvider,
                    ItemEditActivitySubcomponentImpl.this.itemsProvider,
                    DatabaseFactory.InstanceHolder.INSTANCE));
                // Must be assigned before historyListProvider, whose factory takes it as an
                // argument.
                this.dataFragment2Provider = InstanceFactory.create(dataFragment2);
                // The adapter combines this fragment with the activity-wide Sample and tag list,
                // memoized once per child component.
                this.historyListProvider = DoubleCheck.provider(new HistoryListFactory(
                    dataFragment2Provider,
                    ItemEditActivitySubcomponentImpl.this.historyProvider,
                    ItemEditActivitySubcomponentImpl.this.itemsProvider));
            }

            /**
             * Twelve keys: the seven activities, DataFragment2 from the enclosing activity
             * component, and the four input pages. A fragment injected through this dispatcher can
             * therefore resolve the bindings of every level above.
             */
            public final DispatchingAndroidInjector<Object> createInjector() {
                Map map = InjectionUtils.newLinkedHashMapWithExpectedSize(12);
                map.put(MainActivity.class, AppComponent.this.mainActivityInjectorFactory);
                map.put(DataFilterCreatorActivity.class, AppComponent.this.dataFilterCreatorInjectorFactory);
                map.put(ItemEditActivity.class, AppComponent.this.itemEditInjectorFactory);
                map.put(ItemInfoActivity.class, AppComponent.this.itemInfoInjectorFactory);
                map.put(ExportDataActivity.class, AppComponent.this.exportDataInjectorFactory);
                map.put(ImportDataActivity.class, AppComponent.this.importDataInjectorFactory);
                map.put(DeviceActivity.class, AppComponent.this.deviceInjectorFactory);
                map.put(DataFragment2.class, ItemEditActivitySubcomponentImpl.this.childBuilderProvider);
                map.put(PressureInputFragment.class, pressureInputBuilderProvider);
                map.put(TagsInputFragment.class, tagsInputBuilderProvider);
                map.put(WeightInputFragment.class, weightInputBuilderProvider);
                map.put(DescriptionInputFragment.class, descriptionInputBuilderProvider);
                // Always non-empty here, so the map is wrapped read-only before it reaches the
                // dispatcher.
                Map injectorFactories = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
                Map stringKeyedFactories = Collections.emptyMap();
                return new DispatchingAndroidInjector<>(injectorFactories, stringKeyedFactories);
            }

            @Override
            public void inject(DataFragment2 fragment) {
                fragment.androidInjector = createInjector();
                // A new VibratorHelper over the application context is made on each injection,
                // while the mediator and adapter come from providers memoized in the constructor.
                Context applicationContext = AppComponent.this.application.getApplicationContext();
                InjectionUtils.checkNotNull(applicationContext, "Cannot return null from a non-@Nullable @Provides method");
                VibratorHelper vibratorHelper = new VibratorHelper(applicationContext);
                InjectionUtils.checkNotNull(vibratorHelper, "Cannot return null from a non-@Nullable @Provides method");
                fragment.haptic = vibratorHelper;
                // Returns the same DateTimeField on every call for this child component.
                fragment.mediator = dateTimeFieldProvider.get();
                DatabaseFactory.provideDatabase();
                fragment.adapter = historyListProvider.get();
                // DoubleCheck.lazy defers the no-op ad manager until revenue is first used, then
                // caches what it got.
                fragment.revenue = DoubleCheck.lazy(NoOpAdManagerFactory.InstanceHolder.INSTANCE);
            }

            /**
             * Description page under DataFragment2. It adds no bindings of its own and points both
             * callback and parent at the enclosing DataFragment2.
             */
            public final class DescriptionInputSubcomponentImpl implements DescriptionInputSubcomponent {
                public DescriptionInputSubcomponentImpl(DescriptionInputFragment descriptionInputFragment) {}

                @Override
                public void inject(DescriptionInputFragment fragment) {
                    // A new dispatcher with the enclosing child's twelve keys. Fragments nested in
                    // this page therefore resolve through the same bindings as the page itself.
                    fragment.androidInjector = ItemEditChildComponentImpl.this.createInjector();
                    DataFragment2 parent = ItemEditChildComponentImpl.this.dataFragment2;
                    fragment.callback = parent;
                    fragment.parent = parent;
                }
            }

            public final class DescriptionInputSubcomponentBuilder implements DescriptionInputSubcomponent.Builder {
                @Override
                public AndroidInjector<DescriptionInputFragment> create(DescriptionInputFragment descriptionInputFragment) {
                    if (descriptionInputFragment == null) {
                        throw new NullPointerException();
                    }
                    return new DescriptionInputSubcomponentImpl(descriptionInputFragment);
                }
            }

            /**
             * Weight page under DataFragment2: gets a WeightViewModelFactory built on the spot,
             * plus the enclosing fragment as callback and parent.
             */
            public final class WeightInputSubcomponentImpl implements WeightInputSubcomponent {
                public WeightInputSubcomponentImpl(WeightInputFragment weightInputFragment) {}

                @Override
                public void inject(WeightInputFragment fragment) {
                    fragment.androidInjector = ItemEditChildComponentImpl.this.createInjector();
                    // The factory is constructed here and its fields set directly, so each
                    // injected fragment gets its own factory object holding the database from
                    // DatabaseFactory and the application.
                    WeightViewModelFactory factory = new WeightViewModelFactory();
                    factory.data = DatabaseFactory.provideDatabase();
                    factory.app = AppComponent.this.application;
                    fragment.factory = factory;
                    DataFragment2 parent = ItemEditChildComponentImpl.this.dataFragment2;
                    fragment.callback = parent;
                    fragment.parent = parent;
                }
            }

            public final class WeightInputSubcomponentBuilder implements WeightInputSubcomponent.Builder {
                @Override
                public AndroidInjector<WeightInputFragment> create(WeightInputFragment weightInputFragment) {
                    if (weightInputFragment == null) {
                        throw new NullPointerException();
                    }
                    return new WeightInputSubcomponentImpl(weightInputFragment);
                }
            }

            /**
             * Tags page under DataFragment2: gets a MeasurementsViewModelFactory that receives
             * only the database, and the enclosing fragment as callback and parent.
             */
            public final class TagsInputSubcomponentImpl implements TagsInputSubcomponent {
                public TagsInputSubcomponentImpl(TagsInputFragment tagsInputFragment) {}

                @Override
                public void inject(TagsInputFragment fragment) {
                    fragment.androidInjector = ItemEditChildComponentImpl.this.createInjector();
                    fragment.callback = ItemEditChildComponentImpl.this.dataFragment2;
                    MeasurementsViewModelFactory factory = new MeasurementsViewModelFactory();
                    factory.data = DatabaseFactory.provideDatabase();
                    fragment.factory = factory;
                    fragment.parent = ItemEditChildComponentImpl.this.dataFragment2;
                }
            }

            public final class TagsInputSubcomponentBuilder implements TagsInputSubcomponent.Builder {
                @Override
                public AndroidInjector<TagsInputFragment> create(TagsInputFragment tagsInputFragment) {
                    if (tagsInputFragment == null) {
                        throw new NullPointerException();
                    }
                    return new TagsInputSubcomponentImpl(tagsInputFragment);
                }
            }

            /**
             * Pressure page under DataFragment2: gets a DataStoreViewModelFactory over the
             * database, and the enclosing fragment as both callback and parent.
             */
            public final class PressureInputSubcomponentImpl implements PressureInputSubcomponent {
                public PressureInputSubcomponentImpl(PressureInputFragment pressureInputFragment) {}

                @Override
                public void inject(PressureInputFragment fragment) {
                    fragment.androidInjector = ItemEditChildComponentImpl.this.createInjector();
                    fragment.callback = ItemEditChildComponentImpl.this.dataFragment2;
                    DatabaseFactory.provideDatabase();
                    DataStoreViewModelFactory factory = new DataStoreViewModelFactory();
                    factory.data = DatabaseFactory.provideDatabase();
                    fragment.factory = factory;
                    fragment.parent = ItemEditChildComponentImpl.this.dataFragment2;
                }
            }

            public final class PressureInputSubcomponentBuilder implements PressureInputSubcomponent.Builder {
                @Override
                public AndroidInjector<PressureInputFragment> create(PressureInputFragment pressureInputFragment) {
                    if (pressureInputFragment == null) {
                        throw new NullPointerException();
                    }
                    return new PressureInputSubcomponentImpl(pressureInputFragment);
                }
            }
        }

        /**
         * Builder behind childBuilderProvider. Each create makes a new child component, so every
         * DataFragment2 gets its own DateTimeField and adapter while sharing the activity's Sample
         * and list.
         */
        public final class ItemEditChildComponentBuilder implements ItemEditChildComponent.Builder {
            @Override
            public AndroidInjector<DataFragment2> create(DataFragment2 dataFragment2) {
                if (dataFragment2 == null) {
                    throw new NullPointerException();
                }
                return new ItemEditChildComponentImpl(dataFragment2);
            }
        }
    }

    /**
     * Rejects a null activity, then creates the edit screen's per-activity component, which starts
     * the scope of its Sample and tag list.
     */
    public final class ItemEditActivitySubcomponentBuilder implements ItemEditActivityComponent.Builder {
        @Override
        public AndroidInjector<ItemEditActivity> create(ItemEditActivity itemEditActivity) {
            if (itemEditActivity == null) {
                throw new NullPointerException();
            }
            return new ItemEditActivitySubcomponentImpl(itemEditActivity);
        }
    }

    /**
     * Filter creator component; the activity receives only the seven-key application dispatcher.
     */
    public final class DataFilterCreatorActivitySubcomponentImpl implements DataFilterCreatorActivityComponent {
        public DataFilterCreatorActivitySubcomponentImpl(DataFilterCreatorActivity dataFilterCreatorActivity) {}

        @Override
        public void inject(DataFilterCreatorActivity dataFilterCreatorActivity) {
            dataFilterCreatorActivity.androidInjector = AppComponent.this.createInjector();
        }
    }

    public final class DataFilterCreatorActivitySubcomponentBuilder implements DataFilterCreatorActivityComponent.Builder {
        @Override
        public AndroidInjector<DataFilterCreatorActivity> create(DataFilterCreatorActivity dataFilterCreatorActivity) {
            if (dataFilterCreatorActivity == null) {
                throw new NullPointerException();
            }
            return new DataFilterCreatorActivitySubcomponentImpl(dataFilterCreatorActivity);
        }
    }

    /**
     * Main screen scope. It keeps the activity and a memoized PremiumStore that both MainActivity
     * and AdCloseFragment receive, and it supplies eight fragment builder providers through its
     * dispatcher.
     */
    public final class MainActivitySubcomponentImpl implements MainActivityComponent {
        public final MainActivity activity;
        /**
         * Each of these eight providers is keyed in createInjector under the fragment class its
         * field name gives, and each is handed this component.
         */
        public Provider<GraphActivityComponent.Builder> dataFragmentInjectorFactory;
        public Provider<PreferenceActivityComponent.Builder> historyFragmentInjectorFactory;
        public Provider<StatisticsActivityComponent.Builder> adCloseFragmentInjectorFactory;
        public Provider<ProfileActivityComponent.Builder> historySettingsFragmentInjectorFactory;
        public Provider<ReminderActivityComponent.Builder> graphSettingsFragmentInjectorFactory;
        public Provider<SummaryActivityComponent.Builder> statisticsFragmentInjectorFactory;
        public Provider<LogEntryActivityComponent.Builder> plotFragmentInjectorFactory;
        public Provider<HistoryActivityComponent.Builder> menuFragmentInjectorFactory;
        public Provider<PremiumStore> premiumStoreProvider;
        public Provider<MainActivity> activityProvider;

        public MainActivitySubcomponentImpl(MainActivity activity) {
            this.activity = activity;
            this.dataFragmentInjectorFactory = new ExportDataActivityBuilderProvider(this);
            this.historyFragmentInjectorFactory = new DatabaseFactoryProvider(this);
            this.adCloseFragmentInjectorFactory = new DataFilterCreatorActivityBuilderProvider(this);
            this.historySettingsFragmentInjectorFactory = new DiabetesApplicationBuilderProvider(this);
            this.graphSettingsFragmentInjectorFactory = new MainActivityBuilderProvider(this);
            this.statisticsFragmentInjectorFactory = new ImportDataBuilderProvider(this);
            this.plotFragmentInjectorFactory = new ItemEditActivityBuilderProvider(this);
            this.menuFragmentInjectorFactory = new ItemInfoBuilderProvider(this);
            // The PremiumStore is created on first get() and then shared across this main-activity
            // component.
            this.premiumStoreProvider = DoubleCheck.provider(PremiumStoreFactory.InstanceHolder.INSTANCE);
            // Wraps the activity as a provider so DataFragment's mediator and PremiumController
            // factories can depend on it.
            this.activityProvider = InstanceFactory.create(activity);
        }

        public final DispatchingAndroidInjector<Object> createInjector() {
            // Fifteen keys: the seven activities and this screen's eight fragments. The input-page
            // fragments are absent here, so they can be injected only through a DataFragment's
            // dispatcher.
            Map map = InjectionUtils.newLinkedHashMapWithExpectedSize(15);
            map.put(MainActivity.class, AppComponent.this.mainActivityInjectorFactory);
            map.put(DataFilterCreatorActivity.class, AppComponent.this.dataFilterCreatorInjectorFactory);
            map.put(ItemEditActivity.class, AppComponent.this.itemEditInjectorFactory);
            map.put(ItemInfoActivity.class, AppComponent.this.itemInfoInjectorFactory);
            map.put(ExportDataActivity.class, AppComponent.this.exportDataInjectorFactory);
            map.put(ImportDataActivity.class, AppComponent.this.importDataInjectorFactory);
            map.put(DeviceActivity.class, AppComponent.this.deviceInjectorFactory);
            map.put(DataFragment.class, dataFragmentInjectorFactory);
            map.put(HistoryFragment.class, historyFragmentInjectorFactory);
            map.put(AdCloseFragment.class, adCloseFragmentInjectorFactory);
            map.put(HistorySettingsFragment.class, historySettingsFragmentInjectorFactory);
            map.put(GraphSettingsFragment.class, graphSettingsFragmentInjectorFactory);
            map.put(StatisticsFragment.class, statisticsFragmentInjectorFactory);
            map.put(PlotFragment.class, plotFragmentInjectorFactory);
            map.put(MenuFragment.class, menuFragmentInjectorFactory);
            Map injectorFactories = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
            Map stringKeyedFactories = Collections.emptyMap();
            return new DispatchingAndroidInjector<>(injectorFactories, stringKeyedFactories);
        }

        @Override
        public void inject(MainActivity mainActivity) {
            // The activity gets a fresh dispatcher but the memoized store, so repeated injections
            // through this component keep the same PremiumStore.
            mainActivity.androidInjector = createInjector();
            mainActivity.premiumStore = premiumStoreProvider.get();
        }

        /**
         * Menu fragment component: besides the fifteen-key dispatcher, its fragment receives the
         * exact MainActivity instance this scope was created with.
         */
        public final class MenuFragmentSubcomponentImpl implements HistoryActivityComponent {
            public MenuFragmentSubcomponentImpl(MenuFragment menuFragment) {}

            @Override
            public void inject(MenuFragment fragment) {
                fragment.androidInjector = MainActivitySubcomponentImpl.this.createInjector();
                fragment.activity = MainActivitySubcomponentImpl.this.activity;
            }
        }

        public final class MenuFragmentSubcomponentBuilder implements HistoryActivityComponent.Builder {
            @Override
            public AndroidInjector<MenuFragment> create(MenuFragment menuFragment) {
                if (menuFragment == null) {
                    throw new NullPointerException();
                }
                return new MenuFragmentSubcomponentImpl(menuFragment);
            }
        }

        /**
         * Plot fragment component; only the main screen's dispatcher is injected.
         */
        public final class PlotFragmentSubcomponentImpl implements LogEntryActivityComponent {
            public PlotFragmentSubcomponentImpl(PlotFragment plotFragment) {}

            @Override
            public void inject(PlotFragment fragment) {
                fragment.androidInjector = MainActivitySubcomponentImpl.this.createInjector();
            }
        }

        public final class PlotFragmentSubcomponentBuilder implements LogEntryActivityComponent.Builder {
            @Override
            public AndroidInjector<PlotFragment> create(PlotFragment plotFragment) {
                if (plotFragment == null) {
                    throw new NullPointerException();
                }
                return new PlotFragmentSubcomponentImpl(plotFragment);
            }
        }

        /**
         * Statistics fragment component; its fragment receives nothing but a new fifteen-key
         * dispatcher.
         */
        public final class StatisticsFragmentSubcomponentImpl implements SummaryActivityComponent {
            public StatisticsFragmentSubcomponentImpl(StatisticsFragment statisticsFragment) {}

            @Override
            public void inject(StatisticsFragment fragment) {
                fragment.androidInjector = MainActivitySubcomponentImpl.this.createInjector();
            }
        }

        public final class StatisticsFragmentSubcomponentBuilder implements SummaryActivityComponent.Builder {
            @Override
            public AndroidInjector<StatisticsFragment> create(StatisticsFragment statisticsFragment) {
                if (statisticsFragment == null) {
                    throw new NullPointerException();
                }
                return new StatisticsFragmentSubcomponentImpl(statisticsFragment);
            }
        }

        /**
         * Graph settings fragment component with no bindings beyond the main screen's dispatcher.
         */
        public final class GraphSettingsFragmentSubcomponentImpl implements ReminderActivityComponent {
            public GraphSettingsFragmentSubcomponentImpl(GraphSettingsFragment graphSettingsFragment) {}

            @Override
            public void inject(GraphSettingsFragment fragment) {
                fragment.androidInjector = MainActivitySubcomponentImpl.this.createInjector();
            }
        }

        public final class GraphSettingsFragmentSubcomponentBuilder implements ReminderActivityComponent.Builder {
            @Override
            public AndroidInjector<GraphSettingsFragment> create(GraphSettingsFragment graphSettingsFragment) {
                if (graphSettingsFragment == null) {
                    throw new NullPointerException();
                }
                return new GraphSettingsFragmentSubcomponentImpl(graphSettingsFragment);
            }
        }

        /**
         * History settings fragment component; the dispatcher is its only injected member.
         */
        public final class HistorySettingsFragmentSubcomponentImpl implements ProfileActivityComponent {
            public HistorySettingsFragmentSubcomponentImpl(HistorySettingsFragment historySettingsFragment) {}

            @Override
            public void inject(HistorySettingsFragment fragment) {
                fragment.androidInjector = MainActivitySubcomponentImpl.this.createInjector();
            }
        }

        public final class HistorySettingsFragmentSubcomponentBuilder implements ProfileActivityComponent.Builder {
            @Override
            public AndroidInjector<HistorySettingsFragment> create(HistorySettingsFragment historySettingsFragment) {
                if (historySettingsFragment == null) {
                    throw new NullPointerException();
                }
                return new HistorySettingsFragmentSubcomponentImpl(historySettingsFragment);
            }
        }

        /**
         * Ad-close fragment component. Its fragment receives the same memoized PremiumStore as
         * MainActivity, so both hold one object.
         */
        public final class AdCloseFragmentSubcomponentImpl implements StatisticsActivityComponent {
            public AdCloseFragmentSubcomponentImpl(AdCloseFragment adCloseFragment) {}

            @Override
            public void inject(AdCloseFragment fragment) {
                fragment.androidInjector = MainActivitySubcomponentImpl.this.createInjector();
                fragment.premiumStore = MainActivitySubcomponentImpl.this.premiumStoreProvider.get();
            }
        }

        public final class AdCloseFragmentSubcomponentBuilder implements StatisticsActivityComponent.Builder {
            @Override
            public AndroidInjector<AdCloseFragment> create(AdCloseFragment adCloseFragment) {
                if (adCloseFragment == null) {
                    throw new NullPointerException();
                }
                return new AdCloseFragmentSubcomponentImpl(adCloseFragment);
            }
        }

        /**
         * History fragment component; only the main screen's dispatcher is set.
         */
        public final class HistoryFragmentSubcomponentImpl implements PreferenceActivityComponent {
            public HistoryFragmentSubcomponentImpl(HistoryFragment historyFragment) {}

            @Override
            public void inject(HistoryFragment fragment) {
                fragment.androidInjector = MainActivitySubcomponentImpl.this.createInjector();
            }
        }

        public final class HistoryFragmentSubcomponentBuilder implements PreferenceActivityComponent.Builder {
            @Override
            public AndroidInjector<HistoryFragment> create(HistoryFragment historyFragment) {
                if (historyFragment == null) {
                    throw new NullPointerException();
                }
                return new HistoryFragmentSubcomponentImpl(historyFragment);
            }
        }

        /**
         * Component for DataFragment on the main screen. It follows the DataFragment2 child of the
         * edit screen, but builds its mediator from the main activity and its revenue from a
         * PremiumController instead of the no-op ad manager.
         */
        public final class DataFragmentSubcomponentImpl implements GraphActivityComponent {
            public final DataFragment dataFragment;
            public Provider<PressureInputComponent.Builder> pressureInputBuilderProvider;
            public Provider<TagsInputComponent.Builder> tagsInputBuilderProvider;
            public Provider<WeightInputComponent.Builder> weightInputBuilderProvider;
            public Provider<DescriptionInputComponent.Builder> descriptionInputBuilderProvider;
            public Provider<DateTimeField> mediatorProvider;
            public Provider<DataFragment> dataFragmentProvider;
            public Provider<DataFragment.InputPagerAdapter> adapterProvider;
            /**
             * Not memoized itself; revenue wraps it in DoubleCheck.lazy, which delays the first
             * call until use.
             */
            public Provider<PremiumController> premiumControllerProvider;

            public DataFragmentSubcomponentImpl(DataFragment dataFragment) {
                this.dataFragment = dataFragment;
                this.pressureInputBuilderProvider = new ExportDataDetailBuilderProvider(this);
                this.tagsInputBuilderProvider = new ItemEditDetailBuilderProvider(this);
                this.weightInputBuilderProvider = new MainActivityDetailBuilderProvider(this);
                this.descriptionInputBuilderProvider = new DataFilterCreatorDetailBuilderProvider(this);
                // One DateTimeField per DataFragment component, built by PlotStateFactory from the
                // main activity provider and the database factory.
                this.mediatorProvider = DoubleCheck.provider(new PlotStateFactory(
                    MainActivitySubcomponentImpl.this.activityProvider, DatabaseFactory.InstanceHolder.INSTANCE));
                // Assigned before adapterProvider, whose factory takes it as an argument.
                this.dataFragmentProvider = InstanceFactory.create(dataFragment);
                this.adapterProvider = DoubleCheck.provider(new FragmentDataFactory(dataFragmentProvider));
                this.premiumControllerProvider = new MainActivityFieldFactory(MainActivitySubcomponentImpl.this.activityProvider);
            }

            public final DispatchingAndroidInjector<Object> createInjector() {
                // Nineteen keys: seven activities, the main screen's eight fragments and four
                // input pages. Input fragments nested in DataFragment therefore resolve here and
                // receive components bound to this DataFragment.
                Map map = InjectionUtils.newLinkedHashMapWithExpectedSize(19);
                map.put(MainActivity.class, AppComponent.this.mainActivityInjectorFactory);
                map.put(DataFilterCreatorActivity.class, AppComponent.this.dataFilterCreatorInjectorFactory);
                map.put(ItemEditActivity.class, AppComponent.this.itemEditInjectorFactory);
                map.put(ItemInfoActivity.class, AppComponent.this.itemInfoInjectorFactory);
                map.put(ExportDataActivity.class, AppComponent.this.exportDataInjectorFactory);
                map.put(ImportDataActivity.class, AppComponent.this.importDataInjectorFactory);
                map.put(DeviceActivity.class, AppComponent.this.deviceInjectorFactory);
                map.put(DataFragment.class, MainActivitySubcomponentImpl.this.dataFragmentInjectorFactory);
                map.put(HistoryFragment.class, MainActivitySubcomponentImpl.this.historyFragmentInjectorFactory);
                map.put(AdCloseFragment.class, MainActivitySubcomponentImpl.this.adCloseFragmentInjectorFactory);
                map.put(HistorySettingsFragment.class, MainActivitySubcomponentImpl.this.historySettingsFragmentInjectorFactory);
                map.put(GraphSettingsFragment.class, MainActivitySubcomponentImpl.this.graphSettingsFragmentInjectorFactory);
                map.put(StatisticsFragment.class, MainActivitySubcomponentImpl.this.statisticsFragmentInjectorFactory);
                map.put(PlotFragment.class, MainActivitySubcomponentImpl.this.plotFragmentInjectorFactory);
                map.put(MenuFragment.class, MainActivitySubcomponentImpl.this.menuFragmentInjectorFactory);
                map.put(PressureInputFragment.class, pressureInputBuilderProvider);
                map.put(TagsInputFragment.class, tagsInputBuilderProvider);
                map.put(WeightInputFragment.class, weightInputBuilderProvider);
                map.put(DescriptionInputFragment.class, descriptionInputBuilderProvider);
                Map injectorFactories = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
                Map stringKeyedFactories = Collections.emptyMap();
                return new DispatchingAndroidInjector<>(injectorFactories, stringKeyedFactories);
            }

            @Override
            public void inject(DataFragment fragment) {
                fragment.androidInjector = createInjector();
                // As with DataFragment2, a new VibratorHelper is made per injection from the
                // application context.
                Context applicationContext = AppComponent.this.application.getApplicationContext();
                InjectionUtils.checkNotNull(applicationContext, "Cannot return null from a non-@Nullable @Provides method");
                VibratorHelper vibratorHelper = new VibratorHelper(applicationContext);
                InjectionUtils.checkNotNull(vibratorHelper, "Cannot return null from a non-@Nullable @Provides method");
                fragment.haptic = vibratorHelper;
                fragment.mediator = mediatorProvider.get();
                DatabaseFactory.provideDatabase();
                fragment.adapter = adapterProvider.get();
                // The PremiumController provider is built over the activity provider;
                // DoubleCheck.lazy consults it only when revenue is first used.
                fragment.revenue = DoubleCheck.lazy(premiumControllerProvider);
            }

            /**
             * Description page under DataFragment: callback and parent both point at the enclosing
             * DataFragment.
             */
            public final class DescriptionInputComponentImpl implements DescriptionInputComponent {
                public DescriptionInputComponentImpl(DescriptionInputFragment descriptionInputFragment) {}

                @Override
                public void inject(DescriptionInputFragment fragment) {
                    fragment.androidInjector = DataFragmentSubcomponentImpl.this.createInjector();
                    DataFragment parent = DataFragmentSubcomponentImpl.this.dataFragment;
                    fragment.callback = parent;
                    fragment.parent = parent;
                }
            }

            public final class DescriptionInputComponentBuilder implements DescriptionInputComponent.Builder {
                @Override
                public AndroidInjector<DescriptionInputFragment> create(DescriptionInputFragment descriptionInputFragment) {
                    if (descriptionInputFragment == null) {
                        throw new NullPointerException();
                    }
                    return new DescriptionInputComponentImpl(descriptionInputFragment);
                }
            }

            /**
             * Weight page under DataFragment: gets a new WeightViewModelFactory holding the
             * database and the application, plus the enclosing DataFragment as callback and
             * parent.
             */
            public final class WeightInputComponentImpl implements WeightInputComponent {
                public WeightInputComponentImpl(WeightInputFragment weightInputFragment) {}

                @Override
                public void inject(WeightInputFragment fragment) {
                    fragment.androidInjector = DataFragmentSubcomponentImpl.this.createInjector();
                    WeightViewModelFactory factory = new WeightViewModelFactory();
                    factory.data = DatabaseFactory.provideDatabase();
                    factory.app = AppComponent.this.application;
                    fragment.factory = factory;
                    DataFragment parent = DataFragmentSubcomponentImpl.this.dataFragment;
                    fragment.callback = parent;
                    fragment.parent = parent;
                }
            }

            public final class WeightInputComponentBuilder implements WeightInputComponent.Builder {
                @Override
                public AndroidInjector<WeightInputFragment> create(WeightInputFragment weightInputFragment) {
                    if (weightInputFragment == null) {
                        throw new NullPointerException();
                    }
                    return new WeightInputComponentImpl(weightInputFragment);
                }
            }

            /**
             * Tags page under DataFragment: gets a MeasurementsViewModelFactory holding only the
             * database, plus the enclosing DataFragment as callback and parent.
             */
            public final class TagsInputComponentImpl implements TagsInputComponent {
                public TagsInputComponentImpl(TagsInputFragment tagsInputFragment) {}

                @Override
                public void inject(TagsInputFragment fragment) {
                    fragment.androidInjector = DataFragmentSubcomponentImpl.this.createInjector();
                    fragment.callback = DataFragmentSubcomponentImpl.this.dataFragment;
                    MeasurementsViewModelFactory factory = new MeasurementsViewModelFactory();
                    factory.data = DatabaseFactory.provideDatabase();
                    fragment.factory = factory;
                    fragment.parent = DataFragmentSubcomponentImpl.this.dataFragment;
                }
            }

            public final class TagsInputComponentBuilder implements TagsInputComponent.Builder {
                @Override
                public AndroidInjector<TagsInputFragment> create(TagsInputFragment tagsInputFragment) {
                    if (tagsInputFragment == null) {
                        throw new NullPointerException();
                    }
                    return new TagsInputComponentImpl(tagsInputFragment);
                }
            }

            /**
             * Pressure page under DataFragment: gets a DataStoreViewModelFactory holding the
             * database, plus the enclosing DataFragment as callback and parent.
             */
            public final class PressureInputComponentImpl implements PressureInputComponent {
                public PressureInputComponentImpl(PressureInputFragment pressureInputFragment) {}

                @Override
                public void inject(PressureInputFragment fragment) {
                    fragment.androidInjector = DataFragmentSubcomponentImpl.this.createInjector();
                    fragment.callback = DataFragmentSubcomponentImpl.this.dataFragment;
                    DatabaseFactory.provideDatabase();
                    DataStoreViewModelFactory factory = new DataStoreViewModelFactory();
                    factory.data = DatabaseFactory.provideDatabase();
                    fragment.factory = factory;
                    fragment.parent = DataFragmentSubcomponentImpl.this.dataFragment;
                }
            }

            public final class PressureInputComponentBuilder implements PressureInputComponent.Builder {
                @Override
                public AndroidInjector<PressureInputFragment> create(PressureInputFragment pressureInputFragment) {
                    if (pressureInputFragment == null) {
                        throw new NullPointerException();
                    }
                    return new PressureInputComponentImpl(pressureInputFragment);
                }
            }
        }

        /**
         * Each create makes a new DataFragment component, so every DataFragment gets its own
         * DateTimeField and adapter while all of them share the enclosing main-activity component.
         */
        public final class DataFragmentSubcomponentBuilder implements GraphActivityComponent.Builder {
            @Override
            public AndroidInjector<DataFragment> create(DataFragment dataFragment) {
                if (dataFragment == null) {
                    throw new NullPointerException();
                }
                return new DataFragmentSubcomponentImpl(dataFragment);
            }
        }
    }

    /**
     * Each create builds a new main-screen scope, and with it a new memoized PremiumStore.
     */
    public final class MainActivitySubcomponentBuilder implements MainActivityComponent.Builder {
        @Override
        public AndroidInjector<MainActivity> create(MainActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            }
            return new MainActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Static, since it runs before any AppComponent exists. Each create rejects a null application
     * and builds an independent graph with its own memoized managers.
     */
    public static final class Builder implements DiabetesApplicationComponent.Builder {
        @Override
        public AndroidInjector<DiabetesApplication> create(DiabetesApplication application) {
            if (application == null) {
                throw new NullPointerException();
            }
            return new AppComponent(application);
        }
    }
}
