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
            if (card == null) {
                return;
            }
            CardQueueBuilder cardQueueBuilder = activity.queue;
            if (cardQueueBuilder == null) {
                Assertions.fail("queue");
                throw null;
            }
            long currentTimeMillis = System.currentTimeMillis();
            QuizConfig quizConfig = cardQueueBuilder.config;
            long day = quizConfig.toDay(currentTimeMillis);
            ProgressStore progressStore = cardQueueBuilder.store;
            long j = progressStore.newDay;
            Map<String, CardProgress> map = progressStore.cards;
            Set<String> set = progressStore.seenToday;
            Set<String> set2 = progressStore.newToday;
            if (j != day) {
                progressStore.newDay = day;
                set2.clear();
                set.clear();
            }
            CardProgress cardProgress = map.get(card.getKey());
            if (cardProgress == null) {
                cardProgress = new CardProgress();
            }
            if (cardProgress.state == CardState.NEW) {
                set2.add(card.getKey());
            }
            set.add(card.ref.id);
            map.put(card.getKey(), quizConfig.update(cardProgress, this.grade, currentTimeMillis));
            cardQueueBuilder.lastGroupKey = card.getKey();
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
            for (Map.Entry<String, CardProgress> entry : progressStore2.cards.entrySet()) {
                String key = entry.getKey();
                CardProgress value = entry.getValue();
                List<Integer> encodeCard = ArrayUtils.encodeCard(value.state.ordinal(), value.dueDay, value.reviews, value.lapses, (int) Math.round(value.easeFactor * 1000.0d), value.intervalDays, value.lastReviewed);
                json.put(key, new JSONArray(encodeCard));
            }
            List<String> list = ListUtil.toList(progressStore2.newToday);
            Set<String> set3 = progressStore2.seenToday;
            JSONObject put = new JSONObject().put("", 1).put("cards", json).put("newDay", progressStore2.newDay).put("newToday", new JSONArray(list)).put("seenToday", new JSONArray(ListUtil.toList(set3)));
            SharedPreferences sharedPreferences = (SharedPreferences) dispatcher.target;
            sharedPreferences.edit().putString("progress", put.toString()).apply();
            activity.showNextCard();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
