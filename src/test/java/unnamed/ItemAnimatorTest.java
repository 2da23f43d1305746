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
    static class Anim extends ItemAnimator {
        public boolean animateChange(d20 o, d20 n, mw pre, mw post) { return false; }
        public void endAnimation(d20 h) { onAnimationFinished(h); }
        public void endAnimations() {}
        public boolean isRunning() { return false; }
    }

    RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
    List<View> removed = new ArrayList<>();

    d20 holder(boolean child, boolean hidden) {
        d20 h = new d20(new View(rv.getContext()));
        h.r = rv;
        h.n(false);
        if (child) rv.addView(h.a);
        if (hidden) {
            rv.f.e.add(h.a);
            if (child) rv.f.d.a |= 1L << rv.indexOfChild(h.a);
        }
        return h;
    }

    void finish(d20 h) {
        rv.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View p, View c) {}
            public void onChildViewRemoved(View p, View c) { removed.add(c); }
        });
        Anim a = new Anim();
        a.listener = rv.f.c;
        a.endAnimation(h);
    }

    @Test
    public void finishedHiddenChildIsUnhiddenRemovedAndRecycled() {
        d20 keep = holder(true, false), h = holder(true, true);
        h.h = keep;
        finish(h);
        assertEquals(0, h.j);
        assertNull(h.h);
        assertEquals(List.of(h.a), removed);
        assertEquals(1, rv.getChildCount());
        assertTrue(rv.f.e.isEmpty());
        assertFalse(rv.f.d.d(1));
        assertEquals(List.of(h), rv.c.b);
        assertNull(h.r);
    }

    @Test
    public void hiddenNonChildIsRecycledVisibleChildStaysIgnoredLeftAlone() {
        d20 gone = holder(false, true), visible = holder(true, false), ignored = holder(true, true);
        ignored.n(false);
        finish(gone);
        finish(visible);
        finish(ignored);
        assertTrue(removed.isEmpty());
        assertEquals(List.of(ignored.a), rv.f.e);
        assertEquals(List.of(gone), rv.c.b);
        assertEquals(2, rv.getChildCount());
        visible.j = 0x100;
        finish(visible);
        assertEquals(List.of(visible.a), removed);
        assertEquals(2, rv.getChildCount());
    }

    @Test
    public void ownerTakesBackValidHolder() {
        d20 valid = holder(false, false), invalid = holder(false, false);
        invalid.j |= 4;
        ItemAnimator.notifyOwnerRecyclerView(valid);
        ItemAnimator.notifyOwnerRecyclerView(invalid);
        assertEquals(valid.a, rv.getChildAt(0));
        assertEquals(1, rv.getChildCount());
    }
}
