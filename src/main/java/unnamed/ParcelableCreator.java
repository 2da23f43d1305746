/*
 * Rebuilds a ParcelableValue by reading the payload first and then an int flag, where any nonzero
 * value means true. This order must match how the value was written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.Creator {
    public final byte kind;

    public ParcelableCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        Parcelable payload = parcel.readParcelable(ParcelableValue.class.getClassLoader());
        return new ParcelableValue(payload, parcel.readInt() != 0);
    }

    @Override
    public Object[] newArray(int size) {
        // The array is typed as ParcelableBase[], so it can hold any subclass, ParcelableValue
        // included.
        return new ParcelableBase[size];
    }
}
