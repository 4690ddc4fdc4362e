package viewmodel;

import android.app.Application;

import com.ralbelix.diabetes.input.ItemEditActivity;

import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import app.csv.DebouncedRepository;
import app.factory.ListDataTagsFactory;
import app.factory.NoRevenueProviderFactory;
import app.ui.filter.ItemEditRefreshPanel;
import app.util.ContextHelper;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.HasAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import data.Measurement;

/**
 * Injects ItemEditActivity for the tests as ItemEditComponent and FragmentScopeComponent do: the
 * editor gets the reading named by ITEM_ID in an ItemEditRefreshPanel, its pages the editor.
 */
public class ItemEditTestApp extends Application implements HasAndroidInjector {
    @Override
    public AndroidInjector<Object> androidInjector() {
        return o -> {
            ItemEditActivity activity = (ItemEditActivity) o;
            Provider<AndroidInjector.Factory<?>> editor = () -> (AndroidInjector.Factory<Object>) f -> e -> {
                ItemEditor instance = (ItemEditor) e;
                DebouncedRepository store = DebouncedRepository.RepositoryHolder.INSTANCE;
                Measurement reading = store.getReading(activity.getIntent().getLongExtra("ITEM_ID", -1L));
                Calendar time = Calendar.getInstance();
                time.setTimeInMillis(reading.timestamp);
                instance.presenter = new ItemEditRefreshPanel(activity, time, reading, reading.tags, store);
                instance.helper = new ContextHelper(activity);
                instance.tagListFactory = new ListDataTagsFactory(InstanceFactory.create(instance), () -> reading, () -> reading.tags).get();
                instance.holder = DoubleCheck.lazy(NoRevenueProviderFactory.InstanceHolder.INSTANCE);
                instance.injectorMap = DataTabHost.pages(instance);
            };
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity,
                    DispatchingAndroidInjector_Factory.newInstance(Collections.singletonMap(ItemEditor.class, editor), Collections.emptyMap()));
        };
    }
}
