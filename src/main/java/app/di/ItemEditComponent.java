package app.di;

import com.ralbelix.diabetes.DataFilterCreatorActivity;
import com.ralbelix.diabetes.ExportDataActivity;
import com.ralbelix.diabetes.ImportDataActivity;
import com.ralbelix.diabetes.ItemInfoActivity;
import com.ralbelix.diabetes.MainActivity;
import com.ralbelix.diabetes.device.DeviceActivity;
import com.ralbelix.diabetes.input.ItemEditActivity;
import com.ralbelix.diabetes.reminder.DiabetesReminderPickerActivity;

import app.csv.DebouncedRepository;
import app.tags.Tag;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import data.Measurement;
import viewmodel.ItemEditor;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

/**
 * Scope for one ItemEditActivity: injects the activity and holds the reading it edits (the one
 * whose id the intent's ITEM_ID carries) and that reading's tags, for the ItemEditor's scope.
 */
public final class ItemEditComponent implements AndroidInjector<Object> {
    public final AppComponent appComponent;
    public final ItemEditComponent self = this;
    public final ItemEditActivity activity;

    public Provider<ItemEditActivity> activityModule;
    public Provider<Measurement> measurementProvider;
    public Provider<List<Tag>> measurementListProvider;
    /**
     * Bound to ItemEditor: each get() returns a new FragmentScopeInjectorFactory.
     */
    public Provider<Object> provider;

    public ItemEditComponent(AppComponent appComponent, ItemEditActivity activity) {
        this.appComponent = appComponent;
        this.activity = activity;
        this.activityModule = InstanceFactory.create(activity);
        // Looked up once: a missing ITEM_ID reads as -1, for which the repository finds nothing.
        this.measurementProvider = DoubleCheck.provider(() -> DebouncedRepository.RepositoryHolder.INSTANCE
                .getReading(activity.getIntent().getLongExtra("ITEM_ID", -1L)));
        this.measurementListProvider = DoubleCheck.provider(() -> measurementProvider.get().tags);
        this.provider = () -> new FragmentScopeInjectorFactory(appComponent, self);
    }

    @Override
    public final void inject(Object o) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector((ItemEditActivity) o, createInjectorMap());
    }

    /**
     * A new map on every call: the 8 app-wide activities and the ItemEditor.
     */
    public final DispatchingAndroidInjector<Object> createInjectorMap() {
        MapBuilder builder = MapBuilder.newMapBuilder(9);
        builder.put(MainActivity.class, appComponent.mainActivityInjectorProvider);
        builder.put(DataFilterCreatorActivity.class, appComponent.dataFilterCreatorInjectorProvider);
        builder.put(ItemEditActivity.class, appComponent.itemEditInjectorProvider);
        builder.put(ItemInfoActivity.class, appComponent.itemInfoInjectorProvider);
        builder.put(ExportDataActivity.class, appComponent.exportDataInjectorProvider);
        builder.put(ImportDataActivity.class, appComponent.importDataInjectorProvider);
        builder.put(DiabetesReminderPickerActivity.class, appComponent.reminderPickerInjectorProvider);
        builder.put(DeviceActivity.class, appComponent.deviceInjectorProvider);
        builder.put(ItemEditor.class, provider);
        Map classInjectors = builder.build();
        Map keyInjectors = Collections.emptyMap();
        return DispatchingAndroidInjector_Factory.newInstance(classInjectors, keyInjectors);
    }

    /**
     * AppComponent's injector factory for ItemEditActivity: a new component per activity.
     */
    public static final class Factory implements AndroidInjector.Factory<ItemEditActivity> {
        public final AppComponent appComponent;

        public Factory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AndroidInjector<ItemEditActivity> create(ItemEditActivity activity) {
            // throws if the instance is null
            activity.getClass();
            return (AndroidInjector) new ItemEditComponent(appComponent, activity);
        }
    }
}
