/*
 * Drives QuizSetupActivity under Robolectric and checks that mode, category, new-per-day and
 * autoplay choices are written to the "quiz" shared preferences. It checks that the summary line
 * and per-category counts follow those choices, and that grading in QuizActivity and resetting
 * progress change the counts. Preferences are seeded before start(), because the activity reads
 * them when it is created. The last test moves the default time zone, and after() undoes that.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.*;
import com.rendavan.android.phrasebook.cc.md.R;
import com.rendavan.android.phrasebook.quiz.*;
import java.time.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizSetupActivityTest {
    /**
     * The same preferences file the activity reads and writes, so tests can seed values and
     * inspect what was saved.
     */
    SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("quiz", 0);
    QuizSetupActivity a;

    @After
    public void after() { TimeZone.setDefault(null); }

    void start() { a = Robolectric.buildActivity(QuizSetupActivity.class).setup().get(); }
    String summary() { return a.summary.getText().toString(); }
    CheckBox box(Map m, Object key) { return (CheckBox) m.get(key); }
    String count(String cat) { return ((TextView) a.categoryCountViews.get(cat)).getText().toString(); }

    @Test
    public void modesSavedAndRecounted() {
        start();
        CheckBox speak = box(a.modeBoxes, CardType.SPEAK), read = box(a.modeBoxes, CardType.READ), listen = box(a.modeBoxes, CardType.LISTEN);
        assertTrue(speak.isChecked() && listen.isChecked() && !read.isChecked());
        Spanned text = (Spanned) read.getText();
        assertTrue(text.toString().startsWith("Read\n"));
        // The mode label is styled text whose first character carries a bold span.
        assertEquals(Typeface.BOLD, text.getSpans(0, 1, StyleSpan.class)[0].getStyle());
        read.performClick();
        // Each click saves the whole set of checked modes; by default speak and listen are on.
        assertEquals(Set.of("speak", "read", "listen"), p.getStringSet("modes", null));
        speak.performClick();
        listen.performClick();
        read.performClick();
        // With no mode left, an empty set is saved rather than the key being removed, and starting
        // is blocked.
        assertEquals(Set.of(), p.getStringSet("modes", null));
        assertEquals("No category or mode selected", summary());
        assertFalse(a.startButton.isEnabled());
    }

    @Test
    public void newPerDaySavedUnknownShowsTen() {
        p.edit().putInt("new_per_day", 7).commit();
        start();
        RadioGroup group = a.findViewById(R.id.quiz_new_per_day);
        // Radio button ids equal their values; a stored 7 matches none of them, so 10 is shown.
        assertEquals(10, group.getCheckedRadioButtonId());
        group.<RadioButton>findViewById(20).performClick();
        assertEquals(20, p.getInt("new_per_day", 0));
        // The summary is recounted at once with the new limit.
        assertEquals("16 cards due, 0 in learning", summary());
    }

    @Test
    public void categoriesAndAllBox() {
        start();
        // Six phrases give 6 due although two modes are on, so a phrase is counted once here.
        assertEquals("6 phrases, 6 due", count("Greetings"));
        assertTrue(a.allCategoriesBox.isChecked());
        box(a.categoryBoxes, "Travel").performClick();
        // Unchecking one category saves the remaining ones and clears the All box.
        assertEquals(Set.of("Greetings", "Food and drink"), p.getStringSet("categories", null));
        assertFalse(a.allCategoriesBox.isChecked());
        a.allCategoriesBox.performClick();
        assertTrue(box(a.categoryBoxes, "Travel").isChecked());
        // Checking All removes the categories key instead of listing every name.
        assertFalse(p.contains("categories"));
        a.allCategoriesBox.performClick();
        assertEquals(Set.of(), p.getStringSet("categories", null));
        assertEquals("No category or mode selected", summary());
        // A fresh activity reads back the empty selection, so nothing is checked.
        start();
        assertFalse(box(a.categoryBoxes, "Greetings").isChecked() || a.allCategoriesBox.isChecked());
        box(a.categoryBoxes, "Travel").performClick();
        assertEquals(Set.of("Travel"), p.getStringSet("categories", null));
        assertEquals("5 cards due, 0 in learning", summary());
        assertTrue(a.startButton.isEnabled());
    }

    @Test
    public void autoplayStartAndHome() {
        start();
        CheckBox autoplay = a.findViewById(R.id.quiz_autoplay);
        assertTrue(autoplay.isChecked());
        autoplay.performClick();
        assertFalse(p.getBoolean("autoplay", true));
        a.startButton.performClick();
        assertEquals(QuizActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }

    @Test
    public void gradedCardsNothingDueThenReset() {
        // The offset is (24 - UTC hour) % 24 - 12, which always puts local time at noon; at 05 UTC
        // it is +7. This keeps the day boundary hours away while cards are graded and counted.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((24 - ZonedDateTime.now(ZoneOffset.UTC).getHour()) % 24 - 12)));
        // With read mode, Travel only and autoplay off, the quiz holds one read card for each of
        // the five Travel phrases.
        p.edit().putStringSet("modes", Set.of("read")).putStringSet("categories", Set.of("Travel")).putBoolean("autoplay", false).commit();
        QuizActivity q = Robolectric.buildActivity(QuizActivity.class).setup().get();
        for (int i = 0; i < 5; i++) {
            q.showAnswer.performClick();
            // The first card is failed and stays in learning; the other four are graded EASY.
            q.findViewById(i == 0 ? R.id.quiz_grade_again : R.id.quiz_grade_easy).performClick();
        }
        start();
        assertEquals("0 cards due, 1 in learning", summary());
        q.showAnswer.performClick();
        q.findViewById(R.id.quiz_grade_easy).performClick();
        // The failed card, now graded EASY, also gets a 4-day interval, so the next cards are 4
        // days away.
        assertEquals("Next cards in 4 days.", ((TextView) q.findViewById(R.id.quiz_done_detail)).getText().toString());
        start();
        assertEquals("Nothing due right now", summary());
        assertEquals("5 phrases", count("Travel"));
        assertFalse(a.startButton.isEnabled());
        shadowOf(a).clickMenuItem(1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Reset all quiz progress? This cannot be undone.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The looper is idled so work posted by the dialog button runs before the preferences are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(p.contains("progress"));
        shadowOf(a).clickMenuItem(1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(p.contains("progress"));
        // After the reset, all five Travel cards count as due again.
        assertEquals("5 cards due, 0 in learning", summary());
    }
}
