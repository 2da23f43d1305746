/*
 * Robolectric tests of PhraseDetailActivity and PhraseDetailFragment. The first shows the first
 * phrase's three texts and starts playback from both the play button and the target text. It
 * checks that each new start ends the previous player and that pausing and stopping releases the
 * current one. The second builds a fragment by hand with partial arguments, then checks the
 * messages logged under Reporter.TAG and that playing without audio creates no player.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import com.rendavan.android.phrasebook.cc.md.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PhraseDetailTest {
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsPlaysAndReleases() {
        // Every data source reports a 500 ms duration and no preparation delay, so players can
        // prepare and play under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ActivityController<PhraseDetailActivity> c = Robolectric.buildActivity(PhraseDetailActivity.class).setup();
        PhraseDetailActivity a = c.get();
        var res = a.getResources();
        assertEquals(res.getStringArray(R.array.targlang)[0], text(a, R.id.TextView01));
        assertEquals(res.getStringArray(R.array.english)[0], text(a, R.id.TextView02));
        assertEquals(res.getStringArray(R.array.translit)[0], text(a, R.id.TextView03));
        a.findViewById(R.id.playButton).performClick();
        MediaPlayer first = a.fragment.mediaPlayer;
        assertTrue(first.isPlaying());
        a.findViewById(R.id.TextView01).performClick();
        MediaPlayer second = a.fragment.mediaPlayer;
        assertTrue(second.isPlaying());
        // END is the released state, so starting the second player released the first.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        c.pause().stop();
        assertNull(a.fragment.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    @Test
    public void missingArgumentsAreReported() {
        PhraseDetailActivity a = Robolectric.buildActivity(PhraseDetailActivity.class).setup().get();
        PhraseDetailFragment f = new PhraseDetailFragment();
        f.activity = a;
        f.arguments = new Bundle();
        f.arguments.putString("com.example.phrasebook.target_language", "t");
        // With only the target language set, onCreate still marks itself called and leaves the
        // English text null.
        f.onCreate(null);
        assertTrue(f.called);
        assertNull(f.englishText);
        f.arguments.putString("com.example.phrasebook.english", "e");
        f.arguments.putString("com.example.phrasebook.translit", "r");
        // The second onCreate fills the texts but still finds no audio argument.
        f.onCreate(null);
        assertEquals("t", f.targetLanguageText);
        assertNull(f.audioPath);
        var logs = ShadowLog.getLogsForTag(Reporter.TAG);
        assertEquals("ARG_TEXT_ENGLISH unavailable", logs.get(0).msg);
        assertEquals("ARG_AUDIO unavailable", logs.get(1).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        // With audioPath null, the play button creates no player.
        f.onCreateView(a.getLayoutInflater(), null).findViewById(R.id.playButton).performClick();
        assertNull(f.mediaPlayer);
    }
}
