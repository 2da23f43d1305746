/*
 * Small checks: fail always throws IllegalStateException naming the field, and equal is null-safe,
 * true when both are null.
 */
package unnamed;

import java.util.Objects;

public final class Assertions {
    // Reports a late-initialised field read before it was set.
    public static void fail(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
