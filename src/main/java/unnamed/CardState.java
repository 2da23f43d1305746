/*
 * States of a card's schedule; CardProgress starts every card at NEW.
 */
package unnamed;

// The ordinal is what saved progress stores, so the order must not change.
public enum CardState {
    NEW,
    LEARNING,
    REVIEW,
    RELEARNING
}
