/*
 * Gives each key a rank that is repeatable for a given day. The key's hash is mixed with the day
 * and the bits are scrambled, so sorting keys by rank gives a different fixed order each day.
 */
package unnamed;

/**
 * A stable pseudo-random order for one day: the same key and day always give the same rank,
 * another day gives another order.
 */
public final class DailyShuffle {
    public static long rank(String key, long day) {
        // The int hash is widened to long before the multiply, and overflow simply wraps around.
        long z = key.hashCode() * 0x9E3779B97F4A7C15L + day;
        // SplitMix64 finaliser.
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }
}
