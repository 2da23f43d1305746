/*
 * Builds a Bundle from key-value pairs, picking the put method from each value's runtime type.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public final class BundleFactory {
    /** Makes a Bundle from (String key, value) pairs. */
    public static Bundle create(Pair[] pairs) {
        // The capacity is the number of pairs, and a repeated key keeps its last value.
        Bundle bundle = new Bundle(pairs.length);
        for (Pair pair : pairs) {
            String key = (String) pair.first;
            Object value = pair.second;
            if (value == null) {
                // A null value is stored as a null String, so the key is still present.
                bundle.putString(key, null);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                // Boxed numbers such as an Integer are Serializable, so they end up here rather
                // than in putInt.
                bundle.putSerializable(key, (Serializable) value);
            } else {
                throw new IllegalArgumentException("Illegal value type " + value.getClass().getCanonicalName() + " for key \"" + key + "\"");
            }
        }
        return bundle;
    }
}
