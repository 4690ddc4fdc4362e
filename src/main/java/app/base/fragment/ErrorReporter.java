package app.base.fragment;

import android.content.Context;

import java.util.Locale;

import m.a.a.a.f_2;

/**
 * Static helpers wrap a message in an Exception, or pass a throwable, to b.d.a.a.a. onCreate also
 * records the default locale's display language.
 */
public abstract class ErrorReporter extends k.b.b_2 {
    public static void reportMessage(final String string) {
        b.d.a.a.a(new Exception(string));
    }

    @Override
    public void attachBaseContext(final Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        f_2.a(this, new b.d.a.a());
        b.d.a.a.a("Locale", Locale.getDefault().getDisplayLanguage());
    }

    public static void reportException(final Throwable t) {
        b.d.a.a.a(t);
    }
}
