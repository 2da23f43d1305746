/*
 * The answer grades, declared in the order AGAIN, HARD, GOOD, EASY, which ordinal() follows.
 */
package unnamed;

public enum Grade {
    AGAIN,
    HARD,
    GOOD,
    EASY
}
