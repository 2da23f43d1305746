/*
 * Describes one column and compares an expected column with one read from the database. equals
 * ignores case in the type and skips the default when an expected column leaves it unspecified.
 * hashCode uses only the fields that equal columns always share, so matched columns hash alike.
 */
package unnamed;

import java.util.Objects;

// A table column as expected (createdFrom 1) or as read from the database (createdFrom 2).
public final class TableColumn {
    public final String name;
    public final String type;
    public final boolean notNull;
    public final int primaryKeyPosition;
    public final String defaultValue;
    public final int createdFrom;

    public TableColumn(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
        this.name = name;
        this.type = type;
        this.notNull = notNull;
        this.primaryKeyPosition = primaryKeyPosition;
        this.defaultValue = defaultValue;
        this.createdFrom = createdFrom;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TableColumn)) {
            return false;
        }
        TableColumn other = (TableColumn) o;
        // An expected column without a default value leaves the database's default unchecked.
        boolean checkDefault = !(createdFrom == 1 && defaultValue == null) && !(other.createdFrom == 1 && other.defaultValue == null);
        // Types compare case-insensitively, so INTEGER matches integer. An expected null default
        // against a stored '0' still matches, while two given defaults must be equal.
        return name.equals(other.name) && type.equalsIgnoreCase(other.type) && notNull == other.notNull
                && primaryKeyPosition == other.primaryKeyPosition
                && (!checkDefault || Objects.equals(defaultValue, other.defaultValue));
    }

    @Override
    public int hashCode() {
        // Type and default are left out because equals can treat differing values of them as
        // equal.
        return Objects.hash(name, notNull, primaryKeyPosition);
    }

    @Override
    public String toString() {
        return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull
                + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
    }
}
