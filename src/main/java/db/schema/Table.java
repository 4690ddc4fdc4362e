/*
 * Schema contract: create(db) runs a table's DDL, and drop() takes no database.
 */
package db.schema;

import android.database.sqlite.SQLiteDatabase;

public interface Table {
    void create(SQLiteDatabase db);
    void drop();
}
