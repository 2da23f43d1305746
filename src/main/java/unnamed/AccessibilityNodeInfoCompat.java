/*
 * Keeps the platform node by reference, never a copy, so changes made through platformInfo land on
 * the node the platform passed in.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** Holds the platform node info handed to AccessibilityDelegateWrapper. */
public final class AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo platformInfo;

    public AccessibilityNodeInfoCompat(AccessibilityNodeInfo platformInfo) {
        this.platformInfo = platformInfo;
    }
}
