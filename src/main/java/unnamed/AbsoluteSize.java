/*
 * Holds one fixed size that getSize returns whatever rectangle it is given, so the result never
 * depends on the bounds.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class AbsoluteSize implements SizeSpec {
    public final float size;

    public AbsoluteSize(float f) {
        this.size = f;
    }

    @Override
    public final float getSize(RectF rectF) {
        return this.size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbsoluteSize)) {
            return false;
        }
        AbsoluteSize absoluteSize = (AbsoluteSize) obj;
        return this.size == absoluteSize.size;
    }

    @Override
    public final int hashCode() {
        // The hash is computed over the boxed size, so sizes that compare equal with == hash the
        // same apart from signed zeros.
        return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
    }

    @Override
    public final String toString() {
        // Concatenating with an empty string prints the float as Java formats it, e.g. 12.5f gives
        // "12.5".
        return this.size + "";
    }
}
