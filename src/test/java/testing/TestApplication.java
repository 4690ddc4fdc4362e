package testing;

import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Test application for the screens that extend DaggerAppCompatActivity: their injection finds
 * an injector here that fills nothing in, unless a test sets one.
 */
public class TestApplication extends Application implements HasAndroidInjector {
    public static AndroidInjector<Object> injector = instance -> { };

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }
}
