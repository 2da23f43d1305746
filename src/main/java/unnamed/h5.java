package unnamed;

import android.view.View;

import java.util.ArrayList;

/** Child helper of a RecyclerView: knows which children are hidden (kept for an animation). */
public class h5 {
    public final g10 c;
    /** Hidden bits, by child index. */
    public final ea d;
    /** The hidden views. */
    public final ArrayList<View> e = new ArrayList<>();

    public h5(g10 callback, ea bucket) {
        this.c = callback;
        this.d = bucket;
    }

    /** Unhides a view; true when it was hidden. */
    public final boolean Q(View view) {
        return this.e.remove(view);
    }
}
