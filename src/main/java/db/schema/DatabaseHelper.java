/*
 * Opens the SQLite file "database.db" at schema version 20, runs each supplied Table's create()
 * when the file is first made, and calls each one's drop() on a version change.
 */
package db.schema;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    public Table[] tables;

    public DatabaseHelper(Context context, Table... schemas) {
        super(context, "database.db", null, 20);
        this.tables = schemas;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Table schema : tables)
            schema.create(db);

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly())
            db.execSQL("PRAGMA foreign_keys=ON;");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Table table : tables)
            table.drop();

    }
}
