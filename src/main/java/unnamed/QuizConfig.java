/*
 * Schedules flashcards and also serves as a saved-state registry. millisToDay shifts local time
 * back four hours, so anything before 4 AM belongs to the previous day; dayToMillis turns a day
 * number back into its 4 AM start. review builds a new CardProgress from the old one and a grade.
 * Review cards get day-based intervals scaled by the ease factor. New and lapsed cards pass
 * through minute-based steps before they graduate to review.
 */
package unnamed;

import android.os.Bundle;

import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Quiz settings and scheduler (kind 4): day numbers that start at 4 AM local time, and the next
 * schedule of a card for a grade.
 */
public final class QuizConfig {
    public static final double START_EASE = 2.5;
    public static final double MIN_EASE = 1.3;
    // Minutes of the learning steps of new cards and of lapsed review cards.
    public static final int[] LEARNING_STEPS = {1, 10};
    public static final int[] RELEARNING_STEPS = {10};
    public static final int GRADUATING_INTERVAL = 1;
    public static final int EASY_INTERVAL = 4;
    public static final int DAY_START_HOUR = 4;

    public final byte kind;
    // Its zone decides where a day starts.
    public Clock clock = Clock.systemDefaultZone();

    public QuizConfig(byte kind) {
        this.kind = kind;
    }

    // Saved-state registry side: providers by key, each asked for its bundle when state is saved.
    public final LinkedHashMap<String, SavedStateProvider> providers = new LinkedHashMap<>();

    /**
     * Registering a second provider under the same key replaces the first.
     */
    public final void register(String key, SavedStateProvider provider) {
        providers.put(key, provider);
    }

    // The saved state: each provider's bundle under its key.
    public final Bundle performSave() {
        Bundle state = new Bundle();
        // LinkedHashMap iterates in registration order, so bundles are saved in that order.
        for (Map.Entry<String, SavedStateProvider> entry : providers.entrySet()) {
            state.putBundle(entry.getKey(), entry.getValue().saveState());
        }
        return state;
    }

    // Day number (days since the epoch, local dates) of an instant, days starting at DAY_START_HOUR.
    public final long millisToDay(long millis) {
        // Taking four hours off before reading the date moves early-morning times into the
        // previous day: 02:30 on day D gives D - 1, while 04:00 on D gives D.
        return Instant.ofEpochMilli(millis).atZone(clock.getZone()).toLocalDateTime().minusHours(DAY_START_HOUR).toLocalDate().toEpochDay();
    }

    // The instant a day number starts.
    public final long dayToMillis(long day) {
        // Inverse of millisToDay at day starts: day D maps to 04:00 local time on that date, in
        // the clock's zone.
        return LocalDate.ofEpochDay(day).atTime(LocalTime.of(DAY_START_HOUR, 0)).atZone(clock.getZone()).toInstant().toEpochMilli();
    }

    /**
     * The card's next schedule when answered with grade at now. progress is not changed.
     */
    public final CardProgress review(CardProgress progress, Grade grade, long now) {
        // today is a day number; it is stored as lastReviewed so a later review can count the days
        // that passed.
        long today = millisToDay(now);
        CardState state = progress.state;
        double ease = progress.easeFactor;
        int lapses = progress.lapses;
        if (state == CardState.REVIEW) {
            if (grade == Grade.AGAIN) {
                // A lapse: the interval halves and the card goes back through the relearning steps.
                int interval = Math.max(1, progress.interval / 2);
                // A lapse keeps half the interval but at least 1 day (7 becomes 3, 1 stays 1). It
                // resets reviews to 0 so relearning starts at its first step, makes the card due
                // ten minutes from now, and lowers ease by 0.2 to no less than 1.3.
                return new CardProgress(CardState.RELEARNING, 0, now + RELEARNING_STEPS[0] * 60000L, lapses + 1,
                        Math.max(MIN_EASE, ease - 0.2), interval, (int) today);
            }
            // Late answers count the days actually waited.
            int elapsed = (int) Math.max(progress.interval, today - progress.lastReviewed);
            // Interval 10 answered 12 days after its last review gives elapsed 12, and Good gives
            // round(12 * 2.5) = 30 days. The floor keeps Good at least one day longer than the old
            // interval, and an early answer still counts the full interval.
            int good = Math.max(progress.interval + 1, (int) Math.round(elapsed * ease));
            int interval;
            switch (grade) {
                case HARD:
                    // Interval 10 gives 12. Small intervals rely on the floor: 2 gives round(2.4)
                    // = 2, which the floor raises to 3.
                    interval = Math.max(progress.interval + 1, (int) Math.round(progress.interval * 1.2));
                    ease = Math.max(MIN_EASE, ease - 0.15);
                    break;
                case GOOD:
                    interval = good;
                    break;
                default:
                    // Uses the ease before the bonus: elapsed 12 at ease 2.5 gives 39 days, and
                    // the result is always at least one day past Good.
                    interval = Math.max(good + 1, (int) Math.round(elapsed * ease * 1.3));
                    ease = ease + 0.15;
                    break;
            }
            // Due at the 4 AM start of the target day, not at the answer time plus whole days.
            return new CardProgress(CardState.REVIEW, progress.reviews + 1, dayToMillis(today + interval), lapses,
                    ease, interval, (int) today);
        }
        // NEW, LEARNING and RELEARNING go through steps; reviews is the step reached.
        boolean relearning = state == CardState.RELEARNING;
        int[] steps = relearning ? RELEARNING_STEPS : LEARNING_STEPS;
        CardState stepState = relearning ? CardState.RELEARNING : CardState.LEARNING;
        // reviews is clamped to the last step, so a stored count past the steps cannot index out
        // of range; a NEW card always starts at step 0.
        int step = state == CardState.NEW ? 0 : Math.min(progress.reviews, steps.length - 1);
        switch (grade) {
            case AGAIN:
                // Again restarts at step 0, due after the first step's minutes: 1 for learning, 10
                // for relearning.
                return new CardProgress(stepState, 0, now + steps[0] * 60000L, lapses, ease, progress.interval, (int) today);
            case HARD: {
                // The first step answered Hard waits halfway to the second step, or 1.5 times the only step.
                long delay = step == 0
                        ? (steps.length > 1 ? (steps[0] + steps[1]) * 30000L : steps[0] * 90000L)
                        : steps[step] * 60000L;
                // With learning steps 1 and 10, Hard on the first step waits 5.5 minutes, and on
                // relearning's single step 15. Later steps repeat their own delay and keep the
                // current step.
                return new CardProgress(stepState, step, now + delay, lapses, ease, progress.interval, (int) today);
            }
            case GOOD:
                // Good moves to the next step when there is one, so learning step 0 goes to step
                // 1, due in 10 minutes; on the last step, Good falls through to graduation.
                if (step + 1 < steps.length) {
                    return new CardProgress(stepState, step + 1, now + steps[step + 1] * 60000L, lapses, ease,
                            progress.interval, (int) today);
                }
                break;
            default:
                break;
        }
        // Graduation: GOOD on the last step, or EASY at any step.
        int interval;
        // Relearning cards graduate with the interval halved at the lapse, plus one day on Easy;
        // new cards get 1 day, or 4 on Easy.
        if (relearning) {
            interval = grade == Grade.EASY ? progress.interval + 1 : progress.interval;
        } else {
            interval = grade == Grade.EASY ? EASY_INTERVAL : GRADUATING_INTERVAL;
        }
        // reviews here holds the number of steps passed, step + 1, and the review branch counts up
        // from it.
        return new CardProgress(CardState.REVIEW, step + 1, dayToMillis(today + interval), lapses, ease, interval,
                (int) today);
    }
}
