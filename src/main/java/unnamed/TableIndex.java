/*
 * Describes an index with value equality over its name, its uniqueness and its ordered columns.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

// An index: its name, whether it is unique, and its columns in order.
public final class TableIndex {
    public final String name;
    public final boolean unique;
    public final List<String> columns;

    public TableIndex(String name, boolean unique, List<String> columns) {
        this.name = name;
        this.unique = unique;
        this.columns = columns;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TableIndex)) {
            return false;
        }
        TableIndex other = (TableIndex) o;
        // Columns compare in order, so an index on (a, b) differs from one on (b, a).
        return name.equals(other.name) && unique == other.unique && columns.equals(other.columns);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, unique, columns);
    }

    @Override
    public String toString() {
        return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + "}";
    }
}
