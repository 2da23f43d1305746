// A stand-in for AnkiDroid's content provider (authority com.ichi2.anki.flashcards), not the real
// thing: it keeps models, card templates, decks and notes in memory and answers only the calls this
// project makes (models, models/<id>, models/<id>/templates/<ord>, decks, notes bulk insert, notes_v2).
package com.ichi2.anki.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CardContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.ichi2.anki.flashcards";
    private static final int MODELS = 1, MODEL = 2, TEMPLATE = 3, DECKS = 4, NOTES = 5, NOTES_V2 = 6;
    private static final String[] MODEL_COLUMNS = {"_id", "name", "field_names", "num_cards", "css", "deck_id", "sort_field_index"};
    private static final String[] DECK_COLUMNS = {"deck_id", "deck_name"};
    private static final String[] NOTE_COLUMNS = {"_id", "mid", "flds", "tags"};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "models", MODELS);
        MATCHER.addURI(AUTHORITY, "models/#", MODEL);
        MATCHER.addURI(AUTHORITY, "models/#/templates/#", TEMPLATE);
        MATCHER.addURI(AUTHORITY, "decks", DECKS);
        MATCHER.addURI(AUTHORITY, "notes", NOTES);
        MATCHER.addURI(AUTHORITY, "notes_v2", NOTES_V2);
    }

    public final Map<Long, ContentValues> models = new LinkedHashMap<>();
    // Templates of each model by ordinal.
    public final Map<Long, List<ContentValues>> templates = new LinkedHashMap<>();
    /**
     * Starts empty, unlike an AnkiDroid collection, which always holds the Default deck with id 1.
     */
    public final Map<Long, String> decks = new LinkedHashMap<>();
    public final List<ContentValues> notes = new ArrayList<>();
    /**
     * One counter numbers models, decks and notes alike from 1, while Anki bases model and note
     * ids on the creation time in milliseconds.
     */
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        switch (MATCHER.match(uri)) {
            case MODELS:
                return rows(projection, MODEL_COLUMNS, new ArrayList<>(models.values()));
            case MODEL: {
                ContentValues model = models.get(Long.parseLong(uri.getLastPathSegment()));
                return rows(projection, MODEL_COLUMNS, model == null ? List.of() : List.of(model));
            }
            case DECKS: {
                List<ContentValues> rows = new ArrayList<>();
                for (Map.Entry<Long, String> deck : decks.entrySet()) {
                    ContentValues row = new ContentValues();
                    row.put("deck_id", deck.getKey());
                    row.put("deck_name", deck.getValue());
                    rows.add(row);
                }
                return rows(projection, DECK_COLUMNS, rows);
            }
            case NOTES_V2: {
                // Only the selection "mid=?" (or none) is understood.
                if (selection != null && !selection.equals("mid=?")) {
                    throw new IllegalArgumentException("Unsupported selection " + selection);
                }
                List<ContentValues> rows = new ArrayList<>();
                for (ContentValues note : notes) {
                    if (selection == null || note.getAsString("mid").equals(args[0])) {
                        rows.add(note);
                    }
                }
                return rows(projection, NOTE_COLUMNS, rows);
            }
            default:
                throw new IllegalArgumentException("Unsupported uri " + uri);
        }
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        switch (MATCHER.match(uri)) {
            case MODELS: {
                if (values.getAsString("name") == null || values.getAsString("field_names") == null) {
                    return null;
                }
                long id = nextId++;
                ContentValues model = new ContentValues(values);
                model.put("_id", id);
                models.put(id, model);
                List<ContentValues> cards = new ArrayList<>();
                Integer count = values.getAsInteger("num_cards");
                for (int i = 0; i < (count == null ? 1 : count); i++) {
                    cards.add(new ContentValues());
                }
                templates.put(id, cards);
                return Uri.withAppendedPath(uri, Long.toString(id));
            }
            case DECKS: {
                String name = values.getAsString("deck_name");
                if (name == null || decks.containsValue(name)) {
                    return null;
                }
                long id = nextId++;
                decks.put(id, name);
                return Uri.withAppendedPath(uri, Long.toString(id));
            }
            default:
                throw new IllegalArgumentException("Unsupported uri " + uri);
        }
    }

    // Notes of a known model with one value per model field go to the deck named by ?deckId=.
    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
        if (MATCHER.match(uri) != NOTES) {
            throw new IllegalArgumentException("Unsupported uri " + uri);
        }
        long deckId = Long.parseLong(uri.getQueryParameter("deckId"));
        if (!decks.containsKey(deckId)) {
            return 0;
        }
        int added = 0;
        for (ContentValues value : values) {
            ContentValues model = models.get(value.getAsLong("mid"));
            String fields = value.getAsString("flds");
            if (model == null || fields == null
                    || fields.split("\u001f", -1).length != model.getAsString("field_names").split("\u001f", -1).length) {
                continue;
            }
            ContentValues note = new ContentValues(value);
            note.put("_id", nextId++);
            note.put("deck_id", deckId);
            notes.add(note);
            added++;
        }
        return added;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
        if (MATCHER.match(uri) != TEMPLATE) {
            throw new IllegalArgumentException("Unsupported uri " + uri);
        }
        List<String> path = uri.getPathSegments();
        List<ContentValues> cards = templates.get(Long.parseLong(path.get(1)));
        int ord = Integer.parseInt(path.get(3));
        if (cards == null || ord >= cards.size()) {
            return 0;
        }
        cards.get(ord).putAll(values);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // AnkiDroid's provider can delete a note through its URI, while this one rejects every
        // delete.
        throw new UnsupportedOperationException("delete");
    }

    @Override
    public String getType(Uri uri) {
        // Gives no MIME type for any URI, while AnkiDroid's provider names a type for each URI it
        // serves.
        return null;
    }

    private static Cursor rows(String[] projection, String[] all, List<ContentValues> rows) {
        String[] columns = projection == null ? all : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }
}
