/*
 * Arrays.asList shares the varargs array: set writes into it, while add and remove throw.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ArrayUtils {
    // A fixed-size list over the given items.
    public static List asList(Object... items) {
        return Arrays.asList(items);
    }
}
