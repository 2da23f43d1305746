/*
 * Mutable quiz progress whose collections keep insertion order. The sets drop duplicates, so
 * adding a key twice on one day still counts it once.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Saved quiz progress: card key -> CardProgress, the day the daily sets belong to, the card keys
 * introduced that day and the phrase ids seen that day.
 */
public final class ProgressStore {
    public final Map<String, CardProgress> entries = new LinkedHashMap<>();
    public long newDay;
    public final Set<String> newToday = new LinkedHashSet<>();
    public final Set<String> seenToday = new LinkedHashSet<>();

    // defaults is a bit mask of the values left at their defaults; bit 2 is newDay (default 0).
    public ProgressStore(int defaults, long newDay) {
        // If bit 2 is set, the newDay argument is ignored. For example, defaults 2 with newDay
        // 19000 stores 0, while defaults 0 stores 19000.
        this.newDay = (defaults & 2) != 0 ? 0L : newDay;
    }
}
