/*
 * first and last throw NoSuchElementException on an empty list instead of returning null. copyOf
 * and toList always return new containers, separate from the argument.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

public final class ListUtil {
    public static Object first(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    public static Object last(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    // A new set with the items in their iteration order.
    public static Set copyOf(Collection items) {
        // Duplicates keep only their first position; for example, [b, a, b] gives {b, a}.
        return new LinkedHashSet(items);
    }

    public static List toList(Collection items) {
        return new ArrayList(items);
    }
}
