/*
 * Backs an AbstractList directly with the given array. set and add throw and the size never
 * changes, while later writes into the array show through get.
 */
package unnamed;

import java.util.AbstractList;

/**
 * A fixed-size list view of an array.
 */
public final class FixedList extends AbstractList {
    public final Object[] items;

    public FixedList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
