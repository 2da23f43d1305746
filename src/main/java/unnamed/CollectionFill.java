/*
 * Adds each item to the destination and returns true when any add changed it; an empty iterable,
 * or only duplicates a set rejects, gives false.
 */
package unnamed;

import java.util.Collection;

public final class CollectionFill {
    public static boolean addAll(Iterable items, Collection destination) {
        boolean changed = false;
        for (Object item : items) {
            if (destination.add(item)) {
                changed = true;
            }
        }
        return changed;
    }
}
