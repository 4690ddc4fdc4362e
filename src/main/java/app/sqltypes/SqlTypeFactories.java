/*
 * Checks once, when the class loads, whether java.sql.Date can be loaded by name. The three SQL
 * adapter factories are published only if it can; otherwise all three fields are null. Callers
 * must therefore test SQL_TYPES_AVAILABLE or null before using them.
 */
package app.sqltypes;

import m9.w_2;

public final class SqlTypeFactories {
    
    public static final boolean SQL_TYPES_AVAILABLE;
    
    public static w_2 SQL_DATE_FACTORY;
    
    public static w_2 SQL_TIME_FACTORY;
    
    public static w_2 SQL_TIMESTAMP_FACTORY;
    
    static {
        boolean loaded;
        try {
            Class.forName("java.sql.Date");
            loaded = true;
        } catch (ClassNotFoundException ignored) {
            loaded = false;
        }
        SQL_TYPES_AVAILABLE = loaded;
        if (SQL_TYPES_AVAILABLE) {
            SQL_DATE_FACTORY = SqlDateAdapter.FACTORY;
            SQL_TIME_FACTORY = SqlTimeAdapter.FACTORY;
            SQL_TIMESTAMP_FACTORY = TimestampAdapter.FACTORY;
        } else {
            SQL_DATE_FACTORY = null;
            SQL_TIME_FACTORY = null;
            SQL_TIMESTAMP_FACTORY = null;
        }
    }
}
