/*
 * Pairs a phrase with one study mode; mode "read" and phrase "p3" give the progress key "read:p3".
 */
package unnamed;

/**
 * One phrase studied in one mode.
 */
public final class Card {
    public final Phrase phrase;
    public final CardType type;

    public Card(Phrase phrase, CardType type) {
        this.phrase = phrase;
        this.type = type;
    }

    // The progress key: mode id, ':', phrase id (CardQueueBuilder strips the part up to the first ':').
    public final String id() {
        return type.id + ":" + phrase.id;
    }
}
