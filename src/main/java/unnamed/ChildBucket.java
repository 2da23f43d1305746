/*
 * get and remove walk the chain, taking 64 off the index at each bucket and creating missing
 * buckets on the way, so even reading a high index allocates.
 */
package unnamed;

/** A growable bit set over child indexes: 64 bits here, the rest in the next bucket. */
public class ChildBucket {
    public long bits;
    public ChildBucket next;

    /** Whether the bit at index is set. */
    public final boolean get(int index) {
        if (index >= 64) {
            return nextBucket().get(index - 64);
        }
        return (this.bits & (1L << index)) != 0;
    }

    /** Removes the bit at index, moving the higher bits down by one; returns whether it was set. */
    public final boolean remove(int index) {
        if (index >= 64) {
            return nextBucket().remove(index - 64);
        }
        long mask = 1L << index;
        boolean value = (this.bits & mask) != 0;
        this.bits &= ~mask;
        mask = mask - 1;
        // Bits below index stay put and bits above move down one: bits 0b1011 at index 1 split
        // into 0b1 and 0b1000, which rotates to 0b100, giving 0b101. Because the bit at index was
        // just cleared, the rotation always leaves bit 63 empty.
        this.bits = (this.bits & mask) | Long.rotateRight(this.bits & ~mask, 1);
        if (this.next != null) {
            // The next bucket's lowest bit fills bit 63 and is then removed there, which shifts
            // the rest of the chain down the same way.
            if (this.next.get(0)) {
                this.bits |= 1L << 63;
            }
            this.next.remove(0);
        }
        return value;
    }

    private ChildBucket nextBucket() {
        if (this.next == null) {
            this.next = new ChildBucket();
        }
        return this.next;
    }
}
