/*
 * Shows one phrase in English, in transliteration and in the target language, with a button for
 * its audio. onCreate copies four strings from the fragment arguments into fields, stopping at the
 * first missing one and reporting it. onCreateView puts the three texts into the layout and
 * attaches click listeners, and onStop releases any MediaPlayer held in mediaPlayer. onCreateView
 * depends on onCreate having stored the three texts, because a null text field makes view creation
 * fail.
 */
package unnamed;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rendavan.android.phrasebook.cc.md.R;

public final class PhraseDetailFragment extends BaseFragment {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Bundle keys read in onCreate; the fragment's arguments must use these exact strings.
     */
    private static final String ARG_ENGLISH = "com.example.phrasebook.english";
    private static final String ARG_TRANSLIT = "com.example.phrasebook.translit";
    private static final String ARG_TARGET_LANGUAGE = "com.example.phrasebook.target_language";
    private static final String ARG_AUDIO = "com.example.phrasebook.audio";
    
    public String audioPath;
    public MediaPlayer mediaPlayer;
    public String englishText;
    public String targetLanguageText;
    public String translitText;
    public View rootView;

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState); // BaseFragment.onCreate
        final Activity activity = getActivity();
        if (activity != null) {
            // The hardware volume keys then adjust the music stream while this activity is shown.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
        // Without the target-language key nothing is read and every field stays null.
        if (!getArguments().containsKey(ARG_TARGET_LANGUAGE)) return;

        // Arguments are read in order, and a missing one is reported and ends the method, leaving
        // the later fields null. For example, with no translit value, englishText is set but
        // translitText, targetLanguageText and audioPath stay null.
        String english = getArguments().getString(ARG_ENGLISH);
        if (english == null) {
            Reporter.report("ARG_TEXT_ENGLISH unavailable");
            return;
        }
        this.englishText = english;
        String translit = getArguments().getString(ARG_TRANSLIT);
        if (translit == null) {
            Reporter.report("ARG_TEXT_TRANSLIT unavailable");
            return;
        }
        this.translitText = translit;
        String targetLang = getArguments().getString(ARG_TARGET_LANGUAGE);
        if (targetLang == null) {
            Reporter.report("ARG_TEXT_TARGET_LANGUAGE unavailable");
        }
        else {
            this.targetLanguageText = targetLang;
            // The audio path is read only after the target-language text was found.
            String audio = getArguments().getString(ARG_AUDIO);
            if (audio == null) {
                Reporter.report("ARG_AUDIO unavailable");
            }
            else {
                this.audioPath = audio;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        String s;
        // Each lookup throws NullPointerException on null, so a layout without these views fails
        // here.
        if (inflater == null) throw new NullPointerException();
        View root = inflater.inflate(R.layout.fragment_phrase_detail, container, false);
        if (root == null) throw new NullPointerException();
        this.rootView = root;
        TextView tv2 = (TextView) this.rootView.findViewById(R.id.TextView02);
        if (tv2 == null) throw new NullPointerException();
        // Reached when onCreate did not store the text. The throw null that follows raises a
        // NullPointerException if fail returns.
        if (this.englishText == null) {
            Assertions.fail("mEnglish");
            throw null;
        }
        s = this.englishText;
        tv2.setText(s);
        TextView tv3 = (TextView) this.rootView.findViewById(R.id.TextView03);
        if (tv3 == null) throw new NullPointerException();
        if (this.translitText == null) {
            Assertions.fail("mTranslit");
            throw null;
        }
        s = this.translitText;
        tv3.setText(s);
        TextView tv1 = (TextView) this.rootView.findViewById(R.id.TextView01);
        if (tv1 == null) throw new NullPointerException();
        if (this.targetLanguageText == null) {
            Assertions.fail("mTargetLanguage");
            throw null;
        }
        s = this.targetLanguageText;
        tv1.setText(s);
        // The same listener class serves both views, created with byte 0 for the target-language
        // text and byte 1 for the play button.
        tv1 = (TextView) this.rootView.findViewById(R.id.TextView01);
        if (tv1 == null) throw new NullPointerException();
        tv1.setOnClickListener(new PhraseClickListener(this, (byte) 0));
        Button button = (Button) this.rootView.findViewById(R.id.playButton);
        if (button == null) throw new NullPointerException();
        button.setOnClickListener(new PhraseClickListener(this, (byte) 1));
        return this.rootView;
    }

    @Override
    public final void onStop() {
        final Activity activity = getActivity();
        if (activity != null) {
            // Hides the activity's indeterminate progress indicator when the fragment stops.
            activity.setProgressBarIndeterminateVisibility(false);
        }
        // An IllegalStateException thrown in this block is ignored so that called is still set
        // below.
        try {
            MediaPlayer mp = this.mediaPlayer;
            if (mp != null) {
                mp.release();
            }
            this.mediaPlayer = null;
        }catch(IllegalStateException ignored){}
        // Sets the inherited called flag directly instead of calling super.onStop().
        called = true;
    }
}
