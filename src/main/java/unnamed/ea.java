package unnamed;

/** A growable bit set over child indexes: 64 bits here, the rest in the next bucket. */
public class ea {
    public long a;
    public ea b;

    /** Whether the bit at index is set. */
    public final boolean d(int index) {
        if (index >= 64) {
            return next().d(index - 64);
        }
        return (this.a & (1L << index)) != 0;
    }

    /** Removes the bit at index, moving the higher bits down by one; returns whether it was set. */
    public final boolean f(int index) {
        if (index >= 64) {
            return next().f(index - 64);
        }
        long mask = 1L << index;
        boolean value = (this.a & mask) != 0;
        this.a &= ~mask;
        mask = mask - 1;
        this.a = (this.a & mask) | Long.rotateRight(this.a & ~mask, 1);
        if (this.b != null) {
            if (this.b.d(0)) {
                this.a |= 1L << 63;
            }
            this.b.f(0);
        }
        return value;
    }

    private ea next() {
        if (this.b == null) {
            this.b = new ea();
        }
        return this.b;
    }
}
