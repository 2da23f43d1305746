/*
 * One named category and its phrases; the constructor keeps the list as passed, not a copy.
 */
package unnamed;

import java.util.ArrayList;

public final class CategoryData {
    public final String name;
    // Phrase items
    public final ArrayList phrases;

    public CategoryData(String name, ArrayList phrases) {
        this.name = name;
        this.phrases = phrases;
    }
}
