/*
 * An immutable record of one phrase's strings, none of them checked for null. PhraseDetailActivity
 * copies english, translit, target and audio into the detail fragment's arguments.
 */
package unnamed;

/**
 * One phrase of the phrasebook; audio is an asset path.
 */
public final class Phrase {
    public final String id;
    public final String category;
    public final String english;
    public final String translit;
    public final String target;
    public final String audio;

    public Phrase(String id, String category, String english, String translit, String target, String audio) {
        this.id = id;
        this.category = category;
        this.english = english;
        this.translit = translit;
        this.target = target;
        this.audio = audio;
    }
}
