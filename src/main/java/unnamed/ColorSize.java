package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class ColorSize implements SizeSpec {
    public final float size;

    public ColorSize(float f) {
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
        if (!(obj instanceof ColorSize)) {
            return false;
        }
        ColorSize colorSize = (ColorSize) obj;
        return this.size == colorSize.size;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
    }

    @Override
    public final String toString() {
        return this.size + "";
    }
}
