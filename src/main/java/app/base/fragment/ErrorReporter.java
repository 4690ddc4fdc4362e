package app.base.fragment;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import dagger.android.DaggerApplication;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

/**
 * Static helpers wrap a message in an Exception, or pass a throwable, to Crashlytics.logException.
 * onCreate also records the default locale's display language.
 */
public abstract class ErrorReporter extends DaggerApplication {
    public static void reportMessage(final String string) {
        Crashlytics.logException(new Exception(string));
    }

    @Override
    public void attachBaseContext(final Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        Crashlytics.setString("Locale", Locale.getDefault().getDisplayLanguage());
    }

    public static void reportException(final Throwable t) {
        Crashlytics.logException(t);
    }
}
