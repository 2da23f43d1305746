/*
 * Hosts a PhraseDetailFragment without a FragmentManager. It builds the arguments from the first
 * phrase of the first category, sets the activity and arguments on the fragment directly, calls
 * onCreate and uses the view from onCreateView as the content. Because the fragment has no
 * lifecycle of its own, onStop is forwarded to it by hand.
 */
package unnamed;

import android.os.Bundle;

/**
 * Shows the first phrase of the app's data in a PhraseDetailFragment.
 */
public final class PhraseDetailActivity extends BaseActivity {
    public PhraseDetailFragment fragment;

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The data needs at least one category holding at least one phrase; otherwise get(0)
        // throws IndexOutOfBoundsException.
        Phrase phrase = (Phrase) ((CategoryData) CategoryLoader.load(this).get(0)).phrases.get(0);
        Bundle args = new Bundle();
        args.putString("com.example.phrasebook.english", phrase.english);
        args.putString("com.example.phrasebook.translit", phrase.translit);
        args.putString("com.example.phrasebook.target_language", phrase.target);
        args.putString("com.example.phrasebook.audio", phrase.audio);
        fragment = new PhraseDetailFragment();
        fragment.activity = this;
        fragment.arguments = args;
        fragment.onCreate(savedState);
        setContentView(fragment.onCreateView(getLayoutInflater(), null));
    }

    @Override
    protected final void onStop() {
        super.onStop();
        fragment.onStop();
    }
}
