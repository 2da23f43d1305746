/*
 * Immutable schedule record: every field is final, so a changed schedule needs a new instance. The
 * no-argument constructor makes a new card: state NEW, no reviews or lapses, due 0, interval 0 and
 * the starting ease from QuizConfig.START_EASE.
 */
package unnamed;

/**
 * Schedule of one card. due is in milliseconds, interval in days, lastReviewed a day number.
 * reviews counts the answers in a row that were not AGAIN; in (re)learning it is the step reached.
 */
public final class CardProgress {
    public final CardState state;
    public final int reviews;
    public final long due;
    public final int lapses;
    public final double easeFactor;
    public final int interval;
    public final int lastReviewed;

    public CardProgress() {
        this(CardState.NEW, 0, 0L, 0, QuizConfig.START_EASE, 0, 0);
    }

    public CardProgress(CardState state, int reviews, long due, int lapses, double easeFactor, int interval, int lastReviewed) {
        this.state = state;
        this.reviews = reviews;
        this.due = due;
        this.lapses = lapses;
        this.easeFactor = easeFactor;
        this.interval = interval;
        this.lastReviewed = lastReviewed;
    }
}
