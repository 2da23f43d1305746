/*
 * Adapts the platform's View.AccessibilityDelegate callbacks to AccessibilityDelegateWrapper: each
 * override passes its arguments on unchanged and returns the wrapper's answer. Two calls translate
 * types on the way. Node info is wrapped in an AccessibilityNodeInfoCompat before it goes in, and
 * the provider comes back inside a CompatHolder whose value is unwrapped here. The bridge keeps no
 * state besides the wrapper.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

/** The platform delegate set on a view: hands every call to its AccessibilityDelegateWrapper. */
public final class AccessibilityDelegateBridge extends View.AccessibilityDelegate {
    public final AccessibilityDelegateWrapper wrapper;

    public AccessibilityDelegateBridge(AccessibilityDelegateWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return wrapper.dispatchPopulateAccessibilityEvent(host, event);
    }

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
        CompatHolder holder = wrapper.getAccessibilityNodeProvider(host);
        // A null holder means the wrapper offers no provider, and returning null leaves the view
        // to the platform's default node handling; a holder whose value is not an
        // AccessibilityNodeProvider makes the cast throw.
        return holder != null ? (AccessibilityNodeProvider) holder.value : null;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        wrapper.onInitializeAccessibilityEvent(host, event);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // A new compat object is made on every call, but it holds the same info by reference, so
        // whatever the wrapper sets through platformInfo reaches the platform.
        wrapper.onInitializeAccessibilityNodeInfo(host, new AccessibilityNodeInfoCompat(info));
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        wrapper.onPopulateAccessibilityEvent(host, event);
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return wrapper.onRequestSendAccessibilityEvent(host, child, event);
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return wrapper.performAccessibilityAction(host, action, args);
    }

    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
        wrapper.sendAccessibilityEvent(host, eventType);
    }

    @Override
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        wrapper.sendAccessibilityEventUnchecked(host, event);
    }
}
