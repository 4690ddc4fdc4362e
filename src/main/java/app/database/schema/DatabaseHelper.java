/*
 * Opens the database file database.db at schema version 20 and hands all schema work to the Table
 * objects it is given. Each table creates itself when the database is first created and runs its
 * upgrade step when the stored version is older.
 */
package app.database.schema;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public Table[] tables;

    public DatabaseHelper(Context context, Table... tables) {
        super(context, "database.db", null, 20);
        this.tables = tables;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Table t : tables) {
            t.create(db);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table's upgrade runs in array order, whatever the old and new versions are.
        for (Table t : tables) {
            t.upgrade(db);
        }
    }
}
