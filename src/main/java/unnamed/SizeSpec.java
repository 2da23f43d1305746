/*
 * Computes a length relative to the bounds it is drawn in.
 */
package unnamed;

import android.graphics.RectF;

/** A size measured against the bounds it is drawn in. */
public interface SizeSpec {
    float getSize(RectF bounds);
}
