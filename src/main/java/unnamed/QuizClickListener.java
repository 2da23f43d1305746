/*
 * Handles taps on the quiz screen. The kind fixed at construction picks the action, which works on
 * the activity's current card and its audio player.
 */
package unnamed;

import android.view.View;

import com.rendavan.android.phrasebook.quiz.QuizActivity;

/**
 * Clicks on the quiz screen. kind: 0 card tap and 1 Show answer reveal the answer, 2 plays the
 * prompt audio, 3 plays the answer audio, 4 (done screen's Back) closes the screen.
 */
public final class QuizClickListener implements View.OnClickListener {
    public final QuizActivity activity;
    public final byte kind;

    public QuizClickListener(QuizActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // A tap on a card whose answer is already shown does nothing.
                if (!activity.answerRevealed)
                    activity.revealAnswer(true);
                break;
            case 1:
                // Unlike kind 0, this reveals the answer even when it is already shown.
                activity.revealAnswer(true);
                break;
            case 2:
            case 3:
                // Prompt and answer are the same phrase, so both buttons play its recording.
                Card card = activity.currentCard;
                if (card != null)
                    activity.audio.play(card.phrase.audio);
                break;
            // Any kind other than 0 to 3 closes the screen, not just 4.
            default:
                activity.finish();
        }
    }
}
