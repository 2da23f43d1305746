/*
 * Holds one item view together with state bits and a pair of links to the other holder in a change
 * animation. The flags are read through isRemoved and isTmpDetached. setIsRecyclable keeps a
 * counter so that nested requests to lock recycling balance out. FLAG_NOT_RECYCLABLE is set on the
 * first lock and cleared only when the count returns to zero.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView view holder: its item view, shadow holders of a change animation, flags and owner. */
public class ViewHolder {
    /** Flag: removed from the data set. */
    public static final int FLAG_REMOVED = 8;
    /** Flag: not recyclable (kept as a child while an animation runs). */
    public static final int FLAG_NOT_RECYCLABLE = 0x10;
    /** Flag: temporarily detached from its RecyclerView. */
    public static final int FLAG_TMP_DETACHED = 0x100;

    /** The item view. */
    public final View itemView;
    /** The holder this one shadows (old holder of a change). */
    public ViewHolder shadowedHolder;
    /** The holder that shadows this one (new holder of a change). */
    public ViewHolder shadowingHolder;
    /** State flags. */
    public int flags;
    /** The RecyclerView that owns this holder. */
    public RecyclerView ownerRecyclerView;
    /** How many callers have asked for this holder to stay unrecyclable. */
    public int notRecyclableCount;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
        // The new layout params point back to this holder, so the holder can be found from its
        // view; any params set earlier are replaced.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(this));
    }

    /** Whether the holder is removed. */
    public final boolean isRemoved() {
        return (this.flags & FLAG_REMOVED) != 0;
    }

    /** Whether the holder's view is temporarily detached. */
    public final boolean isTmpDetached() {
        return (this.flags & FLAG_TMP_DETACHED) != 0;
    }

    /** Counts a request to make the holder recyclable (true) or not (false); the flag follows the count. */
    public final void setIsRecyclable(boolean recyclable) {
        // Example: two false calls raise the count to 2, with the flag set at 1. One true call
        // drops it to 1 and leaves the flag. A second true call reaches 0 and clears it. A true
        // call at 0 would give -1; that is clamped to 0 and leaves the flags alone.
        this.notRecyclableCount = recyclable ? this.notRecyclableCount - 1 : this.notRecyclableCount + 1;
        if (this.notRecyclableCount < 0) {
            this.notRecyclableCount = 0;
        } else if (!recyclable && this.notRecyclableCount == 1) {
            this.flags |= FLAG_NOT_RECYCLABLE;
        } else if (recyclable && this.notRecyclableCount == 0) {
            this.flags &= ~FLAG_NOT_RECYCLABLE;
        }
    }
}
