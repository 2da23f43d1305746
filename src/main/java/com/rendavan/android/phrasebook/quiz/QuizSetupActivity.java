/*
 * Builds a quiz setup screen from the loaded categories and card types and keeps the user's
 * choices in shared preferences read through store.target. onCreate creates one check box per card
 * type, one radio button per daily new-card limit and one check box row per category, then
 * restores each from saved preferences. Changes go through listener objects; for category boxes,
 * saveCategorySelection writes the set, syncs the "All categories" box and calls updateSummary.
 * updateSummary rebuilds card counts with CardQueueBuilder to label each category, fill the
 * summary text and enable or disable the start button. onResume calls it, so counts are fresh each
 * time the screen returns.
 */
package com.rendavan.android.phrasebook.quiz;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rendavan.android.phrasebook.cc.md.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DueCounts;
import unnamed.ListUtil;
import unnamed.ArrayUtils;
import unnamed.Pair;
import unnamed.CategoryData;
import unnamed.CardType;
import unnamed.QuizConfig;
import unnamed.PhraseUtils;
import unnamed.ProgressStore;
import unnamed.CardQueueBuilder;
import unnamed.ResetClickListener;
import unnamed.CheckChangeListener;
import unnamed.ModeRadioListener;
import unnamed.StringUtils;
import unnamed.StartClickListener;
import unnamed.UnknownGradeException;
import unnamed.CategoryFilter;
import unnamed.Dispatcher;
import unnamed.BaseActivity;
import unnamed.CategoryLoader;

public final class QuizSetupActivity extends BaseActivity {
    /**
     * The daily-limit choices. Element 1 is 10, which matches the default used when "new_per_day"
     * is read and is the fallback selection in onCreate.
     */
    public static final List newPerDayOptions = ArrayUtils.asList(new Integer[]{5, 10, 20, 50});

    private static final int RESET_MENU_ITEM = 1;

    public final QuizConfig config = new QuizConfig((byte) 4);
    public TextView summary;
    public Button startButton;
    public Dispatcher store;
    public ArrayList categories;
    /**
     * Keyed by CardType, in the order CardType.values() returns them in onCreate.
     */
    public final LinkedHashMap modeBoxes = new LinkedHashMap<>();
    /**
     * Keyed by category name in load order. saveCategorySelection and syncAllCategoriesBox iterate
     * it, and its size is the total compared against the checked count.
     */
    public final LinkedHashMap categoryBoxes = new LinkedHashMap<>();
    public final HashMap categoryCountViews = new HashMap<>();
    public CheckBox allCategoriesBox;
    /**
     * True only while syncAllCategoriesBox sets the "All categories" box programmatically.
     */
    public boolean syncing;

    public final int dpToPx(int dp) {
        // Truncates toward zero. At density 2.75, 56 dp gives 154 px and 48 dp gives 132 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    // Recounts the deck against the current mode/category/daily-limit selections. Also called
    // from onResume.
    public final void updateSummary() {
        long now = System.currentTimeMillis();
        ProgressStore progress = store.loadProgress();
        Set modes = store.loadModes();
        int newPerDay = ((SharedPreferences) store.target).getInt("new_per_day", 10);

        // Each category shows its phrase count, plus the cards due under the current modes and
        // daily limit.
        for (int i = 0, size = categories.size(); i < size; i++) {
            CategoryData category = (CategoryData) categories.get(i);
            // Each category's cards are filtered with a null category selection, so only the saved
            // modes narrow them. The counts are built with the same config, progress and limit as
            // the overall summary.
            DueCounts counts = new CardQueueBuilder(config,
                    CategoryFilter.filter(PhraseUtils.cardsOf(category), null, modes),
                    progress, newPerDay).getCardCounts(now);
            // Teach cards are left out of the per-category figure. Only due plus unseen decide
            // between the "phrases due" and plain "phrases" strings.
            int due = counts.due + counts.unseen;
            TextView countView = (TextView) categoryCountViews.get(category.name);
            if (countView != null) {
                ArrayList phrases = category.phrases;
                countView.setText(due > 0
                        ? getString(R.string.quiz_category_phrases_due, phrases.size(), due)
                        : getString(R.string.quiz_category_phrases, phrases.size()));
            }
        }

        Set<String> savedSelection = ((SharedPreferences) store.target).getStringSet("categories", null);
        // A null saved set is passed through as null, which leaves the categories unrestricted,
        // matching what saveCategorySelection writes when every box is checked.
        ArrayList selected = CategoryFilter.filter(categories,
                savedSelection != null ? ListUtil.copyOf(savedSelection) : null, modes);
        DueCounts counts = new CardQueueBuilder(config, selected, progress, newPerDay)
                .getCardCounts(now);
        int unseen = counts.unseen;
        int due = counts.due;
        int teach = counts.teach;
        // Checks run in order: an empty selection wins first. Next comes a zero total of teach,
        // due and unseen. Otherwise the text shows due+unseen and teach, for example 7 and 3 from
        // due 4, unseen 3, teach 3.
        summary.setText(
                selected.isEmpty() ? getString(R.string.quiz_summary_nothing_selected)
                        : teach + due + unseen == 0 ? getString(R.string.quiz_summary_nothing_due)
                                : getString(R.string.quiz_summary, due + unseen, teach));
        // The button is enabled only when at least one card of any kind is counted, so "nothing
        // due" always leaves it disabled.
        startButton.setEnabled(teach + due + unseen > 0);
    }

    // Persists the category checkbox selection and refreshes dependent UI. A missing set means no
    // restriction, so with every box checked the saved set is removed.
    public final void saveCategorySelection() {
        // Insertion order follows categoryBoxes, so the saved names keep category order before
        // copying.
        LinkedHashMap checked = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) categoryBoxes.entrySet()) {
            CheckBox box = (CheckBox) entry.getValue();
            if (box.isChecked())
                checked.put(entry.getKey(), entry.getValue());
        }

        Set selection = checked.keySet();
        Set saved = null;
        if (selection.size() != categoryBoxes.size())
            saved = ListUtil.copyOf(selection);
        SharedPreferences.Editor editor = ((SharedPreferences) store.target).edit();
        if (saved == null)
            editor.remove("categories");
        else
            editor.putStringSet("categories", saved);
        editor.apply();
        // The box is synced before the recount. apply() has already updated the in-memory
        // preferences, so updateSummary reads the new set at once.
        syncAllCategoriesBox();
        updateSummary();
    }

    // The "All categories" box follows the individual boxes: it is checked exactly when every
    // category box is. syncing is set while it is updated here.
    public final void syncAllCategoriesBox() {
        syncing = true;
        boolean allChecked = true;
        // With no category boxes the loop never runs and allChecked stays true.
        for (Object box : categoryBoxes.values()) {
            if (!((CheckBox) box).isChecked()) {
                allChecked = false;
                break;
            }
        }
        allCategoriesBox.setChecked(allChecked);
        syncing = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_setup);
        ActionBar actionBar = getActionBar();
        if (actionBar != null)
            actionBar.setTitle(R.string.menu_choice_quiz);
        actionBar = getActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        // Created before any preference read below; every later read goes through store.target.
        store = new Dispatcher(this);
        categories = CategoryLoader.load(this);

        View view = this.findViewById(R.id.quiz_summary);
        this.summary = (TextView) view;
        view = this.findViewById(R.id.quiz_start);
        // summary and startButton are only assigned here. updateSummary depends on them and first
        // runs from onResume, which follows onCreate.
        this.startButton = (Button) view;

        // App name as used in the mode descriptions.
        String label = StringUtils.trim(StringUtils.removeSuffix(StringUtils.removeSuffix(getString(R.string.app_name), " Basic"), " Medical")).toString();

        // As an example, the string in the comment above turns an app name such as "X Medical"
        // into "X" before it is formatted into the speak and read details.
        LinearLayout modesLayout = (LinearLayout) this.findViewById(R.id.quiz_modes);
        Set selectedModes = this.store.loadModes();
        CardType[] modes = CardType.values();
        int index = 0;

        for (int count = modes.length; index < count; ++index) {
            CardType mode = modes[index];
            Pair pair;
            // Ordinals 0, 1 and 2 give the speak, read and listen titles. Only speak and read
            // insert the app label, and any further constant throws UnknownGradeException.
            switch (mode.ordinal()) {
                case 0:
                    pair = new Pair(R.string.quiz_mode_speak, this.getString(R.string.quiz_mode_speak_detail, label));
                    break;
                case 1:
                    pair = new Pair(R.string.quiz_mode_read, this.getString(R.string.quiz_mode_read_detail, label));
                    break;
                case 2:
                    pair = new Pair(R.string.quiz_mode_listen, this.getString(R.string.quiz_mode_listen_detail));
                    break;
                default:
                    throw new UnknownGradeException();
            }

            int title = ((Number) pair.first).intValue();
            String detail = (String) pair.second;
            CheckBox modeBox = new CheckBox(this);
            String titleString = this.getString(title);
            SpannableStringBuilder text = new SpannableStringBuilder(titleString);
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, titleString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // start is the title length, so the bold span covers only the title. For a five-letter
            // title, bold spans 0 to 5, and the newline plus detail from 5 onward is drawn at 85%
            // size in the secondary colour.
            int start = text.length();
            text.append('\n').append(detail);
            text.setSpan(new RelativeSizeSpan(0.85f), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(this.getColor(R.color.quiz_secondary_text)), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            modeBox.setText(text);
            modeBox.setMinHeight(this.dpToPx(56));
            // The checked state is set before the listener is attached, so restoring saved modes
            // fires no change callback. The same order is kept for the radio group, category boxes
            // and autoplay box.
            modeBox.setChecked(selectedModes.contains(mode));
            modeBox.setOnCheckedChangeListener(new CheckChangeListener(this, (byte) 1));
            this.modeBoxes.put(mode, modeBox);
            modesLayout.addView(modeBox, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // One radio button per daily limit; each button's id is the limit itself.
        RadioGroup newPerDaySegment = (RadioGroup) this.findViewById(R.id.quiz_new_per_day);
        int newPerDay = ((SharedPreferences) this.store.target).getInt("new_per_day", 10);
        Iterator optionIterator = newPerDayOptions.iterator();

        while (optionIterator.hasNext()) {
            Number value = (Number) optionIterator.next();
            int n = value.intValue();
            RadioButton option = new RadioButton(this);
            option.setId(n);
            option.setText(String.valueOf(n));
            option.setMinHeight(this.dpToPx(48));
            // Width 0 with weight 1 splits the group's width evenly across the four options.
            newPerDaySegment.addView(option, new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        int checkedId;
        // A saved limit outside the list, such as 15, falls back to element 1 (10) for the
        // displayed selection. The stored value itself is left as is.
        if (!newPerDayOptions.contains(newPerDay))
            checkedId = ((Number) newPerDayOptions.get(1)).intValue();
        else
            checkedId = newPerDay;
        // check works by id, which lines up with the limit only because each button's id was set
        // to its value.
        newPerDaySegment.check(checkedId);
        newPerDaySegment.setOnCheckedChangeListener(new ModeRadioListener(this));

        LinearLayout categoriesLayout = (LinearLayout) this.findViewById(R.id.quiz_categories);
        Set<String> savedSelection = ((SharedPreferences) this.store.target).getStringSet("categories", null);
        Set selection;
        if (savedSelection != null)
            selection = ListUtil.copyOf(savedSelection);
        else
            selection = null;

        // Added to the layout before any category row, so it sits at the top of the list.
        CheckBox all = new CheckBox(this);
        all.setText(this.getString(R.string.quiz_all_categories));
        all.setTypeface(all.getTypeface(), Typeface.BOLD);
        all.setMinHeight(this.dpToPx(48));
        all.setOnCheckedChangeListener(new CheckChangeListener(this, (byte) 2));
        this.allCategoriesBox = all;
        categoriesLayout.addView(all);
        Iterator categoryIterator = this.categories.iterator();

        while (categoryIterator.hasNext()) {
            CategoryData category = (CategoryData) categoryIterator.next();
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            CheckBox categoryBox = new CheckBox(this);
            String name = category.name;
            categoryBox.setText(name);
            categoryBox.setMinHeight(this.dpToPx(48));
            // A missing saved set checks every box; otherwise only names in the set are checked.
            categoryBox.setChecked(selection == null || selection.contains(name));
            categoryBox.setOnCheckedChangeListener(new CheckChangeListener(this, (byte) 3));
            TextView countView = new TextView(this);
            countView.setTextColor(countView.getContext().getColor(R.color.quiz_secondary_text));
            countView.setPadding(this.dpToPx(8), 0, 0, 0);
            row.addView(categoryBox, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(countView);
            // Both maps are keyed by name, so two categories with the same name keep only the
            // later box and count view.
            this.categoryBoxes.put(name, categoryBox);
            this.categoryCountViews.put(name, countView);
            categoriesLayout.addView(row);
        }

        // Runs only after every category box exists, so the "All categories" state reflects the
        // restored selection.
        this.syncAllCategoriesBox();
        CheckBox autoPlay = (CheckBox) this.findViewById(R.id.quiz_autoplay);
        // Autoplay defaults to on when never saved.
        autoPlay.setChecked(((SharedPreferences) this.store.target).getBoolean("autoplay", true));
        autoPlay.setOnCheckedChangeListener(new CheckChangeListener(this, (byte) 0));
        this.startButton.setOnClickListener(new StartClickListener(this, (byte) 4));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Group 0, order 0, id RESET_MENU_ITEM; onOptionsItemSelected matches on that id.
        menu.add(0, RESET_MENU_ITEM, 0, R.string.quiz_reset);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case RESET_MENU_ITEM:
                // Reset happens only through the positive button's listener. The negative button
                // has no listener and just closes the dialog.
                new AlertDialog.Builder(this)
                        .setMessage(R.string.quiz_reset_confirm)
                        .setNegativeButton(R.string.quiz_cancel, null)
                        .setPositiveButton(R.string.quiz_reset_button, new ResetClickListener(this))
                        .show();
                return true;
            case android.R.id.home:
                // Handles the up arrow enabled in onCreate by closing this screen.
                this.finish();
                return true;
            default:
                // Any other id is passed to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Recounts after returning from elsewhere, since progress and due times may have changed
        // since the screen was last shown.
        this.updateSummary();
    }
}
