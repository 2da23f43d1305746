/*
 * Wraps a comparator and forwards every comparison to it unchanged, so sorting with the adapter
 * gives exactly the wrapped comparator's order.
 */
package unnamed;

import java.util.Comparator;

/**
 * Wraps a comparator; kind 1 compares in the wrapped comparator's order.
 */
public final class ComparatorAdapter implements Comparator {
    public final Comparator comparator;
    public final byte kind;

    public ComparatorAdapter(Comparator comparator, byte kind) {
        this.comparator = comparator;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return comparator.compare(a, b);
    }
}
