/*
 * Immutable parcelable purchase record whose eight fields are set once in the constructor.
 * writeToParcel writes them through PhraseUtils as numbered fields 1 to 8 inside one header, using
 * the shared creator for the reverse direction.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class PurchaseRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PurchaseRecord> CREATOR = new PurchaseRecordCreator((byte) 20);
    public final String orderId;
    public final long purchaseTime;
    public final ParcelableData purchaseData;
    public final Bundle extras;
    public final String packageName;
    public final String productType;
    public final String signature;
    public final String developerPayload;

    public PurchaseRecord(String orderId, long purchaseTime, ParcelableData purchaseData, Bundle extras, String packageName, String productType, String signature, String developerPayload) {
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
        this.purchaseData = purchaseData;
        this.extras = extras;
        this.packageName = packageName;
        this.productType = productType;
        this.signature = signature;
        this.developerPayload = developerPayload;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position must be passed to finishHeader once all fields are written.
        int start = PhraseUtils.beginHeader(parcel, 20293);
        PhraseUtils.writeString(parcel, 1, this.orderId);
        // The long has no helper call, so field 2 gets a header declaring 8 bytes, followed by the
        // raw value.
        PhraseUtils.writeHeader(parcel, 2, 8);
        parcel.writeLong(this.purchaseTime);
        // The write flags are passed on so the nested parcelable is written with the same flags.
        PhraseUtils.writeParcelable(parcel, 3, this.purchaseData, i);
        PhraseUtils.writeBundle(parcel, 4, this.extras);
        PhraseUtils.writeString(parcel, 5, this.packageName);
        PhraseUtils.writeString(parcel, 6, this.productType);
        PhraseUtils.writeString(parcel, 7, this.signature);
        PhraseUtils.writeString(parcel, 8, this.developerPayload);
        // Closes the header opened at start; every field write must stay between the two calls.
        PhraseUtils.finishHeader(parcel, start);
    }
}
