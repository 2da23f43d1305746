/*
 * Passes SQL straight through to SQLiteDatabase: execute runs statements that return no result,
 * and query returns a cursor.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

// A database over Android's SQLiteDatabase: runs given SQL and queries with bound arguments.
public final class SqlDatabase {
    public final SQLiteDatabase database;

    public SqlDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public void execute(String sql) {
        database.execSQL(sql);
    }

    public Cursor query(String sql, String... args) {
        // Values in args bind to the ? placeholders in order; the caller must close the returned
        // cursor.
        return database.rawQuery(sql, args);
    }
}
