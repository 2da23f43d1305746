/*
 * Tracks RecyclerView children that are hidden but still attached for an animation. The callback
 * and bucket are stored for callers, and hiddenViews lists those views until unhideView removes
 * them.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/** Child helper of a RecyclerView: knows which children are hidden (kept for an animation). */
public class ChildHelper {
    public final RecyclerViewCallback callback;
    /** Hidden bits, by child index. */
    public final ChildBucket bucket;
    /** The hidden views. */
    public final ArrayList<View> hiddenViews = new ArrayList<>();

    public ChildHelper(RecyclerViewCallback callback, ChildBucket bucket) {
        this.callback = callback;
        this.bucket = bucket;
    }

    /** Unhides a view; true when it was hidden. */
    public final boolean unhideView(View view) {
        // ArrayList.remove drops only the first equal entry, so a view listed twice stays hidden
        // after one call.
        return this.hiddenViews.remove(view);
    }
}
