/*
 * Clears all stored quiz progress when the user confirms the reset dialog, then recounts.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.rendavan.android.phrasebook.quiz.QuizSetupActivity;

/** The Reset button of the reset dialog: drops all saved quiz progress and recounts. */
public final class ResetClickListener implements DialogInterface.OnClickListener {
    public final QuizSetupActivity activity;

    public ResetClickListener(QuizSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((SharedPreferences) activity.store.target).edit().remove("progress").apply();
        // apply saves in the background but updates the in-memory preferences at once, so the
        // recount already sees the progress gone.
        activity.updateSummary();
    }
}
