/*
 * Converts java.sql.Date values to and from text in the "MMM d, yyyy" pattern. FACTORY creates a
 * new adapter for each matching request. Reading and writing both lock the adapter because they
 * share one SimpleDateFormat, which is not thread-safe.
 */
package app.sqltypes;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import m9.h_2;
import m9.r_2;
import m9.v_2;
import m9.w_2;

public final class SqlDateAdapter extends v_2<Date> {

    public static final w_2 FACTORY = new w_2() {
        @Override public <T> v_2<T> a(h_2 adapterRegistry, t9.a_2<T> typeToken) {
            // The class must match exactly, so subclasses and every other type get null.
            return typeToken.a == Date.class ? (v_2<T>) new SqlDateAdapter() : null;
        }
    };

    /**
     * Month names follow the default locale.
     */
    public final SimpleDateFormat localFormat = new SimpleDateFormat("MMM d, yyyy");

    @Override public synchronized Date a(u9.a_2 in) {
        // token 9 stands for a JSON null
        if (in.G() == 9) {
            in.z();
            return null;
        }
        try {
            java.util.Date date = localFormat.parse(in.E());
            // The pattern has no time fields, so the stored millisecond value is midnight in the
            // default time zone. Text that does not parse is rethrown wrapped in r_2.
            return new Date(date.getTime());
        } catch (ParseException e) {
            throw new r_2(e);
        }
    }

    @Override public synchronized void b(u9.c_2 writer, Date value) {
        // A null value is written as null rather than formatted.
        String dateFormatAsString = value == null ? null : localFormat.format(value);
        writer.t(dateFormatAsString);
    }
}
