/*
 * Supplies a new NoOpAdManager on each get() call. InstanceHolder keeps one shared factory,
 * created when that holder class is first initialised.
 */
package app.di.input;

public final class NoOpAdManagerFactory implements k.c.b_2 {

    @Override
    public Object get() {
        NoOpAdManager result = new NoOpAdManager();
        b.e.c.o.k_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static final class InstanceHolder {
        public static final NoOpAdManagerFactory INSTANCE = new NoOpAdManagerFactory();
    }
}
