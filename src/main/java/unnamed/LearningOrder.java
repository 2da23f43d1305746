/*
 * Orders learning cards by the builder's due time and then by id, so equal times still give one
 * fixed order. For example, two cards both due at 100 fall back to comparing ids, so "a" comes
 * before "b".
 */
package unnamed;

import java.util.Comparator;

/**
 * Learning cards by due time, then by key.
 */
public final class LearningOrder implements Comparator {
    public final CardQueueBuilder queue;

    public LearningOrder(CardQueueBuilder queue) {
        this.queue = queue;
    }

    @Override
    public int compare(Object a, Object b) {
        Card first = (Card) a;
        Card second = (Card) b;
        // Long.compare avoids the overflow that subtracting two millisecond values could cause.
        int byDue = Long.compare(queue.getDueMillis(first), queue.getDueMillis(second));
        return byDue != 0 ? byDue : first.id().compareTo(second.id());
    }
}
