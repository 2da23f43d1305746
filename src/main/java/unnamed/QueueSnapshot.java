/*
 * Holds the three card lists a quiz session draws from; the lists are kept as given, not copied.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The quiz queue at one moment: learning cards by due time, reviews due today, new cards allowed today.
 */
public final class QueueSnapshot {
    public final ArrayList learning;
    public final ArrayList reviews;
    public final ArrayList newCards;

    public QueueSnapshot(ArrayList learning, ArrayList reviews, ArrayList newCards) {
        this.learning = learning;
        this.reviews = reviews;
        this.newCards = newCards;
    }
}
