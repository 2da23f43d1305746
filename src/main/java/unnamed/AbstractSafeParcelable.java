/*
 * Fixes describeContents at 0 for every subclass, declaring no special contents such as file
 * descriptors.
 */
package unnamed;

import android.os.Parcelable;

// A Parcelable written field by field in PhraseUtils' length-prefixed layout.
public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
