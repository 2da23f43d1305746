/*
 * Robolectric tests of exporting the phrase arrays to an AnkiDroid CardContentProvider. export
 * registers the provider under ModelTable.AUTHORITY for the AnkiDroid package and then starts
 * NoteModelHost, whose setup runs the export. AsyncTask work runs inline, so the results are in
 * place when setup returns. The tests check fields, tags, deck, model and template, that a repeat
 * run adds no duplicates, that removed notes are added back, and that the export fails without the
 * provider.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import com.ichi2.anki.provider.CardContentProvider;
import com.rendavan.android.phrasebook.cc.md.R;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AnkiExportTest {
    NoteModelHost host;
    CardContentProvider anki;

    @Before
    public void runsInline() {
        // Running each AsyncTask body on the calling thread makes the export finish before the
        // assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    void export() {
        ProviderInfo info = new ProviderInfo();
        info.authority = ModelTable.AUTHORITY;
        info.packageName = "com.ichi2.anki";
        info.name = CardContentProvider.class.getName();
        // The provider must be known to the package manager before it can be resolved;
        // failsWithoutAnkiDroid skips this step.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateProvider(info);
        anki = Robolectric.setupContentProvider(CardContentProvider.class, ModelTable.AUTHORITY);
        host = Robolectric.buildActivity(NoteModelHost.class).setup().get();
    }

    List<String> firstFields() {
        List<String> l = new ArrayList<>();
        // Anki separates note fields with the unit separator 0x1f, and the first field is the
        // English phrase.
        for (ContentValues n : anki.notes) l.add(n.getAsString("flds").split("\u001f")[0]);
        // Both lists are sorted so they compare by content, whatever order the notes were added
        // in.
        Collections.sort(l);
        return l;
    }

    List<String> english() {
        List<String> l = new ArrayList<>(Arrays.asList(host.getResources().getStringArray(R.array.english)));
        Collections.sort(l);
        return l;
    }

    @Test
    public void addsEveryPhraseOnce() {
        export();
        assertEquals(host.getString(R.string.anki_export_completed), host.status.getText().toString());
        assertEquals(english(), firstFields());
        var res = host.getResources();
        ContentValues n = anki.notes.get(0);
        // The fields run in the order English, transliteration, target language and audio, each
        // taken from the first array entry.
        assertEquals(String.join("\u001f", res.getStringArray(R.array.english)[0], res.getStringArray(R.array.translit)[0],
                res.getStringArray(R.array.targlang)[0], res.getStringArray(R.array.audio)[0]), n.getAsString("flds"));
        assertTrue(n.getAsString("tags").startsWith("Greek "));
        assertEquals(List.of(host.getString(R.string.app_name)), new ArrayList<>(anki.decks.values()));
        assertEquals(anki.decks.keySet().iterator().next(), n.getAsLong("deck_id"));
        assertEquals(host.getPackageName(), anki.models.get(n.getAsLong("mid")).getAsString("name"));
        assertEquals("Greek>English", anki.templates.get(n.getAsLong("mid")).get(1).getAsString("card_template_name"));
        // A second task stepped by hand shows the in-progress status and then reports failure, and
        // the notes, model and deck stay unchanged.
        CreateModelTask t = new CreateModelTask(host);
        t.onPreExecute();
        assertEquals(host.getString(R.string.anki_export_in_progress), host.status.getText().toString());
        t.onPostExecute(t.doInBackground());
        assertEquals(host.getString(R.string.anki_export_failed), host.status.getText().toString());
        assertEquals(english(), firstFields());
        assertEquals(1, anki.models.size());
        assertEquals(1, anki.decks.size());
    }

    @Test
    public void addsOnlyMissingPhrases() {
        export();
        // Index 3 is removed before index 1 so that the first removal does not shift the second
        // target.
        anki.notes.remove(3);
        anki.notes.remove(1);
        // Calling createNoteModel directly adds back exactly the two missing phrases.
        assertEquals(ModelResult.COMPLETED, new CreateModelTask(host).createNoteModel());
        assertEquals(english(), firstFields());
    }

    @Test
    public void failsWithoutAnkiDroid() {
        // No provider is registered here, so setup's export ends with the failed status.
        host = Robolectric.buildActivity(NoteModelHost.class).setup().get();
        assertEquals(host.getString(R.string.anki_export_failed), host.status.getText().toString());
    }
}
