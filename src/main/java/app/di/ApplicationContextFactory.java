/*
 * Dagger factory that, on each get(), asks its provider for the Application and returns that
 * application's getApplicationContext().
 */
package app.di;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the {@link Application} context.
 */
public final class ApplicationContextFactory implements Factory<Object> {
    public final Provider<Application> applicationProvider;

    public ApplicationContextFactory(Provider<Application> provider) {
        this.applicationProvider = provider;
    }

    @Override
    public Object get() {
        Context applicationContext = ((Application) this.applicationProvider.get()).getApplicationContext();
        // Preconditions.checkNotNull throws a NullPointerException with this message if the
        // context is null, so get() never returns null.
        Preconditions.checkNotNull(applicationContext, "Cannot return null from a non-@Nullable @Provides method");
        return applicationContext;
    }
}
