/*
 * An immutable payload and flag; ParcelableCreator reads them back as the payload first, then the
 * flag as an int.
 */
package unnamed;

import android.os.Parcelable;

/** A parcelable payload with a flag, written by ParcelableBase.writeToParcel. */
public final class ParcelableValue extends ParcelableBase {
    public final Parcelable payload;
    public final boolean flag;

    public ParcelableValue(Parcelable payload, boolean flag) {
        this.payload = payload;
        this.flag = flag;
    }
}
