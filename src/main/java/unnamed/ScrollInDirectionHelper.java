/*
 * Exposes one framework accessibility action. Reading it on devices below API 34 fails, so callers
 * must check the API level first.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** Reaches the scroll-in-direction action, which exists from API 34 on. */
public final class ScrollInDirectionHelper {
    public static AccessibilityNodeInfo.AccessibilityAction scrollInDirection() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
}
