package unnamed;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.*;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkSchemaTest {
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
        assertFalse(r.valid);
        assertTrue(r.message.startsWith("Dependency("));
        assertTrue(r.message.contains(" Expected:\nTableSchema{name='Dependency'"));
        assertTrue(r.message.endsWith(" Found:\n" + TableSchema.read(db, "Dependency")));
        db.execute("DROP TABLE Dependency");
        r = Dispatcher.verifyTables(db);
        assertTrue(r.message.contains("Found:\nTableSchema{name='Dependency', columns={}, foreignKeys=[], indices=[]}"));
    }

    @Test
    public void readMatchesOnlyTheSameSchema() {
        Map<String, TableColumn> cols = new HashMap<>();
        cols.put("key", new TableColumn("key", "TEXT", true, 1, null, 1));
        cols.put("long_value", new TableColumn("long_value", "INTEGER", false, 0, null, 1));
        TableSchema pref = new TableSchema("Preference", cols, new HashSet<>(), new HashSet<>());
        db.execute("CREATE TABLE Preference (`key` TEXT NOT NULL, `long_value` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`key`))");
        Dispatcher.createTables(db);
        assertNotEquals(pref, TableSchema.read(db, "Preference"));
        db.execute("DROP TABLE Preference");
        Dispatcher.createTables(db);
        assertEquals(pref, TableSchema.read(db, "Preference"));
        assertEquals(Set.of(new TableIndex("index_WorkName_work_spec_id", false, List.of("work_spec_id"))), TableSchema.read(db, "WorkName").indices);
        TableForeignKey fk = TableSchema.read(db, "WorkTag").foreignKeys.iterator().next();
        assertEquals(List.of("WorkSpec", "CASCADE", "CASCADE", List.of("work_spec_id")), List.of(fk.table, fk.onDelete, fk.onUpdate, fk.columns));
    }
}
