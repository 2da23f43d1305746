/*
 * Wraps a RecyclerView so its children can be removed by index for the item animator and the child
 * helper.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Callback of a RecyclerView (its item animator listener and its child helper's callback). */
public class RecyclerViewCallback {
    public final RecyclerView recyclerView;

    public RecyclerViewCallback(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Removes the RecyclerView's child at index, stopping its animation first. */
    public final void removeViewAt(int index) {
        View child = this.recyclerView.getChildAt(index);
        // An index with no child skips the clearing, but the removal below still runs.
        if (child != null) {
            // Stops any running animation on the view before it is detached.
            child.clearAnimation();
        }
        this.recyclerView.removeViewAt(index);
    }
}
