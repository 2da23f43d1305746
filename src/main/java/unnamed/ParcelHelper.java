/*
 * writeInterface writes an interface's binder, or a null binder. writeParcelable writes 0 for
 * null, or 1 followed by the object with flags 0, so a reader must check that int before reading
 * an object.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes binder interfaces and nullable Parcelables into request parcels. */
public final class ParcelHelper {
  private ParcelHelper() {}

  public static void writeInterface(Parcel parcel, IInterface value) {
    parcel.writeStrongBinder(value == null ? null : value.asBinder());
  }

  public static void writeParcelable(Parcel parcel, Parcelable value) {
    if (value == null) {
      parcel.writeInt(0);
      return;
    }
    parcel.writeInt(1);
    value.writeToParcel(parcel, 0);
  }
}
