/*
 * Lazily creates one o.a.a.b.r.e_2 from the supplied Context and keeps it in the static field X,
 * so later calls hand back the same object.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;

/**
 * Provides the shared {@link o.a.a.b.r.e_2} instance, creating it on first use.
 */
public final class BluetoothManagerFactory implements k.c.b_2 {
    public final Provider<Context> contextProvider;

    public BluetoothManagerFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        // The Context is only used when X is still null; on later calls the freshly provided
        // Context is ignored.
        if (o.a.a.b.r.e_2.X == null) {
            o.a.a.b.r.e_2.X = new o.a.a.b.r.e_2(context);
        }
        o.a.a.b.r.e_2 manager = o.a.a.b.r.e_2.X;
        b.e.c.o.k_2.a(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
