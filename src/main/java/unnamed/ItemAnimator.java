/*
 * Base for item animators attached to a RecyclerView through a RecyclerViewCallback listener. When
 * an animation ends, onAnimationFinished makes the holder recyclable again. If the holder allows
 * it, the method also takes the holder's view out of the hidden set and recycles the holder.
 * notifyOwnerRecyclerView hands a holder back to its owner, and subclasses supply the change
 * animation and the ways to end or query animations.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ItemAnimator {

    public RecyclerViewCallback listener;

    public ArrayList pendingChanges;

    public byte animationStartFlags;

    public byte animationEndFlags;

    public short postLayoutMask;

    public short preLayoutMask;

    /**
     * Hands the holder back only when it is not removed and flag bit 4 is clear. A holder with no
     * owner is left alone.
     */
    public static void notifyOwnerRecyclerView(ViewHolder holder) {
        int flags = holder.flags;
        if (!holder.isRemoved() && (flags & 4) == 0) {
            RecyclerView owner = holder.ownerRecyclerView;
            if (owner != null) {
                owner.takeBackHolder(holder);
            }
        }
    }

    /**
     * Makes the holder recyclable again and takes its view out of the
     * RecyclerView once its animation is over.
     */
    public final void onAnimationFinished(ViewHolder holder) {
        // Without a listener the animator has no RecyclerView, so nothing happens.
        RecyclerViewCallback listener = this.listener;
        if (listener != null) {
            RecyclerView recyclerView = listener.recyclerView;
            boolean removed = true;
            holder.setIsRecyclable(true);
            View itemView = holder.itemView;
            // The shadowed link is cleared only when no holder shadows this one, while the
            // shadowing link is always cleared.
            if (holder.shadowedHolder != null && holder.shadowingHolder == null) {
                holder.shadowedHolder = null;
            }
            holder.shadowingHolder = null;
            if ((holder.flags & ViewHolder.FLAG_NOT_RECYCLABLE) == 0) {
                Recycler recycler = recyclerView.recycler;
                // Paired with the stopInterceptRequestLayout call below, which runs on every path
                // through this branch.
                recyclerView.startInterceptRequestLayout();
                ChildHelper childHelper = recyclerView.childHelper;
                ChildBucket bucket = childHelper.bucket;
                RecyclerViewCallback callback = childHelper.callback;
                int indexOfChild = callback.recyclerView.indexOfChild(itemView);
                // A view not among the children is only unhidden. A child marked in the bucket is
                // unmarked, unhidden and removed. An unmarked child stays in place and counts as
                // not removed.
                if (indexOfChild == -1) {
                    childHelper.unhideView(itemView);
                } else if (bucket.get(indexOfChild)) {
                    bucket.remove(indexOfChild);
                    childHelper.unhideView(itemView);
                    callback.removeViewAt(indexOfChild);
                } else {
                    removed = false;
                }
                // Only the holder of a removed view is unscrapped and recycled.
                if (removed) {
                    ViewHolder viewHolder = RecyclerView.getChildViewHolder(itemView);
                    recycler.unscrapView(viewHolder);
                    recycler.recycleViewHolder(viewHolder);
                }
                recyclerView.stopInterceptRequestLayout(!removed);
                // A view that stayed but is temporarily detached is removed as a detached view
                // instead.
                if (!removed && holder.isTmpDetached()) {
                    recyclerView.removeDetachedView(itemView, false);
                }
            }
        }
    }

    public abstract boolean animateChange(ViewHolder oldHolder, ViewHolder newHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo);

    public abstract void endAnimation(ViewHolder holder);

    public abstract void endAnimations();

    public abstract boolean isRunning();

}
