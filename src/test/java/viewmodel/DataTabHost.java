package viewmodel;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbelix.diabetes.R;
import com.ralbelix.diabetes.input.DescriptionInputFragment;
import com.ralbelix.diabetes.input.PressureInputFragment;
import com.ralbelix.diabetes.input.TagsInputFragment;
import com.ralbelix.diabetes.input.WeightInputFragment;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import app.csv.DebouncedRepository;
import app.factory.ListDataFactory;
import app.factory.NoRevenueProviderFactory;
import app.ui.filter.TimedRefreshPanel;
import app.util.ContextHelper;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.HasAndroidInjector;
import dagger.internal.DoubleCheck;

/**
 * Hosts a Data tab (InputHost) for the tests, in place of MainActivity: its injector gives the host
 * what ActivityComponent gives it, and the pages what the scope's page injectors give them.
 */
public class DataTabHost extends AppCompatActivity implements HasAndroidInjector {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return o -> {
            InputHost host = (InputHost) o;
            host.helper = new ContextHelper(this);
            host.presenter = new TimedRefreshPanel(this, true, Calendar.getInstance(), DebouncedRepository.RepositoryHolder.INSTANCE);
            host.tagListFactory = new ListDataFactory(() -> host).get();
            host.holder = DoubleCheck.lazy(NoRevenueProviderFactory.InstanceHolder.INSTANCE);
            host.injectorMap = pages(host);
        };
    }

    /**
     * Injects the four pages with the given host, their view model factories over the store.
     */
    public static DispatchingAndroidInjector<Object> pages(InputHost host) {
        DebouncedRepository store = DebouncedRepository.RepositoryHolder.INSTANCE;
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
        map.put(PressureInputFragment.class, () -> (AndroidInjector.Factory<Object>) f -> o -> {
            PressureInputFragment page = (PressureInputFragment) o;
            page.factory = new MeasurementViewModelFactory();
            page.factory.repository = store;
            page.callback = host;
            page.parent = host;
        });
        map.put(DescriptionInputFragment.class, () -> (AndroidInjector.Factory<Object>) f -> o -> {
            DescriptionInputFragment page = (DescriptionInputFragment) o;
            page.callback = host;
            page.parent = host;
        });
        map.put(TagsInputFragment.class, () -> (AndroidInjector.Factory<Object>) f -> o -> {
            TagsInputFragment page = (TagsInputFragment) o;
            page.factory = new TagsViewModelFactory();
            page.factory.repository = store;
            page.callback = host;
            page.parent = host;
        });
        map.put(WeightInputFragment.class, () -> (AndroidInjector.Factory<Object>) f -> o -> {
            WeightInputFragment page = (WeightInputFragment) o;
            page.factory = new WeightViewModelFactory();
            page.factory.repository = store;
            page.factory.app = host.requireActivity().getApplication();
            page.callback = host;
            page.parent = host;
        });
        return DispatchingAndroidInjector_Factory.newInstance((Map) map, Collections.emptyMap());
    }
}
