/*
 * Handles java.sql.Timestamp by handing reads and writes to the java.util.Date adapter that the
 * registry's c method returns. Values are converted through their millisecond value.
 */
package app.sqltypes;

import java.sql.Timestamp;
import java.util.Date;

import m9.h_2;
import m9.v_2;
import m9.w_2;

public final class TimestampAdapter extends v_2<Timestamp> {

    public static final w_2 FACTORY = new w_2() {
        @Override public <T> v_2<T> a(h_2 adapterRegistry, t9.a_2<T> typeToken) {
            if (typeToken.a == Timestamp.class) {
                // The Date adapter is looked up each time the factory matches, so each new adapter
                // uses whatever Date adapter the registry gives at that moment.
                v_2<Date> adapter = adapterRegistry.c(new t9.a_2<Date>(Date.class));
                return (v_2<T>) new TimestampAdapter(adapter);
            }
            return null;
        }
    };

    public final v_2<Date> dateAdapter;

    public TimestampAdapter(v_2<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override public Timestamp a(u9.a_2 in) {
        Date date = dateAdapter.a(in);
        // A null from the date adapter stays null; otherwise only the millisecond value is carried
        // over.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override public void b(u9.c_2 out, Timestamp value) {
        // Timestamp extends Date, so it is passed directly to the date adapter.
        dateAdapter.b(out, value);
    }
}
