/*
 * Checks the spaced-repetition rules of QuizConfig and CardQueueBuilder against one fixed instant.
 * It covers how millisecond times map to day numbers, how each grade moves a card through
 * learning, review and relearning, and which cards the daily queue picks. It also checks that
 * progress saved by QuizActivity loads back unchanged. Expected due times are built through at(day
 * + n), so they follow the config's own day mapping.
 */
package unnamed;

import static org.junit.Assert.*;

import com.rendavan.android.phrasebook.quiz.QuizActivity;
import java.time.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizRulesTest {
    final QuizConfig cfg = new QuizConfig((byte) 4);
    final long now = Instant.parse("2026-03-10T12:00:00Z").toEpochMilli();
    { cfg.clock = Clock.system(ZoneOffset.UTC); }
    /**
     * Field initializers run in textual order, so the block above has already set the UTC clock;
     * the day number depends on that clock's zone.
     */
    final long day = cfg.millisToDay(now);

    long at(long d) { return cfg.dayToMillis(d); }

    /**
     * Builds a graduated review card with 3 reviews, no lapses and ease 2.5; the caller gives its
     * due time, interval and last review day.
     */
    CardProgress rv(long due, int ivl, int last) { return new CardProgress(CardState.REVIEW, 3, due, 0, 2.5, ivl, last); }

    void check(CardProgress p, CardState s, long due, int ivl, double ease) {
        assertEquals(s, p.state); assertEquals(due, p.due); assertEquals(ivl, p.interval); assertEquals(ease, p.easeFactor, 1e-9);
    }

    @Test public void dayNumbersStartAtFourAm() {
        // On this day Athens has moved to summer time (UTC+3) by 01:00 UTC, so t is 04:00 local
        // and starts day d. t - 1 still belongs to d - 1, and at(d) must give back exactly t.
        cfg.clock = Clock.system(ZoneId.of("Europe/Athens"));
        long d = LocalDate.of(2026, 3, 29).toEpochDay(), t = Instant.parse("2026-03-29T01:00:00Z").toEpochMilli();
        assertEquals(d - 1, cfg.millisToDay(t - 1));
        assertEquals(d, cfg.millisToDay(t));
        assertEquals(t, at(d));
    }

    @Test public void learningSteps() {
        CardProgress n = new CardProgress();
        // A new card moves 1 minute ahead on AGAIN, 10 minutes on GOOD and 330000 ms (5.5 minutes,
        // halfway between the two) on HARD; EASY graduates it straight to a 4-day interval.
        check(cfg.review(n, Grade.AGAIN, now), CardState.LEARNING, now + 60000, 0, 2.5);
        check(cfg.review(n, Grade.HARD, now), CardState.LEARNING, now + 330000, 0, 2.5);
        CardProgress l = cfg.review(n, Grade.GOOD, now);
        check(l, CardState.LEARNING, now + 600000, 0, 2.5);
        check(cfg.review(n, Grade.EASY, now), CardState.REVIEW, at(day + 4), 4, 2.5);
        // Graded GOOD again from the 10-minute step, the card graduates to a 1-day interval.
        check(cfg.review(l, Grade.GOOD, now), CardState.REVIEW, at(day + 1), 1, 2.5);
        check(cfg.review(l, Grade.AGAIN, now), CardState.LEARNING, now + 60000, 0, 2.5);
        // review returns a new progress object, so the card passed in is still NEW.
        assertEquals(CardState.NEW, n.state);
    }

    @Test public void reviewsAndLapses() {
        CardProgress r = rv(at(day), 10, (int) day - 10);
        // From interval 10 and ease 2.5: HARD gives 12 (10 × 1.2) and lowers ease by 0.15, GOOD
        // gives 25 (10 × 2.5), and EASY gives 33 and raises ease by 0.15.
        check(cfg.review(r, Grade.HARD, now), CardState.REVIEW, at(day + 12), 12, 2.35);
        check(cfg.review(r, Grade.GOOD, now), CardState.REVIEW, at(day + 25), 25, 2.5);
        check(cfg.review(r, Grade.EASY, now), CardState.REVIEW, at(day + 33), 33, 2.65);
        // Four days overdue and last reviewed 14 days ago, GOOD yields 35 = 14 × 2.5, so the late
        // days count toward the new interval.
        check(cfg.review(rv(at(day - 4), 10, (int) day - 14), Grade.GOOD, now), CardState.REVIEW, at(day + 35), 35, 2.5);
        CardProgress lapse = cfg.review(r, Grade.AGAIN, now);
        // A lapse halves the interval from 10 to 5, cuts ease by 0.2, counts one lapse and sets a
        // 10-minute relearning step; GOOD then sends the card back to review at 5 days.
        check(lapse, CardState.RELEARNING, now + 600000, 5, 2.3);
        assertEquals(1, lapse.lapses);
        check(cfg.review(lapse, Grade.GOOD, now), CardState.REVIEW, at(day + 5), 5, 2.3);
        assertEquals(10, r.interval);
    }

    String ids(List cards) {
        StringBuilder sb = new StringBuilder();
        for (Object c : cards) sb.append(((Card) c).id()).append(' ');
        return sb.toString().trim();
    }

    @Test public void queueRules() {
        ArrayList ph = new ArrayList();
        for (String id : "a b c d e f g".split(" ")) ph.add(new Phrase(id, "k", id, id, id, id));
        ArrayList cards = CategoryFilter.filter(PhraseUtils.cardsOf(new CategoryData("k", ph)), null, Set.of(CardType.READ, CardType.SPEAK));
        // Cards come phrase by phrase with speak before read, limited to the two chosen modes.
        assertEquals("speak:a read:a speak:b read:b", ids(cards.subList(0, 4)));
        ProgressStore ps = new ProgressStore(13, day);
        Map<String, CardProgress> m = ps.entries;
        m.put("speak:a", new CardProgress(CardState.LEARNING, 0, now - 1000, 0, 2.5, 0, (int) day));
        m.put("read:a", new CardProgress(CardState.LEARNING, 0, now - 5000, 0, 2.5, 0, (int) day));
        m.put("speak:g", new CardProgress(CardState.RELEARNING, 0, now + 1800000, 1, 2.3, 2, (int) day));
        m.put("speak:b", rv(at(day - 1), 1, 0));
        m.put("read:c", rv(at(day - 3), 1, 0));
        m.put("speak:c", rv(at(day - 2), 1, 0));
        m.put("speak:d", rv(at(day + 1), 1, 0));
        m.put("speak:f", rv(at(day - 5), 1, 0));
        // Phrase f counts as seen today, and one new card (from phrase e) is already used, so one
        // of the two new slots is left.
        ps.seenToday.add("f");
        ps.newToday.add("listen:e");
        CardQueueBuilder q = new CardQueueBuilder(cfg, cards, ps, 2);
        QueueSnapshot s = q.computeQueue(now);
        // Learning cards are sorted by due time; speak:g, due 30 minutes ahead, is still queued.
        assertEquals("read:a speak:a speak:g", ids(s.learning));
        // Only one card per phrase is allowed. read:c is more overdue, so it keeps speak:c out;
        // speak:f is out because f was seen today, and speak:d is not due yet.
        assertEquals("read:c speak:b", ids(s.reviews));
        // The one free new slot goes to read:d, since phrases b and c already have a review today
        // and e already had a new card.
        assertEquals("read:d", ids(s.newCards));
        DueCounts c = q.getCardCounts(now);
        assertEquals(List.of(1, 2, 2), List.of(c.unseen, c.teach, c.due));
        // A stale newDay makes the builder ignore today's seen and new records, so f's review
        // returns and both new slots open.
        ps.newDay = day - 1;
        s = q.computeQueue(now);
        assertEquals("speak:f read:c speak:b", ids(s.reviews));
        assertEquals("read:d speak:e", ids(s.newCards));
    }

    @Test public void savedProgressRoundTrips() {
        // Gives every media source a 500 ms length so the activity's audio can prepare under
        // Robolectric.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(d -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(500, 0));
        QuizActivity a = Robolectric.buildActivity(QuizActivity.class).setup().get();
        Card card = a.currentCard;
        ((android.view.View) a.gradeButtons.get(Grade.GOOD)).performClick();
        CardProgress p = a.progress.entries.get(card.id());
        ProgressStore back = new Dispatcher(a).loadProgress();
        CardProgress r = back.entries.get(card.id());
        assertEquals(List.of(p.state, p.reviews, p.due, p.lapses, p.easeFactor, p.interval, p.lastReviewed),
                List.of(r.state, r.reviews, r.due, r.lapses, r.easeFactor, r.interval, r.lastReviewed));
        assertEquals(a.progress.newToday, back.newToday);
        assertEquals(a.progress.seenToday, back.seenToday);
        assertEquals(a.progress.newDay, back.newDay);
    }
}
