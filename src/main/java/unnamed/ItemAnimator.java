package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ItemAnimator {

    public g10 listener;

    public ArrayList pendingChanges;

    public byte animationStartFlags;

    public byte animationEndFlags;

    public short postLayoutMask;

    public short preLayoutMask;

    public static void notifyOwnerRecyclerView(d20 holder) {
        int flags = holder.j;
        if (!holder.f() && (flags & 4) == 0) {
            RecyclerView owner = holder.r;
            if (owner != null) {
                owner.D(holder);
            }
        }
    }

    /**
     * Makes the holder recyclable again and takes its view out of the
     * RecyclerView once its animation is over.
     */
    public final void onAnimationFinished(d20 holder) {
        g10 listener = this.listener;
        if (listener != null) {
            RecyclerView recyclerView = listener.a;
            boolean removed = true;
            holder.n(true);
            View itemView = holder.a;
            if (holder.h != null && holder.i == null) {
                holder.h = null;
            }
            holder.i = null;
            if ((holder.j & 0x10) == 0) {
                v10 recycler = recyclerView.c;
                recyclerView.Y();
                h5 childHelper = recyclerView.f;
                ea bucket = (ea) childHelper.d;
                g10 callback = (g10) childHelper.c;
                int indexOfChild = callback.a.indexOfChild(itemView);
                if (indexOfChild == -1) {
                    childHelper.Q(itemView);
                } else if (bucket.d(indexOfChild)) {
                    bucket.f(indexOfChild);
                    childHelper.Q(itemView);
                    callback.h(indexOfChild);
                } else {
                    removed = false;
                }
                if (removed) {
                    d20 viewHolder = RecyclerView.G(itemView);
                    recycler.k(viewHolder);
                    recycler.h(viewHolder);
                }
                recyclerView.Z(!removed);
                if (!removed && holder.j()) {
                    recyclerView.removeDetachedView(itemView, false);
                }
            }
        }
    }

    public abstract boolean animateChange(d20 oldHolder, d20 newHolder, mw preInfo, mw postInfo);

    public abstract void endAnimation(d20 holder);

    public abstract void endAnimations();

    public abstract boolean isRunning();

}
