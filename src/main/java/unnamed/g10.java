package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Callback of a RecyclerView (its item animator listener and its child helper's callback). */
public class g10 {
    public final RecyclerView a;

    public g10(RecyclerView recyclerView) {
        this.a = recyclerView;
    }

    /** Removes the RecyclerView's child at index, stopping its animation first. */
    public final void h(int index) {
        View child = this.a.getChildAt(index);
        if (child != null) {
            child.clearAnimation();
        }
        this.a.removeViewAt(index);
    }
}
