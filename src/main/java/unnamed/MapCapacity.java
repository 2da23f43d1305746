/*
 * Inputs below 3 return expected plus one. Otherwise the result is expected / 0.75 + 1; for
 * example, 12 gives 16 + 1 = 17. From 2^30 up, it is capped at Integer.MAX_VALUE.
 */
package unnamed;

public final class MapCapacity {
    // Initial hash capacity that holds the given number of entries without rehashing at load factor 0.75.
    public static int capacityFor(int expected) {
        if (expected < 3) {
            return expected + 1;
        }
        if (expected < (1 << 30)) {
            return (int) (expected / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
