/*
 * Robolectric tests of QuizActivity's spaced-repetition session. start writes modes, categories, a
 * limit of five new cards a day and optional saved progress to the "quiz" preferences before
 * building the activity, so each test sets its own queue. put stores a card as a JSON array with
 * the given state first and the due time, relative to now, third. The tests cover queue order and
 * counters, revealing, audio and grading of each card type, the done screens, and state kept
 * across recreate.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;
import com.rendavan.android.phrasebook.cc.md.R;
import com.rendavan.android.phrasebook.quiz.QuizActivity;
import java.time.*;
import java.util.*;
import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {
    static final long DAY = 86400000L;
    SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("quiz", 0);
    ActivityController<QuizActivity> c;
    QuizActivity a;

    @Before
    public void before() {
        // Local noon, far from the 4 AM day boundary.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((24 - ZonedDateTime.now(ZoneOffset.UTC).getHour()) % 24 - 12)));
        // Every audio source reports 500 ms and no preparation delay, so playback starts under the
        // shadow.
        ShadowMediaPlayer.setMediaInfoProvider(d -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    static void put(JSONObject cards, String key, int state, long due) throws JSONException {
        // A negative due value makes the card overdue by that many milliseconds.
        cards.put(key, new JSONArray(List.of(state, 1, System.currentTimeMillis() + due, 0, 2500, 3, 0)));
    }

    @After
    public void after() { TimeZone.setDefault(null); }

    void start(String mode, JSONObject cards, String... cats) throws JSONException {
        // A limit of -1 keeps empty pieces, so "" yields a set holding one empty string. Set.of
        // would throw on a repeated mode such as "speak,speak".
        var e = p.edit().putStringSet("modes", Set.of(mode.split(",", -1))).putStringSet("categories", Set.of(cats)).putInt("new_per_day", 5);
        if (cards != null) e.putString("progress", new JSONObject().put("cards", cards).toString());
        e.commit();
        // commit writes synchronously, so the activity reads these values during setup.
        a = (c = Robolectric.buildActivity(QuizActivity.class).setup()).get();
    }

    String text(int id) { return ((TextView) a.findViewById(id)).getText().toString(); }
    boolean shown(int id) { return a.findViewById(id).getVisibility() == View.VISIBLE; }
    void click(int id) { a.findViewById(id).performClick(); }
    /**
     * The grade buttons need the answer revealed first.
     */
    void grade(int id) { click(R.id.quiz_show_answer); click(id); }
    /**
     * target is null until something has played.
     */
    boolean playing() { return a.audio.target != null && ((MediaPlayer) a.audio.target).isPlaying(); }

    @Test
    public void queueOrderAndCounts() throws Exception {
        JSONObject cards = new JSONObject();
        // p3 is state 1 and a minute overdue; p5 and p6 are state 2 and overdue by two days and
        // one day.
        put(cards, "speak:p3", 1, -60000);
        put(cards, "speak:p5", 2, -2 * DAY);
        put(cards, "speak:p6", 2, -DAY);
        start("speak", cards, "Greetings");
        // p1, p2 and p4, the Greetings phrases shown without saved cards, make up the three new
        // cards.
        assertEquals("3\nNew", text(R.id.quiz_count_new));
        assertEquals("2\nReview", text(R.id.quiz_count_review));
        Spanned learning = (Spanned) a.countLearning.getText();
        assertEquals("1\nLearning", learning.toString());
        assertEquals(1, learning.getSpans(0, 1, UnderlineSpan.class).length);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            shown.add(a.currentCard.phrase.id);
            grade(R.id.quiz_grade_good);
        }
        // Due learning first, reviews interleaved with new cards, then a learning card due within 20 minutes.
        assertEquals(List.of("p3", "p5", "p1", "p6", "p2", "p4", "p1"), shown);
        // All three new cards were introduced in the seven gradings, leaving none.
        assertEquals("0\nNew", text(R.id.quiz_count_new));
        assertEquals(1, ((Spanned) a.countLearning.getText()).getSpans(0, 1, UnderlineSpan.class).length);
    }

    @Test
    public void speakCardRevealPlayAndGrade() throws Exception {
        start("speak", null, "Greetings");
        // With no saved progress, the first Greetings phrase is prompted in English, with no audio
        // prompt and nothing revealed yet.
        assertEquals("Hello", text(R.id.quiz_prompt));
        assertFalse(shown(R.id.quiz_prompt_audio) || shown(R.id.quiz_answer) || shown(R.id.quiz_grades));
        click(R.id.quiz_card);
        assertTrue(shown(R.id.quiz_answer) && shown(R.id.quiz_grades) && shown(R.id.quiz_answer_target));
        assertFalse(shown(R.id.quiz_show_answer) || shown(R.id.quiz_answer_english));
        assertEquals("Γεια σας Geia sas", text(R.id.quiz_answer_target) + " " + text(R.id.quiz_answer_translit));
        // These are the intervals each grade would give a new speak card.
        assertEquals("1 min\nAgain 6 min\nHard 10 min\nGood 4 d\nEasy", text(R.id.quiz_grade_again) + " "
                + text(R.id.quiz_grade_hard) + " " + text(R.id.quiz_grade_good) + " " + text(R.id.quiz_grade_easy));
        assertTrue(playing());
        Object first = a.audio.target;
        click(R.id.quiz_answer_play);
        // Pressing play again creates a fresh player instead of restarting the old one.
        assertTrue(playing() && first != a.audio.target);
        click(R.id.quiz_grade_again);
        JSONObject saved = new JSONObject(p.getString("progress", null));
        // Again stores state 1 for p1 and records it in newToday, and the next phrase is prompted
        // unrevealed.
        assertEquals(1, saved.getJSONObject("cards").getJSONArray("speak:p1").getInt(0));
        assertEquals("speak:p1", saved.getJSONArray("newToday").get(0));
        assertEquals("Good morning", text(R.id.quiz_prompt));
        assertFalse(shown(R.id.quiz_answer));
    }

    @Test
    public void readAndListenCards() throws Exception {
        // With autoplay off, revealing a read card plays nothing, yet a listen card's prompt still
        // plays.
        p.edit().putBoolean("autoplay", false).commit();
        start("read,listen", null, "Greetings");
        assertEquals("Γεια σας", text(R.id.quiz_prompt));
        click(R.id.quiz_show_answer);
        assertTrue(shown(R.id.quiz_answer_english) && !shown(R.id.quiz_answer_target));
        assertNull(a.audio.target);
        click(R.id.quiz_grade_good);
        assertEquals(CardType.LISTEN, a.currentCard.type);
        assertFalse(shown(R.id.quiz_prompt));
        assertTrue(shown(R.id.quiz_prompt_audio) && shown(R.id.quiz_prompt_audio_hint) && playing());
        Object prompt = a.audio.target;
        click(R.id.quiz_show_answer);
        // Revealing a listen card keeps its prompt player, and tapping the prompt starts a new
        // one.
        assertSame(prompt, a.audio.target);
        click(R.id.quiz_prompt_audio);
        assertTrue(playing() && prompt != a.audio.target);
    }

    @Test
    public void doneScreens() throws Exception {
        // No modes and no categories leave nothing scheduled.
        start("", null);
        assertTrue(shown(R.id.quiz_done) && !shown(R.id.quiz_card_scroll) && !shown(R.id.quiz_show_answer));
        assertEquals("No cards are scheduled.", text(R.id.quiz_done_detail));
        click(R.id.quiz_done_back);
        assertTrue(a.isFinishing());
        JSONObject cards = new JSONObject();
        // In Travel, p12 is state 1 and due in 7200000 ms (120 min) while p13 to p16 are due in
        // three days, so the next card comes in 120 minutes.
        for (int i = 12; i <= 16; i++) put(cards, "speak:p" + i, i == 12 ? 1 : 2, i == 12 ? 7200000 : 3 * DAY);
        start("speak", cards, "Travel");
        assertEquals("Next card in 120 min.", text(R.id.quiz_done_detail));
        // This overwrites p12 too, so every card from p7 to p16 is due in a day across both chosen
        // categories.
        for (int i = 7; i <= 16; i++) put(cards, "speak:p" + i, 2, DAY);
        start("speak", cards, "Travel", "Food and drink");
        assertEquals("More cards tomorrow, in 2 categories.", text(R.id.quiz_done_detail));
    }

    @Test
    public void recreateKeepsRevealedCardWithoutAudio() throws Exception {
        start("speak", null, "Greetings");
        // Again on p1 moves the session to p2.
        grade(R.id.quiz_grade_again);
        click(R.id.quiz_show_answer);
        // Recreating keeps the current card and its revealed state but starts no audio.
        a = c.recreate().get();
        assertEquals("speak:p2", a.currentCard.id());
        assertTrue(a.answerRevealed && shown(R.id.quiz_answer) && shown(R.id.quiz_grades));
        assertNull(a.audio.target);
    }
}
