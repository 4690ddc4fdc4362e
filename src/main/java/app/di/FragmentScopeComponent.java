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

import app.csv.DebouncedRepository;
import app.factory.ItemEditFactory;
import app.factory.ListDataTagsFactory;
import app.factory.NoRevenueProviderFactory;
import app.util.ContextHelper;
import model.ParsedXmlTag;
import v4.z6_2;
import viewmodel.InputHost;
import viewmodel.ItemEditor;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Scope for one ItemEditor: injects the editor itself and gives fragment injectors the same
 * editor, app and activity components.
 */
public final class FragmentScopeComponent implements tb.a_2 {
    public final AppComponent appComponent;
    /**
     * Field initializers run before the constructor body, so self is already set when the
     * providers below are created.
     */
    public final FragmentScopeComponent self = this;
    public final ItemEditComponent activityComponent;
    public final ItemEditor activity;

    public PressurePresenterProvider pressureInjectorFactory;
    public DataPresenterProvider tagsInjectorFactory;
    public ItemInfoPresenterProvider weightInjectorFactory;
    public ItemEditPresenterProvider descriptionInjectorFactory;

    public Provider<ParsedXmlTag> presenterProvider;
    public Provider<InputHost.TagSource> secondPresenterProvider;

    public FragmentScopeComponent(AppComponent appComponent, ItemEditComponent activityComponent, ItemEditor activity) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.activity = activity;
        // Each provider keeps this component and reads its fields only when get() is called, so
        // they may be created before presenterProvider is assigned.
        this.pressureInjectorFactory = new PressurePresenterProvider(this);
        this.tagsInjectorFactory = new DataPresenterProvider(this);
        this.weightInjectorFactory = new ItemInfoPresenterProvider(this);
        this.descriptionInjectorFactory = new ItemEditPresenterProvider(this);
        // Both presenters draw on the activity component's measurement providers; the tag source
        // also takes the editor this scope was built for.
        this.presenterProvider = vb.a_2.a(new ItemEditFactory(activityComponent.activityModule, activityComponent.measurementProvider, activityComponent.measurementListProvider));
        this.secondPresenterProvider = vb.a_2.a(new ListDataTagsFactory(vb.c_2.a(activity), activityComponent.measurementProvider, activityComponent.measurementListProvider));
    }

    @Override
    public final void a(Object o) {
        ItemEditor instance = (ItemEditor) o;
        instance.injectorMap = createInjectorMap();
        // The helper is given the application context rather than the editor instance.
        Context applicationContext = this.appComponent.application.getApplicationContext();
        f.a_2.d(applicationContext);
        instance.helper = new ContextHelper(applicationContext);
        instance.itemEditFactory = this.presenterProvider.get();
        DebouncedRepository repository = DebouncedRepository.RepositoryHolder.INSTANCE;
        f.a_2.d(repository);
        instance.tagListFactory = this.secondPresenterProvider.get();
        NoRevenueProviderFactory holderFactory = NoRevenueProviderFactory.InstanceHolder.INSTANCE;
        Object uninitialized = vb.a_2.c;
        // reuse an existing lazy wrapper, otherwise wrap the provider
        instance.holder = (Object) holderFactory instanceof sb.a_2 ? (sb.a_2) (Object) holderFactory : new vb.a_2<>(holderFactory);
    }

    /**
     * Builds a new map on every call. 13 is the number of entries added below: 8 app-wide
     * activities plus ItemEditor and four input fragments.
     */
    public final tb.c_2<Object> createInjectorMap() {
        z6_2 builder = new z6_2(13);
        builder.n(MainActivity.class, appComponent.mainActivityInjectorProvider);
        builder.n(DataFilterCreatorActivity.class, appComponent.dataFilterCreatorInjectorProvider);
        builder.n(ItemEditActivity.class, appComponent.itemEditInjectorProvider);
        builder.n(ItemInfoActivity.class, appComponent.itemInfoInjectorProvider);
        builder.n(ExportDataActivity.class, appComponent.exportDataInjectorProvider);
        builder.n(ImportDataActivity.class, appComponent.importDataInjectorProvider);
        builder.n(DiabetesReminderPickerActivity.class, appComponent.reminderPickerInjectorProvider);
        builder.n(DeviceActivity.class, appComponent.deviceInjectorProvider);
        // ItemEditor resolves through the activity component's provider, not through this scope.
        builder.n(ItemEditor.class, activityComponent.provider);

        builder.n(PressureInputFragment.class, pressureInjectorFactory);
        builder.n(TagsInputFragment.class, tagsInjectorFactory);
        builder.n(WeightInputFragment.class, weightInjectorFactory);
        builder.n(DescriptionInputFragment.class, descriptionInjectorFactory);

        Map classInjectors = builder.l();
        // Only class keys are registered; the string-keyed map is always empty.
        Map keyInjectors = Collections.emptyMap();
        return new tb.c_2<>(classInjectors, keyInjectors);
    }
}
