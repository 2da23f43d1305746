/*
 * Registers itself with the config under a fixed key and saves its set of class names as a string
 * list in a new Bundle.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class SavedStateRestorer implements SavedStateProvider {
    /**
     * The linked set keeps insertion order and drops duplicate names.
     */
    public final LinkedHashSet classesToRestore = new LinkedHashSet<>();
    public SavedStateRestorer(QuizConfig quizConfig) {
        quizConfig.register("androidx.savedstate.Restarter", this);
    }
    @Override
    public final Bundle saveState() {
        Bundle bundle = BundleFactory.create(new Pair[0]);
        List<String> list = ListUtil.toList(this.classesToRestore);
        // putStringArrayList accepts only an ArrayList, so any other list type is copied into one
        // first.
        if (!(list instanceof ArrayList)) {
            list = new ArrayList(list);
        }
        bundle.putStringArrayList("classes_to_restore", (ArrayList) list);
        return bundle;
    }
}
