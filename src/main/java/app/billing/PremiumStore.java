/*
 * Keeps the current PremiumData in premiumSubject, seeded with an all-null instance.
 * getPremiumData reads it and setPremiumData replaces it.
 */
package app.billing;

import javax.inject.Inject;

import m.b.o.a;

/**
 * Holds the current premium data.
 */
public final class PremiumStore {

    public final a<PremiumData> premiumSubject = a.e(new PremiumData(null, null, null, 7));

    public final PremiumData getPremiumData() {
        PremiumData data = (PremiumData) this.premiumSubject.d();
        // A null current value ends in a NullPointerException after the i_2.a() call.
        if (data == null) {
            f.t.c.i_2.a();
            throw new NullPointerException();
        }

        return data;
    }

    public final void setPremiumData(PremiumData data) {
        this.premiumSubject.a(data);
    }

    @Inject
    public PremiumStore() {
    }
}
