/*
 * Comparator for review cards that delegates to the queue builder, with today fixed at
 * construction.
 */
package unnamed;

import java.util.Comparator;

/**
 * Review cards by due day, then the day's shuffled order (CardQueueBuilder.compareCards).
 */
public final class ReviewOrder implements Comparator {
    public final CardQueueBuilder queue;
    public final long today;

    public ReviewOrder(CardQueueBuilder queue, long today) {
        this.queue = queue;
        this.today = today;
    }

    @Override
    public int compare(Object a, Object b) {
        // Elements must be Cards; anything else throws ClassCastException.
        return queue.compareCards((Card) a, (Card) b, today);
    }
}
