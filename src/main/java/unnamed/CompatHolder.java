/*
 * Pairs an untyped platform object with a kind byte, so callers can check what value holds before
 * casting it.
 */
package unnamed;

/**
 * Holds a platform object for compat code; the kind says what it holds:
 * 2 = an AccessibilityNodeProvider (see AccessibilityDelegateBridge).
 */
public final class CompatHolder {
    public final Object value;
    public final byte kind;

    public CompatHolder(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }
}
