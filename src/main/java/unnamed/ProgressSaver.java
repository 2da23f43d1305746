/*
 * Records a grade for the quiz's current card and saves all progress. On click it resets the
 * per-day sets when the day has changed and updates the card's progress through the config's
 * review. It then serializes the activity's progress store to JSON in SharedPreferences and shows
 * the next card. The update goes through the queue builder's store, while saving reads
 * activity.progress.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.rendavan.android.phrasebook.quiz.QuizActivity;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProgressSaver implements View.OnClickListener {
    public final QuizActivity activity;
    public final Grade grade;

    public ProgressSaver(QuizActivity activity, Grade grade) {
        this.activity = activity;
        this.grade = grade;
    }

    @Override
    public final void onClick(View view) {
        try {
            QuizActivity activity = this.activity;
            Card card = activity.currentCard;
            // With no current card the click does nothing.
            if (card == null) {
                return;
            }
            CardQueueBuilder cardQueueBuilder = activity.queue;
            if (cardQueueBuilder == null) {
                Assertions.fail("queue");
                // A missing queue ends the click with an exception before any state changes.
                throw null;
            }
            long currentTimeMillis = System.currentTimeMillis();
            QuizConfig quizConfig = cardQueueBuilder.config;
            long day = quizConfig.millisToDay(currentTimeMillis);
            ProgressStore progressStore = cardQueueBuilder.store;
            long storedDay = progressStore.newDay;
            Map<String, CardProgress> map = progressStore.entries;
            Set<String> seenToday = progressStore.seenToday;
            Set<String> newToday = progressStore.newToday;
            // A day change resets both daily sets. For example, a stored day 10 and a current day
            // 11 clear newToday and seenToday and set newDay to 11.
            if (storedDay != day) {
                progressStore.newDay = day;
                newToday.clear();
                seenToday.clear();
            }
            CardProgress cardProgress = map.get(card.id());
            // A card with no stored progress starts from a fresh CardProgress.
            if (cardProgress == null) {
                cardProgress = new CardProgress();
            }
            // The NEW check uses the state before review, so a card counts as new only on the day
            // it is first graded.
            if (cardProgress.state == CardState.NEW) {
                newToday.add(card.id());
            }
            // seenToday holds phrase ids, while the other collections are keyed by card id.
            seenToday.add(card.phrase.id);
            map.put(card.id(), quizConfig.review(cardProgress, this.grade, currentTimeMillis));
            cardQueueBuilder.lastGroupKey = card.id();
            Dispatcher dispatcher = activity.store;
            if (dispatcher == null) {
                Assertions.fail("store");
                throw null;
            }
            ProgressStore progressStore2 = activity.progress;
            if (progressStore2 == null) {
                Assertions.fail("progress");
                throw null;
            }
            JSONObject json = new JSONObject();
            for (Map.Entry<String, CardProgress> entry : progressStore2.entries.entrySet()) {
                String key = entry.getKey();
                CardProgress value = entry.getValue();
                // Each card becomes a fixed-order array of state ordinal, reviews, due, lapses,
                // ease times 1000 rounded, interval and lastReviewed; an ease of 2.5 is stored as
                // 2500. The reader must use the same order.
                List encodeCard = ArrayUtils.asList(value.state.ordinal(), value.reviews, value.due, value.lapses, (int) Math.round(value.easeFactor * 1000.0d), value.interval, value.lastReviewed);
                json.put(key, new JSONArray(encodeCard));
            }
            List<String> list = ListUtil.toList(progressStore2.newToday);
            Set<String> savedSeenToday = progressStore2.seenToday;
            JSONObject root = new JSONObject().put("", 1).put("cards", json).put("newDay", progressStore2.newDay).put("newToday", new JSONArray(list)).put("seenToday", new JSONArray(ListUtil.toList(savedSeenToday)));
            SharedPreferences sharedPreferences = (SharedPreferences) dispatcher.target;
            // apply() commits to memory at once and writes to disk in the background.
            sharedPreferences.edit().putString("progress", root.toString()).apply();
            // The next card is shown only after the progress has been saved.
            activity.showNextCard();
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so onClick needs no throws clause.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
