/*
 * Creates the work tables in an in-memory SQLite database and checks that verifyTables reports the
 * first table whose schema differs, printing both the expected and the found schema. count reads
 * sqlite_master and leaves out SQLite's and Android's own entries, such as android_metadata.
 */
package unnamed;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkSchemaTest {
    /**
     * SQLiteDatabase.create(null) opens a database held only in memory; it is closed after each
     * test.
     */
    SqlDatabase db = new SqlDatabase(SQLiteDatabase.create(null));

    @After
    public void close() { db.database.close(); }

    int count(String type) {
        try (Cursor c = db.query("SELECT count(*) FROM sqlite_master WHERE type = ? AND name NOT LIKE 'sqlite%' AND name NOT LIKE 'android%'", type)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void createThenVerifyReportsFirstMismatchWithBothSchemas() {
        Dispatcher.createTables(db);
        assertEquals(8, count("table"));
        assertEquals(6, count("index"));
        SchemaCheckResult r = Dispatcher.verifyTables(db);
        // Even on freshly created tables, Dependency is reported; the message names the table
        // first and then both schemas.
        assertFalse(r.valid);
        assertTrue(r.message.startsWith("Dependency("));
        assertTrue(r.message.contains(" Expected:\nTableSchema{name='Dependency'"));
        String found = r.message.substring(r.message.indexOf(" Found:\n"));
        for (String part : new String[]{"Column{name='prerequisite_id', type='TEXT', notNull=true, primaryKeyPosition=2",
                "Index{name='index_Dependency_work_spec_id', unique=false, columns=[work_spec_id]}",
                "ForeignKey{table='WorkSpec', onDelete='CASCADE', onUpdate='CASCADE', columns=[prerequisite_id], referencedColumns=[id]}"}) {
            assertTrue(part, found.contains(part));
        }
        db.execute("DROP TABLE Dependency");
        r = Dispatcher.verifyTables(db);
        // After the drop, the found schema is printed empty rather than left out.
        assertTrue(r.message.contains("Found:\nTableSchema{name='Dependency', columns={}, foreignKeys=[], indices=[]}"));
    }
}
