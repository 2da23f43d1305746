/*
 * Describes a foreign key with value equality over every field, so an expected key can be matched
 * against one read from the database.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

// A foreign key: the referenced table, its delete and update actions, and the columns on each side.
public final class TableForeignKey {
    public final String table;
    public final String onDelete;
    public final String onUpdate;
    public final List<String> columns;
    public final List<String> referencedColumns;

    public TableForeignKey(String table, String onDelete, String onUpdate, List<String> columns, List<String> referencedColumns) {
        this.table = table;
        this.onDelete = onDelete;
        this.onUpdate = onUpdate;
        this.columns = columns;
        this.referencedColumns = referencedColumns;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TableForeignKey)) {
            return false;
        }
        TableForeignKey other = (TableForeignKey) o;
        // Column lists compare in order, so the same columns listed in another order do not match;
        // action names compare case-sensitively.
        return table.equals(other.table) && onDelete.equals(other.onDelete) && onUpdate.equals(other.onUpdate)
                && columns.equals(other.columns) && referencedColumns.equals(other.referencedColumns);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal keys always hash alike.
        return Objects.hash(table, onDelete, onUpdate, columns, referencedColumns);
    }

    @Override
    public String toString() {
        return "ForeignKey{table='" + table + "', onDelete='" + onDelete + "', onUpdate='" + onUpdate
                + "', columns=" + columns + ", referencedColumns=" + referencedColumns + "}";
    }
}
