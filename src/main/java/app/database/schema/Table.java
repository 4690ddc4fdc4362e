/*
 * Contract every table definition follows, so DatabaseHelper can create and upgrade them all in
 * one loop.
 */
package app.database.schema;

import android.database.sqlite.SQLiteDatabase;

public interface Table {

    void create(SQLiteDatabase db);

    void upgrade(SQLiteDatabase db);
}
