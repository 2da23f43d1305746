/*
 * When a radio button is checked, stores its id as new_per_day in the activity's preferences and
 * then asks the activity to refresh its summary. The write uses apply(), and the in-memory
 * preferences are updated at once, so updateSummary already sees the new limit.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.rendavan.android.phrasebook.quiz.QuizSetupActivity;

/** Saves the chosen daily new-card limit (the checked button's id is the limit) and recounts. */
public final class ModeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final QuizSetupActivity activity;

    public ModeRadioListener(QuizSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        ((SharedPreferences) activity.store.target).edit().putInt("new_per_day", checkedId).apply();
        activity.updateSummary();
    }
}
