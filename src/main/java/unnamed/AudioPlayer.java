/*
 * Two roles share this class through the untyped context and target fields. Built with only a
 * Context, it plays asset recordings: play stops the current MediaPlayer, loads the asset and
 * keeps the started player in target until stop releases it. Built with a kind, it talks to
 * AnkiDroid's content provider through the ContentResolver in target, listing models, reading
 * field names, matching notes by first field and inserting notes in bulk. The casts on target
 * decide which methods fit which instance.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;

import com.rendavan.android.phrasebook.cc.md.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays a phrase's recording from the app's assets. One player at a time: a new play or stop()
 * releases the previous one.
 */
public final class AudioPlayer {
    // The Context the assets are read from.
    public Object context;
    // The MediaPlayer of the recording now loaded, or null.
    public Object target;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    // AnkiDroid kinds. Kind 4: context is the app Context, target the API object (kind 5).
    // Kind 5, the API on AnkiDroid's content provider: context is the Context, target its ContentResolver.
    public AudioPlayer(Context context, byte kind) {
        this.context = context;
        // Only kind 4 differs; every other kind, not just 5, takes the resolver directly.
        switch (kind) {
            case 4:
                target = new AudioPlayer(context, (byte) 5);
                break;
            default:
                target = context.getContentResolver();
        }
    }

    // The fourth note field of phrase i: its recording's asset path.
    public static String extraFieldValue(Context context, int index) {
        // The index follows CategoryLoader's order, so phrase p1 is index 0; an index past the
        // array's end throws ArrayIndexOutOfBoundsException.
        return context.getResources().getStringArray(R.array.audio)[index];
    }

    // API (kind 5): the package serving AnkiDroid's provider, or null when none is installed.
    public final String availableProvider() {
        ProviderInfo info = ((Context) context).getPackageManager().resolveContentProvider(ModelTable.AUTHORITY, 0);
        return info == null ? null : info.packageName;
    }

    // API: id and name of every model with at least minFields fields, or null when AnkiDroid answers nothing.
    public final Map<Long, String> modelsWithMinFields(int minFields) {
        // Null selection and sort order ask for every model row, in whatever order the provider
        // gives.
        Cursor cursor = ((ContentResolver) target).query(ModelTable.CONTENT_URI,
                new String[]{"_id", "name", "field_names"}, null, null, null);
        if (cursor == null) {
            return null;
        }
        Map<Long, String> models = new HashMap<>();
        try {
            while (cursor.moveToNext()) {
                // Limit -1 keeps trailing empty names: "Front", "Back" and an empty last name
                // count as 3 fields, not 2, so such a model passes minFields 3.
                if (cursor.getString(2).split("\u001f", -1).length >= minFields) {
                    models.put(cursor.getLong(0), cursor.getString(1));
                }
            }
        } finally {
            // The finally closes the cursor even when a column read throws.
            cursor.close();
        }
        return models;
    }

    // API: the field names of model mid, or null when there is no such model.
    public final String[] fieldNames(long mid) {
        Cursor cursor = ((ContentResolver) target).query(Uri.withAppendedPath(ModelTable.CONTENT_URI, Long.toString(mid)),
                new String[]{"field_names"}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read; an empty result gives null, the same answer as a null
            // cursor.
            return cursor.moveToNext() ? cursor.getString(0).split("\u001f", -1) : null;
        } finally {
            cursor.close();
        }
    }

    // API: the note calls for the provider's spec version; the spec 2 calls below query the notes table directly.
    public final AudioPlayer compat() {
        return this;
    }

    // For each key (a first field) the fields of the notes of model mid that start with it, at the
    // key's index; null when AnkiDroid answers nothing.
    public final SparseArray<List<String>> findDuplicates(long mid, List<String> keys) {
        Map<String, List<Integer>> positions = new HashMap<>();
        for (int i = 0; i < keys.size(); i++) {
            // positions maps each key to every index it occurs at; keys [a, b, a] give a → [0, 2]
            // and b → [1], so repeated keys are all answered.
            positions.computeIfAbsent(keys.get(i), k -> new ArrayList<>()).add(i);
        }
        // The selection mid=? limits rows to model mid, and only the joined field string in column
        // 1 is used.
        Cursor cursor = ((ContentResolver) target).query(Uri.withAppendedPath(ModelTable.AUTHORITY_URI, "notes_v2"),
                new String[]{"_id", "flds"}, "mid=?", new String[]{Long.toString(mid)}, null);
        if (cursor == null) {
            return null;
        }
        SparseArray<List<String>> duplicates = new SparseArray<>();
        try {
            while (cursor.moveToNext()) {
                String fields = cursor.getString(1);
                // The note's first field must equal a key exactly; notes matching no key are
                // skipped.
                List<Integer> at = positions.get(fields.split("\u001f", -1)[0]);
                if (at == null) {
                    continue;
                }
                // A note goes under every index of its key, so with keys [a, b, a] a note whose
                // first field is a lands in lists 0 and 2. Indexes with no matching note get no
                // entry, and get returns null for them.
                for (int i : at) {
                    List<String> list = duplicates.get(i);
                    if (list == null) {
                        list = new ArrayList<>();
                        duplicates.put(i, list);
                    }
                    list.add(fields);
                }
            }
        } finally {
            cursor.close();
        }
        return duplicates;
    }

    // Adds the notes with their cards in deck deckId; returns how many were added.
    public final int bulkInsertNotes(long deckId, ContentValues[] notes) {
        // The deck travels as a deckId query parameter on the notes path.
        Uri uri = Uri.withAppendedPath(ModelTable.AUTHORITY_URI, "notes").buildUpon()
                .appendQueryParameter("deckId", Long.toString(deckId)).build();
        // bulkInsert returns the number of rows the provider reports as inserted.
        return ((ContentResolver) target).bulkInsert(uri, notes);
    }

    public final void play(String assetPath) {
        // Releasing the previous player first keeps at most one alive, and target is null until
        // this load succeeds.
        stop();
        MediaPlayer player = new MediaPlayer();
        // try-with-resources closes the descriptor after prepare. The offset and length are needed
        // because the descriptor points into the package file. openFd fails with an IOException
        // for a missing or compressed asset, which ends in the catch.
        try (AssetFileDescriptor fd = ((Context) context).getAssets().openFd(assetPath)) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.prepare();
        } catch (IOException e) {
            // The new player is released and target stays null, so nothing plays and a later stop
            // does nothing.
            Log.w("AudioPlayer", "Cannot play " + assetPath, e);
            player.release();
            return;
        }
        player.start();
        // target is set only after start, so a failed load never leaves a player behind.
        target = player;
    }

    public final void stop() {
        MediaPlayer player = (MediaPlayer) target;
        if (player != null) {
            // target is cleared before release, so it never refers to a released player.
            target = null;
            player.release();
        }
    }
}
