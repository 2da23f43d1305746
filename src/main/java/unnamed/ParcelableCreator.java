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
        switch (kind) {
            case 25:
                Parcelable payload = parcel.readParcelable(ParcelableValue.class.getClassLoader());
                return new ParcelableValue(payload, parcel.readInt() != 0);
            default:
                throw new IllegalStateException("No parcelable of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 25:
                return new ParcelableBase[size];
            default:
                throw new IllegalStateException("No parcelable of kind " + kind);
        }
    }
}
