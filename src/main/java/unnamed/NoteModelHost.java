/*
 * An activity that starts a CreateModelTask when it is created and shows export progress in a
 * single TextView. currentDeckId looks in the provider's decks table for a deck named exactly like
 * the app, and inserts one when none matches. onStatus turns a ModelResult into one of three
 * status strings.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.rendavan.android.phrasebook.cc.md.R;

/**
 * Exports the phrases to AnkiDroid: starts a CreateModelTask when created and shows its status.
 * The cards go to a deck named after the app, created when AnkiDroid has none.
 */
public class NoteModelHost extends BaseActivity {
    public AudioPlayer mAnkiDroid;
    public TextView status;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The status view is created before the task starts, because onStatus writes to it.
        status = new TextView(this);
        setContentView(status);
        new CreateModelTask(this).execute();
    }

    public Context context() {
        return this;
    }

    // The id of the deck named after the app, added when missing; null when AnkiDroid answers nothing.
    public Long currentDeckId() {
        String name = getString(R.string.app_name);
        ContentResolver resolver = getContentResolver();
        Uri decks = Uri.withAppendedPath(ModelTable.AUTHORITY_URI, "decks");
        Cursor cursor = resolver.query(decks, new String[]{"deck_id", "deck_name"}, null, null, null);
        // A null cursor, as when the provider is not installed, returns null without trying to
        // insert.
        if (cursor == null) {
            return null;
        }
        try {
            while (cursor.moveToNext()) {
                // Columns follow the projection, so 0 is deck_id and 1 is deck_name. The first
                // exact, case-sensitive name match wins.
                if (name.equals(cursor.getString(1))) {
                    return cursor.getLong(0);
                }
            }
        } finally {
            // The finally block closes the cursor on the early return too.
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("deck_name", name);
        Uri deck = resolver.insert(decks, values);
        // The inserted row's URI ends in its id, which is parsed here; a last segment that is not
        // a number throws NumberFormatException.
        return deck == null ? null : Long.parseLong(deck.getLastPathSegment());
    }

    public void onStatus(ModelResult result) {
        // Any other result, including null, shows the failure string.
        int text = result == ModelResult.IN_PROGRESS ? R.string.anki_export_in_progress
                : result == ModelResult.COMPLETED ? R.string.anki_export_completed : R.string.anki_export_failed;
        status.setText(text);
    }
}
