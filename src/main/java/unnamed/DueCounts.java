/*
 * An immutable holder of three quiz counts; the constructor stores them as given, with no range
 * check.
 */
package unnamed;

/**
 * Counts for the quiz: new cards still allowed today, learning cards due soon, reviews due today.
 */
public final class DueCounts {
    public final int unseen;
    public final int teach;
    public final int due;

    public DueCounts(int unseen, int teach, int due) {
        this.unseen = unseen;
        this.teach = teach;
        this.due = due;
    }
}
