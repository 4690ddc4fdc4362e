/*
 * Returns whatever DataStoreWrapper.getInstance() yields; get() only delegates to the static
 * provideDatabase(), so both paths do the same lookup.
 */
package app.di;

import app.export.DataStoreWrapper;

public final class DatabaseFactory implements k.c.b_2 {

    /**
     * The holder class defers creating INSTANCE until SingletonHolder is first accessed.
     */
    public static final class SingletonHolder {
        public static final DatabaseFactory INSTANCE = new DatabaseFactory();
    }

    public static DataStoreWrapper provideDatabase() {
        DataStoreWrapper dataStoreWrapper = DataStoreWrapper.getInstance();
        b.e.c.o.k_2.a(dataStoreWrapper, "Cannot return null from a non-@Nullable @Provides method");
        return dataStoreWrapper;
    }

    @Override
    public Object get() {
        return provideDatabase();
    }
}
