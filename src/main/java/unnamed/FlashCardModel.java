package unnamed;

/** The AnkiDroid note model the phrases are exported with: its fields and question templates. */
public final class FlashCardModel {
    // The first three are the names the card templates use; the fourth holds the audio reference.
    public static final String[] FIELDS = {"English", "Transliteration", "TargetLanguage", "Audio"};

    // Card 0 asks with the English, card 1 with the target text and its transliteration.
    public static final String[] QUESTION_FORMATS = {
            "<div class=big>{{English}}</div><br>\n",
            "<div class=big>{{TargetLanguage}}</div><br>\n<div class=small>{{Transliteration}}</div><br>\n"
    };
}
