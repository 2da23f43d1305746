/*
 * Wraps a platform View.AccessibilityDelegate and forwards nearly every call to it unchanged. The
 * no-argument constructor shares one static default delegate, and each wrapper builds its own
 * bridge around itself. performAccessibilityAction adds three handling steps. It first checks
 * custom actions stored in a view tag, then falls back to the delegate, and finally tries to click
 * a clickable span looked up by id in a second view tag.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import com.rendavan.android.phrasebook.cc.md.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateWrapper {
    public final AccessibilityDelegateBridge mBridge;
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
    public final View.AccessibilityDelegate mDelegate;
    public AccessibilityDelegateWrapper() {
        this(DEFAULT_DELEGATE);
    }
    public AccessibilityDelegateWrapper(View.AccessibilityDelegate accessibilityDelegate) {
        this.mDelegate = accessibilityDelegate;
        this.mBridge = new AccessibilityDelegateBridge(this);
    }
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return this.mDelegate.dispatchPopulateAccessibilityEvent(host, event);
    }
    public CompatHolder getAccessibilityNodeProvider(View host) {
        AccessibilityNodeProvider provider = this.mDelegate.getAccessibilityNodeProvider(host);
        // A delegate that reports no provider yields null instead of an empty holder.
        return provider != null ? new CompatHolder(provider, (byte) 2) : null;
    }
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        this.mDelegate.onInitializeAccessibilityEvent(host, event);
    }
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // Only the platform node inside the compat wrapper reaches the delegate.
        this.mDelegate.onInitializeAccessibilityNodeInfo(host, info.platformInfo);
    }
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        this.mDelegate.onPopulateAccessibilityEvent(host, event);
    }
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return this.mDelegate.onRequestSendAccessibilityEvent(host, child, event);
    }
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Custom actions live in a view tag; a missing tag is treated as an empty list so the loop
        // simply ends.
        List<?> list = (List) host.getTag(R.id.tag_accessibility_actions);
        if (list == null) {
            list = Collections.emptyList();
        }
        int i = 0;
        boolean perform = false;
        while (true) {
            if (i >= list.size()) {
                break;
            }
            AccessibilityActionCompat actionCompat = (AccessibilityActionCompat) list.get(i);
            // The search stops at the first entry with a matching id, even when that entry has no
            // validator.
            if (actionCompat.getActionId() == action) {
                Class cls = actionCompat.argumentsClass;
                ActionValidator validator = actionCompat.actionValidator;
                if (validator != null) {
                    if (cls != null) {
                        try {
                            if (cls.getDeclaredConstructor().newInstance() == null) {
                                throw new NullPointerException();
                            }
                            throw new ClassCastException();
                        } catch (Exception e) {
                            // Arguments that cannot be created are ignored.
                        }
                    }
                    // Only a validator decides the outcome here; a matching action without one
                    // leaves perform false, so the delegate still gets a chance.
                    perform = validator.validate(host);
                }
                break;
            } else {
                i++;
            }
        }
        if (!perform) {
            // The delegate runs only when no custom action already handled the request.
            perform = this.mDelegate.performAccessibilityAction(host, action, args);
        }
        // The span path runs only when nothing handled the action, the action is the
        // clickable-span id and arguments were given; otherwise the current result is returned as
        // is.
        if (perform || action != R.id.accessibility_action_clickable_span || args == null) {
            return perform;
        }
        // A missing id becomes -1, which finds nothing unless a span was stored under that key.
        int i3 = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
        SparseArray sparseArray = (SparseArray) host.getTag(R.id.tag_accessibility_clickable_spans);
        if (sparseArray != null) {
            // Spans are held weakly, so a missing or cleared reference falls through to returning
            // false.
            WeakReference weakReference = (WeakReference) sparseArray.get(i3);
            ClickableSpan clickableSpan = weakReference != null ? (ClickableSpan) weakReference.get() : null;
            if (clickableSpan != null) {
                // The stored span is clicked only if an equal span still appears in the host's
                // current node text. For example, if the text has two spans and the stored one
                // equals the second, onClick runs and true is returned.
                CharSequence text = host.createAccessibilityNodeInfo().getText();
                ClickableSpan[] clickableSpanArr = text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class) : null;
                if (clickableSpanArr != null) {
                    int i4 = 0;
                    while (true) {
                        if (i4 >= clickableSpanArr.length) {
                            break;
                        }
                        if (clickableSpan.equals(clickableSpanArr[i4])) {
                            clickableSpan.onClick(host);
                            return true;
                        }
                        i4++;
                    }
                }
            }
        }
        return false;
    }
    public void sendAccessibilityEvent(View host, int eventType) {
        this.mDelegate.sendAccessibilityEvent(host, eventType);
    }
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        this.mDelegate.sendAccessibilityEventUnchecked(host, event);
    }
}
