/*
 * Saves check box changes on the quiz setup screen to the SharedPreferences held in
 * activity.store.target. A mode box rewrites the whole modes set and refreshes the summary. The
 * All box pushes its state to every category box while syncing is raised, then saves once, and a
 * single category box saves only when no sync is under way.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.rendavan.android.phrasebook.quiz.QuizSetupActivity;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Check boxes on the quiz setup screen. kind: 0 autoplay, 1 a study mode, 2 "All categories",
 * 3 one category.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final QuizSetupActivity activity;
    public final byte kind;

    public CheckChangeListener(QuizSetupActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        QuizSetupActivity activity = this.activity;
        // The cast needs store.target to hold the SharedPreferences.
        SharedPreferences prefs = (SharedPreferences) activity.store.target;
        switch (kind) {
            case 0:
                // apply writes in the background, so the value may not be on disk when this
                // returns.
                prefs.edit().putBoolean("autoplay", isChecked).apply();
                break;
            case 1: {
                // The saved set holds the ids of every checked mode.
                Set<String> modes = new HashSet<>();
                for (Map.Entry entry : (Set<Map.Entry>) activity.modeBoxes.entrySet()) {
                    if (((CompoundButton) entry.getValue()).isChecked())
                        modes.add(((CardType) entry.getKey()).id);
                }
                // Unchecking every mode saves an empty set rather than removing the key.
                prefs.edit().putStringSet("modes", modes).apply();
                activity.updateSummary();
                break;
            }
            case 2:
                // syncing is set while the screen itself moves this box to follow the others.
                if (activity.syncing)
                    return;
                // The category boxes are set in one go and the selection saved once.
                activity.syncing = true;
                // Category boxes whose listener is this class skip their own save while syncing is
                // true, so one save follows instead of one per box.
                for (Object box : activity.categoryBoxes.values())
                    ((CompoundButton) box).setChecked(isChecked);
                activity.syncing = false;
                activity.saveCategorySelection();
                break;
            // default covers kind 3 and any other value.
            default:
                if (!activity.syncing)
                    activity.saveCategorySelection();
        }
    }
}
