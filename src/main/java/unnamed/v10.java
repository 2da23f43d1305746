package unnamed;

import java.util.ArrayList;

/** Recycler of a RecyclerView: scrapped holders and the pool of holders ready for reuse. */
public class v10 {
    /** Scrapped holders, still attached. */
    public final ArrayList<d20> a = new ArrayList<>();
    /** Recycled holders. */
    public final ArrayList<d20> b = new ArrayList<>();

    /** Takes a holder out of the scrap. */
    public final void k(d20 holder) {
        this.a.remove(holder);
    }

    /** Puts a holder in the pool; it no longer belongs to a RecyclerView. */
    public final void h(d20 holder) {
        holder.r = null;
        this.b.add(holder);
    }
}
