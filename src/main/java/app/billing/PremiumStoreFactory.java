/*
 * Creates a new PremiumStore on each get() call; SingletonHolder holds one shared factory.
 */
package app.billing;

import k.c.b_2;

public final class PremiumStoreFactory implements b_2 {

    @Override
    public Object get() {
        return new PremiumStore();
    }

    public static final class SingletonHolder {

        public static final PremiumStoreFactory INSTANCE = new PremiumStoreFactory();

    }
}
