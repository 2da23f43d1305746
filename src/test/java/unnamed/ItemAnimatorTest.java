/*
 * Robolectric tests of how ItemAnimator finishes an animated holder against a RecyclerView's child
 * helper and recycler. holder creates a holder owned by rv and locked once against recycling. It
 * can also add the holder as a child and mark it hidden, both in hiddenViews and in the bucket bit
 * at its child index. finish records removed children and ends the holder's animation through
 * Anim, wired to the child helper's callback.
 */
package unnamed;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemAnimatorTest {
    /**
     * Anim only completes animations: endAnimation reports the holder finished at once, and the
     * other overrides do nothing.
     */
    static class Anim extends ItemAnimator {
        public boolean animateChange(ViewHolder o, ViewHolder n, ItemHolderInfo pre, ItemHolderInfo post) { return false; }
        public void endAnimation(ViewHolder h) { onAnimationFinished(h); }
        public void endAnimations() {}
        public boolean isRunning() { return false; }
    }

    RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
    List<View> removed = new ArrayList<>();

    ViewHolder holder(boolean child, boolean hidden) {
        ViewHolder h = new ViewHolder(new View(rv.getContext()));
        h.ownerRecyclerView = rv;
        // Every holder starts with notRecyclableCount 1, so one release on finish makes it
        // recyclable.
        h.setIsRecyclable(false);
        if (child) rv.addView(h.itemView);
        if (hidden) {
            rv.childHelper.hiddenViews.add(h.itemView);
            // The bucket bit at the child's index mirrors hiddenViews; 1L keeps the shift in long
            // range.
            if (child) rv.childHelper.bucket.bits |= 1L << rv.indexOfChild(h.itemView);
        }
        return h;
    }

    void finish(ViewHolder h) {
        rv.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View p, View c) {}
            public void onChildViewRemoved(View p, View c) { removed.add(c); }
        });
        Anim a = new Anim();
        a.listener = rv.childHelper.callback;
        a.endAnimation(h);
    }

    @Test
    public void finishedHiddenChildIsUnhiddenRemovedAndRecycled() {
        ViewHolder keep = holder(true, false), h = holder(true, true);
        h.shadowedHolder = keep;
        finish(h);
        // Flags back at 0 show that the not-recyclable bit was cleared as the count returned to 0.
        assertEquals(0, h.flags);
        assertNull(h.shadowedHolder);
        assertEquals(List.of(h.itemView), removed);
        assertEquals(1, rv.getChildCount());
        assertTrue(rv.childHelper.hiddenViews.isEmpty());
        // Bit 1 was h's bit as the second child, and clearing it shows that h was unhidden.
        assertFalse(rv.childHelper.bucket.get(1));
        assertEquals(List.of(h), rv.recycler.recycledHolders);
        assertNull(h.ownerRecyclerView);
    }

    @Test
    public void hiddenNonChildIsRecycledVisibleChildStaysIgnoredLeftAlone() {
        ViewHolder gone = holder(false, true), visible = holder(true, false), ignored = holder(true, true);
        // A second lock raises the count to 2, so finishing leaves this holder hidden and not
        // recycled.
        ignored.setIsRecyclable(false);
        finish(gone);
        finish(visible);
        finish(ignored);
        assertTrue(removed.isEmpty());
        assertEquals(List.of(ignored.itemView), rv.childHelper.hiddenViews);
        assertEquals(List.of(gone), rv.recycler.recycledHolders);
        assertEquals(2, rv.getChildCount());
        // 0x100 is FLAG_TMP_DETACHED. With it set, the visible child now reaches the removal
        // listener, while the child count stays at 2.
        visible.flags = 0x100;
        finish(visible);
        assertEquals(List.of(visible.itemView), removed);
        assertEquals(2, rv.getChildCount());
    }

    @Test
    public void ownerTakesBackValidHolder() {
        ViewHolder valid = holder(false, false), invalid = holder(false, false);
        // Flag 4 is what separates the invalid holder from the valid one.
        invalid.flags |= 4;
        ItemAnimator.notifyOwnerRecyclerView(valid);
        ItemAnimator.notifyOwnerRecyclerView(invalid);
        // Only the valid holder is attached back to its owner.
        assertEquals(valid.itemView, rv.getChildAt(0));
        assertEquals(1, rv.getChildCount());
    }
}
