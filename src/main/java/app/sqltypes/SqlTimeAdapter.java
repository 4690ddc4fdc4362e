/*
 * Converts java.sql.Time values to and from text in the 12-hour "hh:mm:ss a" pattern. FACTORY
 * creates a new adapter only for the exact Time class. Reading and writing lock the adapter
 * because they share one SimpleDateFormat, which is not thread-safe.
 */
package app.sqltypes;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import m9.h_2;
import m9.r_2;
import m9.v_2;
import m9.w_2;

public final class SqlTimeAdapter extends v_2<Time> {

    public static final w_2 FACTORY = new w_2() {
        @Override public <T> v_2<T> a(h_2 adapterRegistry, t9.a_2<T> typeToken) {
            return typeToken.a == Time.class ? (v_2<T>) new SqlTimeAdapter() : null;
        }
    };

    /**
     * The AM/PM marker text follows the default locale.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    @Override public synchronized Time a(u9.a_2 in) {
        // token 9 stands for a JSON null
        if (in.G() == 9) {
            in.z();
            return null;
        }
        try {
            java.util.Date date = timeFormat.parse(in.E());
            // Only time fields are parsed, so the date part stays at the epoch day and the Time
            // carries the time of day.
            return new Time(date.getTime());
        } catch (ParseException e) {
            throw new r_2(e);
        }
    }

    @Override public synchronized void b(u9.c_2 out, Time value) {
        String timeAsString = value == null ? null : timeFormat.format(value);
        out.t(timeAsString);
    }
}
