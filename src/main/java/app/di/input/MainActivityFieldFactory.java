/*
 * Returns the PremiumController stored in MainActivity's revenueHelper field. The field is read
 * from the provided activity on each get() call, so the result is whatever that field holds at
 * that moment.
 */
package app.di.input;

import app.billing.PremiumController;

import com.ralbelix.diabetes.MainActivity;

import javax.inject.Provider;

public final class MainActivityFieldFactory implements k.c.b_2 {
    public final Provider<MainActivity> activityProvider;

    public MainActivityFieldFactory(Provider<MainActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        PremiumController result = activityProvider.get().revenueHelper;
        b.e.c.o.k_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
