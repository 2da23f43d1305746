/*
 * Builds content URIs from the provider authority. The models URI is the authority URI with
 * "models" appended, and NoteModelHost appends "decks" the same way.
 */
package unnamed;

import android.net.Uri;

/** AnkiDroid's content provider contract: its authority and its note model (models) table. */
public final class ModelTable {
    public static final String AUTHORITY = "com.ichi2.anki.flashcards";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);
    public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "models");
}
