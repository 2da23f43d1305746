/*
 * Whichever kind it has, a click plays the fragment's current audio path, and does nothing when no
 * path is set. The fragment's previous player goes into a new AudioPlayer, and the player that
 * comes out is stored back on the fragment. While it plays, the activity's progress indicator is
 * shown.
 */
package unnamed;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

/**
 * Clicks on the phrase detail. Kind 0 is a tap on the target text, kind 1 the play button: both
 * play the phrase's audio through the fragment's media player.
 */
public final class PhraseClickListener implements View.OnClickListener {
    public final PhraseDetailFragment fragment;
    public final byte kind;

    public PhraseClickListener(PhraseDetailFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        String path = fragment.audioPath;
        if (path == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        // AudioPlayer releases the fragment's previous player and loads the new one.
        AudioPlayer audio = new AudioPlayer(activity);
        audio.target = fragment.mediaPlayer;
        audio.play(path);
        MediaPlayer player = (MediaPlayer) audio.target;
        fragment.mediaPlayer = player;
        // A null player means nothing is playing, so the indicator is not shown.
        if (player == null) {
            return;
        }
        // The progress indicator shows while the phrase plays; onStop hides it too.
        activity.setProgressBarIndeterminateVisibility(true);
        // setOnCompletionListener replaces any earlier listener, so repeated clicks leave one
        // completion handler on the player.
        player.setOnCompletionListener(mp -> activity.setProgressBarIndeterminateVisibility(false));
    }
}
