/*
 * Parcelable that carries a request bundle. writeToParcel writes the bundle alone and CREATOR
 * reads it back, so both sides rely on that single-bundle layout.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** The wire form of a RequestData: one Bundle with the request id and its parameters. */
public final class RequestParcel implements Parcelable {
  /**
   * Key under which RequestData.toParcel stores the id.
   */
  public static final String KEY_REQUEST_ID = "request_id";

  public static final Creator<RequestParcel> CREATOR = new Creator<RequestParcel>() {
    @Override
    public RequestParcel createFromParcel(Parcel in) {
      // Reads with this class's loader so parcelable values inside the bundle can be resolved.
      return new RequestParcel(in.readBundle(RequestParcel.class.getClassLoader()));
    }

    @Override
    public RequestParcel[] newArray(int size) {
      return new RequestParcel[size];
    }
  };

  public final Bundle extras;

  public RequestParcel(Bundle extras) {
    this.extras = extras;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeBundle(extras);
  }
}
