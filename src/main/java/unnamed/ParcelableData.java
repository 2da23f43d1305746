/*
 * Holds the purchase JSON and writes it as field 1 inside an outer header with id 20293. The outer
 * size is filled in after the body is written, and a null json leaves an empty outer block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

// The purchase data a PurchaseRecord carries: the purchase's JSON.
public final class ParcelableData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableData> CREATOR = new PurchaseRecordCreator((byte) 21);
    public final String json;

    public ParcelableData(String json) {
        this.json = json;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = PhraseUtils.beginHeader(parcel, 20293);
        PhraseUtils.writeString(parcel, 1, this.json);
        PhraseUtils.finishHeader(parcel, start);
    }
}
