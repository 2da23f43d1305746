/*
 * Rebuilds PurchaseRecord or ParcelableData objects from a parcel. The parcel holds an object
 * header with id 20293 and a total size, followed by fields that each carry their own id and size
 * header. After reading a field, the parser jumps to that field's end, so unknown ids and unread
 * bytes are skipped. The layout may therefore gain fields without breaking older readers.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

// Reads back what PhraseUtils' parcel writers wrote. Kinds: 20 PurchaseRecord, 21 ParcelableData.
public final class PurchaseRecordCreator implements Parcelable.Creator {
    public final byte kind;

    public PurchaseRecordCreator(byte kind) {
        this.kind = kind;
    }

    // Reads a field header; returns the field id in the low 16 bits and leaves its size in `size[0]`.
    private static int readHeader(Parcel parcel, int[] size) {
        int header = parcel.readInt();
        // When the high 16 bits are all ones, the size did not fit and follows in its own int;
        // otherwise the high half is the size. Header 0x00080002 gives id 2 and size 8.
        size[0] = (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : (header >>> 16);
        return header & 0xFFFF;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int[] size = new int[1];
        if (readHeader(parcel, size) != 20293) {
            throw new BadParcelableException("Expected object header 20293");
        }
        // The end is measured from just after the object header, so the loop reads only this
        // object's bytes even when more data follows.
        int end = parcel.dataPosition() + size[0];
        String orderId = null, packageName = null, productType = null, signature = null, developerPayload = null, json = null;
        long purchaseTime = 0L;
        ParcelableData purchaseData = null;
        Bundle extras = null;
        while (parcel.dataPosition() < end) {
            int id = readHeader(parcel, size);
            int next = parcel.dataPosition() + size[0];
            // Kind 21 reads only field 1, its JSON text, and skips every other field.
            if (this.kind == 21) {
                if (id == 1) json = parcel.readString();
            } else {
                switch (id) {
                    case 1: orderId = parcel.readString(); break;
                    case 2: purchaseTime = parcel.readLong(); break;
                    case 3: purchaseData = ParcelableData.CREATOR.createFromParcel(parcel); break;
                    case 4: extras = parcel.readBundle(getClass().getClassLoader()); break;
                    case 5: packageName = parcel.readString(); break;
                    case 6: productType = parcel.readString(); break;
                    case 7: signature = parcel.readString(); break;
                    case 8: developerPayload = parcel.readString(); break;
                }
            }
            // Seeking to the field's end keeps the parser aligned, whatever a reader consumed and
            // whichever id was ignored.
            parcel.setDataPosition(next);
        }
        if (this.kind == 21) {
            return new ParcelableData(json);
        }
        // Fields absent from the parcel stay null, and the purchase time stays 0.
        return new PurchaseRecord(orderId, purchaseTime, purchaseData, extras, packageName, productType, signature, developerPayload);
    }

    @Override
    public Object[] newArray(int size) {
        return this.kind == 21 ? new ParcelableData[size] : new PurchaseRecord[size];
    }
}
