package app.analytics;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

/**
 * Base of the app's fragments: injected by the enclosing screen's component when attached, and
 * the injector for fragments nested in it (injectorMap is set by that component).
 */
public class CoreFragment extends Fragment implements HasAndroidInjector {
    public DispatchingAndroidInjector<Object> injectorMap;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injectorMap;
    }
}
