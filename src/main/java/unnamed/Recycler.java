/*
 * Keeps two lists of ViewHolders. unscrapView drops a holder from the scrap, and recycleViewHolder
 * clears its owner and adds it to the pool. The two steps are separate, so recycling a holder does
 * not take it out of the scrap.
 */
package unnamed;

import java.util.ArrayList;

/** Recycler of a RecyclerView: scrapped holders and the pool of holders ready for reuse. */
public class Recycler {
    /** Scrapped holders, still attached. */
    public final ArrayList<ViewHolder> attachedScrap = new ArrayList<>();
    /** Recycled holders. */
    public final ArrayList<ViewHolder> recycledHolders = new ArrayList<>();

    /** Takes a holder out of the scrap. */
    public final void unscrapView(ViewHolder holder) {
        // Removing a holder that is not in the scrap changes nothing.
        this.attachedScrap.remove(holder);
    }

    /** Puts a holder in the pool; it no longer belongs to a RecyclerView. */
    public final void recycleViewHolder(ViewHolder holder) {
        // Clearing the owner means a pooled holder keeps no reference to its old RecyclerView.
        holder.ownerRecyclerView = null;
        this.recycledHolders.add(holder);
    }
}
