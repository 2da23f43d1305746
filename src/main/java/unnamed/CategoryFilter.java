/*
 * Turns categories into study cards and formats durations for display; 15 gives "15 min" and 3
 * gives "3 d".
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class CategoryFilter {
    /**
     * The cards of the chosen categories (all when names is null), one per phrase and chosen mode,
     * the cards of one phrase next to each other in CardType order.
     */
    public static ArrayList filter(List categories, Set names, Set modes) {
        ArrayList cards = new ArrayList();
        for (Object item : categories) {
            CategoryData category = (CategoryData) item;
            // An empty names set selects nothing, while null selects every category.
            if (names != null && !names.contains(category.name)) {
                continue;
            }
            for (Object phrase : category.phrases) {
                // Looping over CardType.values() rather than over modes fixes the order whatever
                // set type modes is: modes {LISTEN, SPEAK} give each phrase its SPEAK card, then
                // its LISTEN card.
                for (CardType type : CardType.values()) {
                    if (modes.contains(type)) {
                        cards.add(new Card((Phrase) phrase, type));
                    }
                }
            }
        }
        return cards;
    }

    public static String formatMinutes(int minutes) {
        return minutes + " min";
    }

    public static String formatDays(long days) {
        return days + " d";
    }
}
