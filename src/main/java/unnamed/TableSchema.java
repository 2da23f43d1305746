package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

// A table's name, columns, foreign keys and indices, as expected or as read from a database.
public final class TableSchema {
    public final String name;
    public final Map<String, TableColumn> columns;
    public final Set<TableForeignKey> foreignKeys;
    public final Set<TableIndex> indices;

    public TableSchema(String name, Map<String, TableColumn> columns, Set<TableForeignKey> foreignKeys, Set<TableIndex> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    public static TableSchema read(SqlDatabase database, String table) {
        Map<String, TableColumn> columns = new HashMap<>();
        try (Cursor c = database.query("SELECT name, type, \"notnull\", dflt_value, pk FROM pragma_table_info(?)", table)) {
            while (c.moveToNext()) {
                String column = c.getString(0);
                // Cursor index 4 is pk, the column's 1-based position in the primary key or 0 if
                // it is not part of one, and index 3 is the default value text; the final 2 is
                // passed through as is.
                columns.put(column, new TableColumn(column, c.getString(1), c.getInt(2) != 0, c.getInt(4), c.getString(3), 2));
            }
        }
        // Rows come ordered by id and then seq, so a two-column key with id 0 and rows (a to x),
        // (b to y) builds columns [a, b] and referenced columns [x, y] in matching order.
        Map<Integer, TableForeignKey> keys = new TreeMap<>();
        try (Cursor c = database.query("SELECT id, \"table\", \"from\", \"to\", on_update, on_delete FROM pragma_foreign_key_list(?) ORDER BY id, seq", table)) {
            while (c.moveToNext()) {
                TableForeignKey key = keys.get(c.getInt(0));
                if (key == null) {
                    // The referenced table comes first, then on_delete (cursor index 5) before
                    // on_update (cursor index 4), which reverses their order in the query.
                    key = new TableForeignKey(c.getString(1), c.getString(5), c.getString(4), new ArrayList<>(), new ArrayList<>());
                    keys.put(c.getInt(0), key);
                }
                key.columns.add(c.getString(2));
                key.referencedColumns.add(c.getString(3));
            }
        }
        Set<TableIndex> indices = new HashSet<>();
        // origin 'c' keeps only indices made by CREATE INDEX, leaving out the ones SQLite creates
        // itself for UNIQUE and PRIMARY KEY constraints.
        try (Cursor c = database.query("SELECT name, \"unique\" FROM pragma_index_list(?) WHERE origin = 'c'", table)) {
            while (c.moveToNext()) {
                String index = c.getString(0);
                List<String> indexColumns = new ArrayList<>();
                // The inner query runs while the outer cursor is still open, and seqno ordering
                // keeps the index's column order.
                try (Cursor info = database.query("SELECT name FROM pragma_index_info(?) ORDER BY seqno", index)) {
                    while (info.moveToNext()) {
                        indexColumns.add(info.getString(0));
                    }
                }
                indices.add(new TableIndex(index, c.getInt(1) != 0, indexColumns));
            }
        }
        // Copying the values into a HashSet drops the id order, so foreign keys compare as an
        // unordered set.
        return new TableSchema(table, columns, new HashSet<>(keys.values()), indices);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TableSchema)) {
            return false;
        }
        TableSchema other = (TableSchema) o;
        return name.equals(other.name) && columns.equals(other.columns)
                && foreignKeys.equals(other.foreignKeys) && indices.equals(other.indices);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "TableSchema{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + "}";
    }
}
