/*
 * Robolectric tests of AccessibilityActionCompat and of the delegate bridge that
 * AccessibilityDelegateWrapper provides. They check action ids, string forms and equality. They
 * also check that performAccessibilityAction sends ids found in a view's action tag to those
 * actions and passes other ids to the platform. Finally, they check that the clickable-span action
 * looks a span up by id in a tag map.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.AccessibilityActionCompat.*;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;
import com.rendavan.android.phrasebook.cc.md.R;
import java.lang.ref.WeakReference;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityTest {
    @Test
    public void actionsReportIdsEqualityAndNames() {
        // 16 is the platform's ACTION_CLICK value, which custom action lists must not shadow.
        assertEquals(16, ACTION_CLICK.getActionId());
        assertEquals(android.R.id.accessibilityActionScrollUp, ACTION_SCROLL_UP.getActionId());
        assertEquals("AccessibilityActionCompat: ACTION_CLICK", ACTION_CLICK.toString());
        assertEquals("AccessibilityActionCompat: ACTION_SCROLL_DOWN", ACTION_SCROLL_DOWN.toString());
        // A freshly built action with id 16 and a null first argument equals the constant, so
        // equality does not need the same instance.
        assertEquals(ACTION_CLICK, new AccessibilityActionCompat(null, 16));
        assertNotEquals(ACTION_EXPAND, ACTION_COLLAPSE);
        // An action without a constant name prints its label in the name's place.
        assertEquals("AccessibilityActionCompat: Say", new AccessibilityActionCompat("Say", 77).toString());
    }

    @Test
    public void wrapperPerformsRegisteredActionElseFallsThrough() {
        // Slot 0 counts view clicks, slot 1 counts action 77 and slot 2 counts action 78.
        int[] calls = new int[3];
        View v = new View(RuntimeEnvironment.getApplication());
        v.setOnClickListener(x -> calls[0]++);
        v.setTag(R.id.tag_accessibility_actions, List.of(
                new AccessibilityActionCompat(null, 77, "Say", h -> ++calls[1] > 0, SetTextAction.class),
                new AccessibilityActionCompat(null, 78, "No", h -> ++calls[2] < 0, null)));
        v.setAccessibilityDelegate(new AccessibilityDelegateWrapper().mBridge);
        assertTrue(v.performAccessibilityAction(77, null));
        assertFalse(v.performAccessibilityAction(78, null));
        // Id 16 is not among the tagged actions, so it falls through to the platform click and the
        // click listener; {1, 1, 1} shows that each path ran exactly once.
        assertTrue(v.performAccessibilityAction(16, null));
        assertArrayEquals(new int[] {1, 1, 1}, calls);
    }

    @Test
    public void clickableSpanIsClickedThroughItsAction() {
        int[] clicks = new int[1];
        ClickableSpan span = new ClickableSpan() {
            @Override public void onClick(View w) { clicks[0]++; }
        };
        SpannableString text = new SpannableString("hello");
        text.setSpan(span, 0, 5, 0);
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        tv.setText(text);
        tv.setAccessibilityDelegate(new AccessibilityDelegateWrapper().mBridge);
        // Spans are held by weak reference in a SparseArray keyed by span id, and key 5 maps to
        // this span.
        SparseArray<WeakReference<ClickableSpan>> spans = new SparseArray<>();
        spans.put(5, new WeakReference<>(span));
        tv.setTag(R.id.tag_accessibility_clickable_spans, spans);
        Bundle args = new Bundle();
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", 5);
        assertTrue(tv.performAccessibilityAction(R.id.accessibility_action_clickable_span, args));
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", 6);
        // Id 6 has no entry, so the action fails and the click count stays at 1.
        assertFalse(tv.performAccessibilityAction(R.id.accessibility_action_clickable_span, args));
        assertEquals(1, clicks[0]);
    }
}
