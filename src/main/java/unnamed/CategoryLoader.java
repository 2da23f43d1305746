/*
 * Reads five parallel string arrays from resources and groups their phrases into CategoryData, in
 * the order each category first appears. Each phrase gets the id "p" plus its 1-based position in
 * the arrays, so item 0 is p1. setOf copies an array into an insertion-ordered set, and
 * reportFailure only logs a warning.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.rendavan.android.phrasebook.cc.md.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Builds the phrase categories from the parallel string arrays in res/values/arrays.xml: item i of
 * category, english, translit, targlang and audio belongs to phrase i.
 */
public final class CategoryLoader {

    public static ArrayList load(Context context) {
        Resources res = context.getResources();
        String[] category = res.getStringArray(R.array.category);
        String[] english = res.getStringArray(R.array.english);
        String[] translit = res.getStringArray(R.array.translit);
        String[] target = res.getStringArray(R.array.targlang);
        String[] audio = res.getStringArray(R.array.audio);
        // Categories keep the order in which they first appear.
        LinkedHashMap<String, ArrayList> byName = new LinkedHashMap<>();
        // The english array sets the count; every other array must be at least as long, or the
        // read throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < english.length; i++) {
            ArrayList phrases = byName.get(category[i]);
            if (phrases == null) {
                phrases = new ArrayList();
                byName.put(category[i], phrases);
            }
            // The id counts positions across all categories: the third item overall is p3 whatever
            // its category.
            phrases.add(new Phrase("p" + (i + 1), category[i], english[i], translit[i], target[i], audio[i]));
        }
        ArrayList result = new ArrayList();
        for (var entry : byName.entrySet()) {
            result.add(new CategoryData(entry.getKey(), entry.getValue()));
        }
        return result;
    }

    /**
     * Duplicates in items collapse to their first occurrence in the set's order.
     */
    public static <T> Set<T> setOf(T[] items) {
        Set<T> set = new LinkedHashSet<>();
        Collections.addAll(set, items);
        return set;
    }

    // Called when a remote call fails; the caller goes on without the result.
    public static void reportFailure() {
        Log.w("CategoryLoader", "Remote call failed");
    }
}
