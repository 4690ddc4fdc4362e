/*
 * Sets up the application process before any screen opens. Android calls attachBaseContext first:
 * it installs multidex and split-module support, plants a Timber tree that forwards logs to
 * Crashlytics, themes the base context and reapplies the theme to each activity as it is created.
 * onCreate then gives the shared debounced repository a ContentRepository if it has none, restores
 * it, creates a file exporter, starts ads and sets up the translator with eleven locales.
 * Translator state changes are reported to Firebase Analytics, and dependency injection comes from
 * AppComponent.
 */
package com.ralbelix.diabetes;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.analytics.AnalyticsHelper;
import app.base.fragment.ErrorReporter;
import app.theme.ThemeManager;
import app.resources.StringIds;
import app.csv.ContentRepository;
import app.csv.DebouncedRepository;
import app.csv.FileExporter;
import app.di.AppComponent;
import app.listeners.TranslatorStateListener;

import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Callable;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

import mobi.obsario.translation.Translator;

import rx.Completable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DiabetesApplication extends ErrorReporter {
    /**
     * Both listeners are added before init, so they are registered before any state change that
     * init reports. English is the fallback, and the list limits which languages can be chosen.
     */
    public final void attachTranslation() {
        Translator.INSTANCE.addListener(translationListener);
        Translator.INSTANCE.addListener(stateListener);
        Translator.INSTANCE.init(
                this,
                Locale.ENGLISH,
                Arrays.asList(
                    Locale.ENGLISH,
                    Locale.GERMAN,
                    new Locale("pl"),
                    new Locale("ar"),
                    new Locale("es"),
                    new Locale("fr"),
                    new Locale("it"),
                    new Locale("pt"),
                    new Locale("ru"),
                    new Locale("sv"),
                    new Locale("zh")),
                StringIds.class);

        // "AUTO_TRANSLATED" is written on every start: "yes" only when translation is switched on
        // and the device language needs it, otherwise "no".
        if(Translator.INSTANCE.isEnabled(this) &&
                Translator.INSTANCE.isRequired())
        {
            AnalyticsHelper.logAutoTranslated(this, "yes");
        }
        else {
            AnalyticsHelper.logAutoTranslated(this, "no");
        }
    }

    /**
     * A field initialiser, so it is already set when onCreate calls attachTranslation. Only the
     * Ready state is logged, and only while translation is switched on, with the language
     * translated into as item id.
     */
    public Translator.OnStateChangedListener translationListener = state -> {
        // Ready is a singleton object, so an identity check is enough.
        if (state == Translator.State.Ready.INSTANCE) {
            if (Translator.INSTANCE.isEnabled(this)) {
                Bundle bundle = new Bundle();
                // getLanguage() gives the bare language code, for example "de" for Locale.GERMAN.
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, Translator.INSTANCE.getRequiredLocale().getLanguage());
                FirebaseAnalytics.getInstance(this).logEvent("translation_ml", bundle);
            }
        }
    };

    /** Logs each translator state to analytics; a field, as the translator holds its listeners weakly. */
    public final Translator.OnStateChangedListener stateListener = new TranslatorStateListener(this);

    @Override
    public void attachBaseContext(final Context base) {
        // This runs on the raw base context before anything else, so classes from secondary dex
        // files and installed split modules can be loaded for the rest of startup.
        MultiDex.install(base);
        SplitCompat.install(base);

        // The tree is planted here rather than in onCreate, so log calls made during the rest of
        // startup already reach Crashlytics.
        Timber.plant(new CrashReportingTree());

        // Only the application context is themed here. Activities get their own base context, so
        // the callback below applies the theme to each one when it is created.
        super.attachBaseContext(ThemeManager.INSTANCE.applyTheme(base));
        this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle bundle) {
                ThemeManager.INSTANCE.applyTheme(activity);
            }
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The holder is shared by the whole process. Filling the delegate only when it is null
        // keeps any delegate that was set earlier, so restoreFrom always sees a non-null delegate.
        final DebouncedRepository store = DebouncedRepository.RepositoryHolder.INSTANCE;
        if(store.delegate == null) {
            store.delegate = new ContentRepository(this);
        }
        store.restoreFrom(this);
        // The instance is not kept. Only the work done in its constructor is used.
        new FileExporter(this);

        MobileAds.initialize(this, getString(R.string.ad_app_id));
        attachTranslation();
        // Touch the data store once on a background thread
        Completable.fromCallable(new Callable() {
            @Override
            public Object call() {
                return DebouncedRepository.RepositoryHolder.INSTANCE;
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
    }

    /**
     * Dagger builds the injector from AppComponent and passes this application in as its seed
     * instance.
     */
    @Override public AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return AppComponent.builder().create(this);
    }

    /**
     * Every non-empty message is added to the Crashlytics log. For WARN (5), ERROR (6) and ASSERT
     * (7), priority, tag and message are also set as keys, and a non-fatal exception is recorded.
     */
    public class CrashReportingTree extends Timber.Tree {
        @Override
        public void log(int priority, String tag, String message, Throwable error) {
            // TextUtils.isEmpty is true for both null and "".
            if (!TextUtils.isEmpty(message)) {
                Crashlytics.log(message);
            }

            // Only log Warn, Error, Assert
            if (priority != Log.VERBOSE && priority != Log.DEBUG && priority != Log.INFO) {
                Crashlytics.setInt("priority", priority);
                Crashlytics.setString("tag", tag);
                Crashlytics.setString("message", message);
                // When no throwable is given, one is made from the message, so the report still
                // carries a stack trace, which points into this tree.
                if (error == null) {
                    Crashlytics.logException(new Exception(message));
                } else {
                    Crashlytics.logException(error);
                }
            }
        }
    }
}
