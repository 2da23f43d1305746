/*
 * Runs a spaced-repetition quiz screen over phrase cards. onCreate reads saved progress and
 * preferences through a Dispatcher, filters the cards by the saved categories and modes, builds a
 * CardQueueBuilder, binds the views and attaches click listeners, with a ProgressSaver on each
 * grade button. showNextCard asks the queue which card comes next and either calls showCard or
 * fills in the done panel. revealAnswer then shows the answer and previews on each grade button
 * the schedule that grade would give. currentCard and answerRevealed are the state written to the
 * Bundle, so a recreated screen can reopen the same card in the same revealed state.
 */
package com.rendavan.android.phrasebook.quiz;

import android.app.ActionBar;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rendavan.android.phrasebook.cc.md.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import unnamed.AudioPlayer;
import unnamed.BaseActivity;
import unnamed.CardProgress;
import unnamed.CardQueueBuilder;
import unnamed.CardState;
import unnamed.CardType;
import unnamed.CategoryFilter;
import unnamed.Card;
import unnamed.DueCounts;
import unnamed.Dispatcher;
import unnamed.Grade;
import unnamed.ListUtil;
import unnamed.MapCapacity;
import unnamed.Pair;
import unnamed.ProgressSaver;
import unnamed.ProgressStore;
import unnamed.QueueSnapshot;
import unnamed.QuizClickListener;
import unnamed.QuizConfig;
import unnamed.UnknownGradeException;
import unnamed.CategoryLoader;

/**
 * Quiz screen
 */
public final class QuizActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    public Dispatcher store;
    public ProgressStore progress;
    /**
     * Filtered card list that is also handed to the queue builder; onCreate searches it by id to
     * restore a saved card.
     */
    public ArrayList cards;
    public CardQueueBuilder queue;
    public AudioPlayer audio;

    public TextView countNew;

    public TextView countLearning;
    public TextView countReview;
    public ScrollView cardScroll;
    public TextView prompt;
    public View promptAudio;
    public View promptAudioHint;
    public View answer;
    public TextView answerTarget;
    public TextView answerTranslit;
    public TextView answerEnglish;
    public View done;
    public TextView doneDetail;
    public Button showAnswer;
    public View grades;
    /**
     * Maps each Grade to its button in insertion order AGAIN, HARD, GOOD, EASY, which is the order
     * revealAnswer labels them in.
     */
    public LinkedHashMap gradeButtons;
    public Card currentCard;

    /**
     * Written to the Bundle on save and read back in onCreate to re-reveal a restored card.
     */
    public boolean answerRevealed;
    /**
     * Autoplay preference. revealAnswer uses it together with its own argument; showCard does not
     * check it.
     */
    public boolean autoplay = true;

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_quiz);
        // The volume keys adjust media volume on this screen.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.menu_choice_quiz);
        }
        ActionBar actionBar1 = getActionBar();
        if (actionBar1 != null) {
            actionBar1.setDisplayHomeAsUpEnabled(true);
        }
        store = new Dispatcher(this);
        progress = store.loadProgress();
        // The preference defaults to true when it has never been stored.
        autoplay = ((SharedPreferences) store.target).getBoolean("autoplay", true);
        var list = CategoryLoader.load(this);
        Set<String> savedCategories = ((SharedPreferences) store.target).getStringSet("categories", null);
        // Stays null when no category set was ever saved, and that null is what
        // CategoryFilter.filter receives.
        Set categories = savedCategories != null ? ListUtil.copyOf(savedCategories) : null;
        ArrayList indexedList = CategoryFilter.filter(list, categories, store.loadModes());
        this.cards = indexedList;
        var quizConfig = new QuizConfig((byte) 4);
        // Daily new-card setting, defaulting to 10, given to the queue builder together with the
        // filtered cards and progress.
        int i = ((SharedPreferences) store.target).getInt("new_per_day", 10);
        queue = new CardQueueBuilder(quizConfig, indexedList, progress, i);
        audio = new AudioPlayer(this);
        View findViewById = findViewById(R.id.quiz_count_new);
        this.countNew = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.quiz_count_learning);
        this.countLearning = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.quiz_count_review);
        this.countReview = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.quiz_card_scroll);
        this.cardScroll = (ScrollView) findViewById4;
        View findViewById5 = findViewById(R.id.quiz_prompt);
        this.prompt = (TextView) findViewById5;
        View findViewById6 = findViewById(R.id.quiz_prompt_audio);
        this.promptAudio = findViewById6;
        View findViewById7 = findViewById(R.id.quiz_prompt_audio_hint);
        this.promptAudioHint = findViewById7;
        View findViewById8 = findViewById(R.id.quiz_answer);
        this.answer = findViewById8;
        View findViewById9 = findViewById(R.id.quiz_answer_target);
        this.answerTarget = (TextView) findViewById9;
        View findViewById10 = findViewById(R.id.quiz_answer_translit);
        this.answerTranslit = (TextView) findViewById10;
        View findViewById11 = findViewById(R.id.quiz_answer_english);
        this.answerEnglish = (TextView) findViewById11;
        View findViewById12 = findViewById(R.id.quiz_done);
        this.done = findViewById12;
        View findViewById13 = findViewById(R.id.quiz_done_detail);
        this.doneDetail = (TextView) findViewById13;
        View findViewById14 = findViewById(R.id.quiz_show_answer);
        this.showAnswer = (Button) findViewById14;
        View findViewById15 = findViewById(R.id.quiz_grades);
        this.grades = findViewById15;
        Pair[] gradePairs = new Pair[] {
                new Pair(Grade.AGAIN, findViewById(R.id.quiz_grade_again)),
                new Pair(Grade.HARD,  findViewById(R.id.quiz_grade_hard)),
                new Pair(Grade.GOOD,  findViewById(R.id.quiz_grade_good)),
                new Pair(Grade.EASY,  findViewById(R.id.quiz_grade_easy))
        };
        // A LinkedHashMap keeps the four grades in declaration order, and its capacity is sized
        // for exactly four entries.
        var grades = new LinkedHashMap(MapCapacity.capacityFor(4));
        for (int index = 0; index < 4; index++) {
            Pair pair = gradePairs[index];
            grades.put(pair.first, pair.second);
        }
        gradeButtons = grades;
        // Set card click listener
        findViewById(R.id.quiz_card).setOnClickListener(new QuizClickListener(this, (byte) 0));
        // Set show answer click listener
        showAnswer.setOnClickListener(new QuizClickListener(this, (byte) 1));
        // Set prompt audio click listener
        promptAudio.setOnClickListener(new QuizClickListener(this, (byte) 2));
        // Set answer audio click listener
        findViewById(R.id.quiz_answer_play).setOnClickListener(new QuizClickListener(this, (byte) 3));
        // Set done back button click listener
        findViewById(R.id.quiz_done_back).setOnClickListener(new QuizClickListener(this, (byte) 4));
        // Set grade button listeners
        for (Map.Entry button : (Set<Map.Entry>) gradeButtons.entrySet()) {
            // Each button's ProgressSaver is bound to that button's grade, so a click carries
            // which grade was chosen.
            var grade = (Grade) button.getKey();
            ((Button) button.getValue()).setOnClickListener(new ProgressSaver(this, grade));
        }

        // The Bundle is null on a fresh start, so no card id is looked up and the screen falls
        // through to showNextCard.
        String string = null;
        if (paramBundle != null) {
            string = paramBundle.getString("quiz_card");
        }

        Card savedCard = null;
        if (string != null) {
            // Linear search for the saved id among the filtered cards. If no card matches,
            // savedCard stays null and the queue picks a fresh card instead.
            for (Object item : cards) {
                Card candidate = (Card) item;
                if (candidate.id().equals(string)) {
                    savedCard = candidate;
                    break;
                }
            }
        }

        if (savedCard != null) {
            // A restored card is shown without autoplay so its audio does not start again. The
            // revealed flag is applied only when the card itself was found.
            showCard(savedCard, false);
            if (paramBundle != null && paramBundle.getBoolean("quiz_revealed")) {
                revealAnswer(false);
            }
        } else {
            showNextCard();
        }
    }

    /**
     * Stop audio
     */
    @Override
    public final void onPause() {
        AudioPlayer audioPlayer = audio;
        // Playback is stopped before the activity leaves the foreground.
        audioPlayer.stop();
        super.onPause();
    }

    /**
     * Save the current card id and whether the answer is revealed.
     */
    @Override
    public final void onSaveInstanceState(Bundle paramBundle) {
        super.onSaveInstanceState(paramBundle);
        Card card = currentCard;
        if (card != null) {
            paramBundle.putString("quiz_card", card.id());
        }
        // The revealed flag is saved even when no card is showing, but onCreate reads it only
        // after a saved card id matches.
        paramBundle.putBoolean("quiz_revealed", answerRevealed);
    }

    /**
     * Handle home button
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        if (paramMenuItem.getItemId() == android.R.id.home) {
            // The home button closes the activity.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(paramMenuItem);
    }

    /**
     * Show the next due card, or the done screen when nothing is left.
     */
    public final void showNextCard() {
        var queue = this.queue;
        long now = System.currentTimeMillis();
        // The snapshot splits what is available at this moment into new, review and learning
        // lists.
        QueueSnapshot snapshot = queue.computeQueue(now);
        ArrayList newCards = snapshot.newCards;
        ArrayList reviews = snapshot.reviews;
        ArrayList learning = snapshot.learning;

        // A learning card that is already due comes first
        Card next = null;
        // The learning size is kept for the look-ahead loop further down.
        int size = learning.size();
        for (int i = 0; i < size; i++) {
            Card candidate = (Card) learning.get(i);
            // The first learning card in list order whose due time has passed wins.
            if (queue.getDueMillis(candidate) <= now) {
                next = candidate;
                break;
            }
        }

        if (next == null) {
            if (!reviews.isEmpty() && !newCards.isEmpty()) {
                // Mix new cards in between the reviews
                int max = Math.max(1, reviews.size() / newCards.size());
                // reviewsSinceNew lives on the queue builder, so the streak carries across calls.
                int streak = queue.reviewsSinceNew;
                if (streak >= max) {
                    queue.reviewsSinceNew = 0;
                    next = (Card) ListUtil.first(newCards);
                } else {
                    queue.reviewsSinceNew = streak + 1;
                    next = (Card) ListUtil.first(reviews);
                }
            } else if (!reviews.isEmpty()) {
                // Only reviews remain, so the first one is taken.
                next = (Card) ListUtil.first(reviews);
            } else if (newCards.isEmpty()) {
                // Look ahead at learning cards due within the next 20 minutes
                long systemTime = now + 1200000L;
                ArrayList upcoming = new ArrayList();
                for (int i = 0; i < size; i++) {
                    Object item = learning.get(i);
                    if (queue.getDueMillis((Card) item) <= systemTime) {
                        upcoming.add(item);
                    }
                }

                // Prefer a card other than the one shown last
                int upcomingSize = upcoming.size();
                for (int i = 0; i < upcomingSize; i++) {
                    Card candidate = (Card) upcoming.get(i);
                    // Skips a card whose id equals queue.lastGroupKey. When every upcoming card
                    // matches, the first upcoming card is used below.
                    if (!candidate.id().equals(queue.lastGroupKey)) {
                        next = candidate;
                        break;
                    }
                }

                if (next == null) {
                    next = (Card) (upcoming.isEmpty() ? null : upcoming.get(0));
                }
            } else {
                // Only new cards remain, so the first one is taken.
                next = (Card) ListUtil.first(newCards);
            }
        }

        if (next == null) {
            // Nothing is left to show: the card area, answer button, grades and divider are
            // hidden, and the done panel is filled in.
            currentCard = null;
            audio.stop();
            updateCounts(null);
            cardScroll.setVisibility(View.GONE);
            showAnswer.setVisibility(View.GONE);
            grades.setVisibility(View.GONE);
            findViewById(R.id.quiz_bottom_divider).setVisibility(View.GONE);
            done.setVisibility(View.VISIBLE);
            // A separate QuizConfig does the day arithmetic for the message, while tomorrow comes
            // from the queue's own config.
            var numQuizConfig = new QuizConfig((byte) 4);
            long systemTime = System.currentTimeMillis();
            var queueQuiz = this.queue;
            QuizConfig config = queueQuiz.config;
            // Start of the next day: the current day index plus one, converted back to
            // milliseconds.
            long tomorrow = config.dayToMillis(config.millisToDay(systemTime) + 1L);
            var trackedProgress = new ArrayList();
            // Only cards in the filtered queue that already have a progress entry are considered.
            for (Object item : queueQuiz.cards) {
                Card card = (Card) item;
                CardProgress cardProgress = (CardProgress) queueQuiz.store.entries.get(card.id());
                if (cardProgress != null) {
                    trackedProgress.add(cardProgress);
                }
            }
            var nonNewProgress = new ArrayList();
            int trackedSize = trackedProgress.size();
            for (int i = 0; i < trackedSize; i++) {
                CardProgress cardProgress = (CardProgress) trackedProgress.get(i);
                if (cardProgress.state != CardState.NEW) {
                    nonNewProgress.add(cardProgress);
                }
            }
            // Earliest due time; review cards are not counted before tomorrow
            Long nextDue = null;
            for (Object item : nonNewProgress) {
                CardProgress cardProgress = (CardProgress) item;
                long due = cardProgress.due;
                // A review card is never counted as due before tomorrow, while learning-state
                // cards keep their real due time.
                if (cardProgress.state == CardState.REVIEW) {
                    due = Math.max(due, tomorrow);
                }
                if (nextDue == null || nextDue > due) {
                    nextDue = due;
                }
            }
            long today = numQuizConfig.millisToDay(systemTime);
            String doneText;
            // No card has ever left the NEW state, so there is no next due time to report.
            if (nextDue == null) {
                doneText = getString(R.string.quiz_done_nothing);
            } else if (numQuizConfig.millisToDay(nextDue) <= today) {
                // Whole minutes, rounded up. For example, 61,000 ms gives (61,000 + 59,999) /
                // 60,000 = 2, and exactly 60,000 ms gives 1.
                int minutesUntilNext = (int) ((nextDue - systemTime + 59999L) / 60000L);
                doneText = getString(R.string.quiz_done_next_minutes, CategoryFilter.formatMinutes(minutesUntilNext));
            } else {
                long nextDay = numQuizConfig.millisToDay(nextDue);
                long tomorrowDay = today + 1L;
                // When the next due time falls tomorrow, the message reports how many distinct
                // categories have non-new cards due by the end of tomorrow, not how many cards.
                if (nextDay == tomorrowDay) {
                    var streamQuiz = this.queue;
                    var dueCardsList = new ArrayList();
                    for (Object item : streamQuiz.cards) {
                        Card card = (Card) item;
                        CardProgress cardProgress = (CardProgress) streamQuiz.store.entries.get(card.id());
                        if (cardProgress != null && cardProgress.state != CardState.NEW
                                && streamQuiz.config.millisToDay(cardProgress.due) <= tomorrowDay) {
                            dueCardsList.add(item);
                        }
                    }
                    var categorySet = new HashSet();
                    int dueSize = dueCardsList.size();
                    for (int i = 0; i < dueSize; i++) {
                        Card card1 = (Card) dueCardsList.get(i);
                        var categoryQuiz = card1.phrase.category;
                        categorySet.add(categoryQuiz);
                    }
                    doneText = getString(R.string.quiz_done_next_tomorrow, Integer.valueOf(categorySet.size()));
                } else {
                    // Whole days between today and the due day. A card due three day indexes ahead
                    // gives 3.
                    long daysUntilNext = numQuizConfig.millisToDay(nextDue) - today;
                    doneText = getString(R.string.quiz_done_next_days, Integer.valueOf((int) daysUntilNext));
                }
            }
            doneDetail.setText(doneText);

        } else {
            showCard(next, true);
        }
    }

    /**
     * Update the new, learning and review counts, marking the current card's state
     * @param card Card
     */
    public final void updateCounts(Card card) {
        // card is null once there is nothing left to show
        DueCounts counts = queue.getCardCounts(System.currentTimeMillis());
        // If we're showing a card, state will be set and the matching count will be underlined
        CardState state = null;
        // A card with no progress entry counts as NEW, so the New count is the one underlined.
        if (card != null) {
            CardProgress cardProgress = (CardProgress) progress.entries.get(card.id());
            state = cardProgress != null ? cardProgress.state : null;
            if (state == null) {
                state = CardState.NEW;
            }
        }
        TextView textView = countNew;
        // The unseen, teach and due counts fill the New, Learning and Review labels in that order.
        textView.setText(buildCountLabel(this, counts.unseen, R.string.quiz_count_new, R.color.quiz_new, state == CardState.NEW));
        TextView textView2 = countLearning;
        textView2.setText(buildCountLabel(this, counts.teach, R.string.quiz_count_learning, R.color.quiz_learning,
                (state == CardState.LEARNING || state == CardState.RELEARNING)));
        TextView textView3 = countReview;
        textView3.setText(buildCountLabel(this, counts.due, R.string.quiz_count_review, R.color.quiz_review, state == CardState.REVIEW));
    }

    public final void showCard(Card card, boolean autoPlay) {
        currentCard = card;
        // Each new card starts with its answer hidden, which is the state saved if the activity is
        // recreated now.
        answerRevealed = false;

        // Stops any audio from the previous card before this one is set up.
        audio.stop();

        updateCounts(card);

        // Resets the scroll left over from the previous card.
        cardScroll.scrollTo(0, 0);

        CardType type = card.type;
        // Listening cards hide the text prompt and show the audio button and hint instead. Reading
        // cards prompt with the target text, and other types with the English text.
        boolean isListening = (type == CardType.LISTEN);
        prompt.setVisibility(isListening ? View.GONE : View.VISIBLE);
        prompt.setText(type == CardType.READ ? card.phrase.target : card.phrase.english);

        promptAudio.setVisibility(isListening ? View.VISIBLE : View.GONE);
        promptAudioHint.setVisibility(promptAudio.getVisibility());
        answerTarget.setText(card.phrase.target);
        // A reading card already showed the target as its prompt, so the answer hides it. A
        // speaking card prompted in English, so the answer hides the English.
        answerTarget.setVisibility(type == CardType.READ ? View.GONE : View.VISIBLE);
        answerTranslit.setText(card.phrase.translit);
        answerEnglish.setText(card.phrase.english);
        answerEnglish.setVisibility(type == CardType.SPEAK ? View.GONE : View.VISIBLE);
        answer.setVisibility(View.GONE);
        showAnswer.setVisibility(View.VISIBLE);
        grades.setVisibility(View.GONE);
        // Audio plays here only for listening cards and only when the caller asks for it.
        if (isListening && autoPlay) {
            audio.play(card.phrase.audio);
        }
    }

    /**
     * Reveal the answer to the current card
     */
    public final void revealAnswer(boolean autoplay) {
        final Card card = currentCard;
        // Does nothing when no card is showing, for example on the done screen.
        if (card == null) return;

        answerRevealed = true;
        answer.setVisibility(View.VISIBLE);
        showAnswer.setVisibility(View.GONE);
        grades.setVisibility(View.VISIBLE);

        // Show interval labels on grade buttons
        var now = System.currentTimeMillis();
        for (Map.Entry entry : (Set<Map.Entry>) gradeButtons.entrySet()) {
            Grade grade = (Grade) entry.getKey();
            Button button = (Button) entry.getValue();

            // Get grade metadata
            Pair pair;
            // Maps each grade to its label and colour resources. Any ordinal past 3 throws
            // UnknownGradeException.
            switch (grade.ordinal()) {
                case 0:
                    pair = new Pair(R.string.quiz_again, R.color.quiz_again);
                    break;
                case 1:
                    pair = new Pair(R.string.quiz_hard,  R.color.quiz_hard);
                    break;
                case 2:
                    pair = new Pair(R.string.quiz_good,  R.color.quiz_good);
                    break;
                case 3:
                    pair = new Pair(R.string.quiz_easy,  R.color.quiz_easy);
                    break;
                default:
                    throw new UnknownGradeException();
            }
            int labelRes = ((Number) pair.first).intValue();
            int colorRes = ((Number) pair.second).intValue();

            // Preview the schedule this grade would give the card
            var queue = this.queue;
            CardProgress cardProgress = (CardProgress) queue.store.entries.get(card.id());
            // A card with no stored progress is previewed from a new CardProgress, so unseen cards
            // get a preview too.
            if (cardProgress == null) cardProgress = new CardProgress();
            // Asks the config what state this grade would produce at the current time, using the
            // same now for every button.
            var stateAfter = queue.config.review(cardProgress, grade, now);
            // Review cards show their interval in days, others the minutes until due
            String intervalLabel;
            if (stateAfter.state == CardState.REVIEW) {
                intervalLabel = CategoryFilter.formatDays(stateAfter.interval);
            } else {
                var dueMillis = stateAfter.due;
                // Minutes are rounded up. For example, a due time 90 s ahead gives ceil(1.5) = 2.
                int minutes = (int)Math.ceil((dueMillis - now) / 60000.0);
                intervalLabel = CategoryFilter.formatMinutes(minutes);
            }

            // Build two-line label: interval, then grade name
            String buttonText = getString(labelRes);
            SpannableStringBuilder sp = new SpannableStringBuilder(intervalLabel);
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The interval line is shown at 80% size
            // in the secondary text colour.
            sp.setSpan(new RelativeSizeSpan(0.8f), 0, sp.length(), 33);
            sp.setSpan(new ForegroundColorSpan(getColor(R.color.quiz_secondary_text)), 0, sp.length(), 33);
            sp.append('\n');
            int labelStart = sp.length();
            sp.append(buttonText);
            sp.setSpan(new ForegroundColorSpan(getColor(colorRes)), labelStart, sp.length(), 33);
            // StyleSpan(1) is Typeface.BOLD, applied from labelStart so it covers only the grade
            // name after the newline.
            sp.setSpan(new StyleSpan(1), labelStart, sp.length(), 33);
            button.setText(sp);
        }

        // Audio plays on reveal only when the caller asks, the preference allows it, and the card
        // is not a listening card, whose audio belongs to the prompt.
        boolean shouldAutoplay = autoplay && this.autoplay && (card.type != CardType.LISTEN);

        if (shouldAutoplay) {
            AudioPlayer audioPlayer = audio;
            audioPlayer.play(card.phrase.audio);
        }
    }



    /**
     * Builds a two-line count label. The count is coloured and bold, and the flag adds an
     * underline. The label below it is at 70% size in the secondary colour. For a count of 5 this
     * gives the text "5", a newline, then the label string. The second set of spans starts at the
     * old end, so it covers the newline as well as the label.
     */
    public static final SpannableStringBuilder buildCountLabel(QuizActivity context, int count, int labelRes, int colorRes, boolean bolded) {
        String countStr = String.valueOf(count);
        SpannableStringBuilder result = new SpannableStringBuilder(countStr);
        int start = 0;
        int end = result.length();
        result.setSpan(new ForegroundColorSpan(context.getColor(colorRes)), start, end, 33);
        result.setSpan(new StyleSpan(1), start, end, 33);
        if (bolded) {
            result.setSpan(new UnderlineSpan(), start, end, 33);
        }
        result.append('\n').append((CharSequence)context.getString(labelRes));
        start = end;
        end = result.length();
        result.setSpan(new RelativeSizeSpan(0.7f), start, end, 33);
        result.setSpan(new ForegroundColorSpan(context.getColor(R.color.quiz_secondary_text)), start, end, 33);
        return result;
    }
}
