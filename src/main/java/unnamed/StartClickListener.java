/*
 * Opens the quiz screen from the quiz setup screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.rendavan.android.phrasebook.quiz.QuizActivity;
import com.rendavan.android.phrasebook.quiz.QuizSetupActivity;

/** Buttons of the quiz setup screen. kind 4: Start opens the quiz. */
public final class StartClickListener implements View.OnClickListener {
    public final QuizSetupActivity activity;
    public final byte kind;

    public StartClickListener(QuizSetupActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Every kind does the same thing; neither kind nor the clicked view is checked.
        activity.startActivity(new Intent(activity, QuizActivity.class));
    }
}
