// Stand-in for androidx.recyclerview.widget.RecyclerView, not the real library:
// only the members that unnamed.ItemAnimator calls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ChildBucket;
import unnamed.ChildHelper;
import unnamed.Recycler;
import unnamed.RecyclerViewCallback;
import unnamed.ViewHolder;

public class RecyclerView extends ViewGroup {
    /** The recycler that takes holders whose views left the list. */
    public final Recycler recycler = new Recycler();
    /** The child helper that tracks hidden children. */
    public final ChildHelper childHelper = new ChildHelper(new RecyclerViewCallback(this), new ChildBucket());
    public int interceptRequestLayoutDepth;
    public boolean layoutWasDeferred;

    public RecyclerView(Context context) {
        super(context);
    }

    /** The view holder of a view made by this list (kept in its layout params), or null. */
    public static ViewHolder getChildViewHolder(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof LayoutParams ? ((LayoutParams) params).holder : null;
    }

    /** Takes a holder back: its view becomes a child again if it has no parent. */
    public void takeBackHolder(ViewHolder holder) {
        if (holder.itemView.getParent() == null) {
            addView(holder.itemView);
        }
    }

    /** Starts holding back layout requests (they are remembered, not passed on). */
    public void startInterceptRequestLayout() {
        interceptRequestLayoutDepth++;
        if (interceptRequestLayoutDepth == 1) {
            layoutWasDeferred = false;
        }
    }

    /** Stops holding back layout requests; the outermost stop passes a held one on when asked to lay out. */
    public void stopInterceptRequestLayout(boolean performLayoutChildren) {
        if (interceptRequestLayoutDepth < 1) {
            interceptRequestLayoutDepth = 1;
        }
        if (interceptRequestLayoutDepth == 1) {
            if (performLayoutChildren && layoutWasDeferred) {
                // When a deferred layout is released, this stub only requests one from the parent;
                // RecyclerView instead lays out at once through dispatchLayout when it has an
                // adapter and a layout manager.
                super.requestLayout();
            }
            layoutWasDeferred = false;
        }
        interceptRequestLayoutDepth--;
    }

    @Override
    public void requestLayout() {
        if (interceptRequestLayoutDepth == 0) {
            super.requestLayout();
        } else {
            layoutWasDeferred = true;
        }
    }

    @Override
    public void removeDetachedView(View child, boolean animate) {
        super.removeDetachedView(child, animate);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child is placed at the top left at its measured size, whereas RecyclerView
            // leaves placement to its LayoutManager.
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    /** Layout params of an item view, naming its view holder. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public final ViewHolder holder;

        public LayoutParams(ViewHolder holder) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.holder = holder;
        }
    }
}
