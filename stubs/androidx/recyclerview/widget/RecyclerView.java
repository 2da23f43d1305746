// Stand-in for androidx.recyclerview.widget.RecyclerView, not the real library:
// only the renamed members that unnamed.ItemAnimator calls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import unnamed.d20;
import unnamed.ea;
import unnamed.g10;
import unnamed.h5;
import unnamed.v10;

public class RecyclerView extends ViewGroup {
    /** The recycler that takes holders whose views left the list. */
    public final v10 c = new v10();
    /** The child helper that tracks hidden children. */
    public final h5 f = new h5(new g10(this), new ea());
    public int interceptRequestLayoutDepth;
    public boolean layoutWasDeferred;

    public RecyclerView(Context context) {
        super(context);
    }

    /** The view holder of a view made by this list (kept in its layout params), or null. */
    public static d20 G(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof LayoutParams ? ((LayoutParams) params).holder : null;
    }

    /** Takes a holder back: its view becomes a child again if it has no parent. */
    public void D(d20 holder) {
        if (holder.a.getParent() == null) {
            addView(holder.a);
        }
    }

    /** Starts holding back layout requests (they are remembered, not passed on). */
    public void Y() {
        interceptRequestLayoutDepth++;
        if (interceptRequestLayoutDepth == 1) {
            layoutWasDeferred = false;
        }
    }

    /** Stops holding back layout requests; the outermost stop passes a held one on when asked to lay out. */
    public void Z(boolean performLayoutChildren) {
        if (interceptRequestLayoutDepth < 1) {
            interceptRequestLayoutDepth = 1;
        }
        if (interceptRequestLayoutDepth == 1) {
            if (performLayoutChildren && layoutWasDeferred) {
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
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    /** Layout params of an item view, naming its view holder. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public final d20 holder;

        public LayoutParams(d20 holder) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.holder = holder;
        }
    }
}
