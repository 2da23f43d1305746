/*
 * Base Parcelable that writes every instance as a ParcelableValue, first its payload and then its
 * flag as 1 or 0; a shared CREATOR is exposed.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    public static final Parcelable.Creator<ParcelableBase> CREATOR = new ParcelableCreator((byte) 25);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The cast fails with ClassCastException for any subclass that is not a ParcelableValue.
        ParcelableValue value = (ParcelableValue) this;
        parcel.writeParcelable(value.payload, 0);
        // The flag is written after the payload, so the reading side must use the same order.
        parcel.writeInt(value.flag ? 1 : 0);
    }
}
