package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Shows one phrase in a PhraseDetailFragment. The intent's "phrase" extra names the phrase by id;
 * without it the first phrase is shown.
 */
public final class PhraseDetailActivity extends BaseActivity {
    public static final String EXTRA_PHRASE = "phrase";

    public PhraseDetailFragment fragment;

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        String id = getIntent().getStringExtra(EXTRA_PHRASE);
        Phrase phrase = null;
        for (Object category : CategoryLoader.load(this)) {
            for (Object item : ((CategoryData) category).phrases) {
                if (phrase == null || ((Phrase) item).id.equals(id)) {
                    phrase = (Phrase) item;
                }
            }
        }
        Bundle args = new Bundle();
        args.putString("com.example.phrasebook.english", phrase.english);
        args.putString("com.example.phrasebook.translit", phrase.translit);
        args.putString("com.example.phrasebook.target_language", phrase.target);
        args.putString("com.example.phrasebook.audio", phrase.audio);
        fragment = new PhraseDetailFragment();
        fragment.activity = this;
        fragment.arguments = args;
        fragment.called = false;
        fragment.onCreate(savedState);
        check("onCreate");
        setContentView(fragment.onCreateView(getLayoutInflater(), null));
    }

    @Override
    protected final void onStop() {
        super.onStop();
        fragment.called = false;
        fragment.onStop();
        check("onStop");
    }

    private void check(String method) {
        if (!fragment.called) {
            throw new IllegalStateException("PhraseDetailFragment did not finish " + method);
        }
    }
}
