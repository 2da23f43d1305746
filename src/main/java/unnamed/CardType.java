/*
 * The order of these constants is the order in which CategoryFilter makes one phrase's cards.
 */
package unnamed;

/**
 * Study modes; id is the value kept in the "modes" preference.
 */
public enum CardType {
    SPEAK("speak"),
    READ("read"),
    LISTEN("listen");

    public final String id;

    CardType(String id) {
        this.id = id;
    }
}
