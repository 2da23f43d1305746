// Stand-in for a remote request service (an outside program), not the real thing:
// it records each one-way request sent to its interface descriptor.
package requestservice;

import android.os.Binder;
import android.os.Parcel;

import java.util.ArrayList;

import unnamed.RequestParcel;

public final class RequestServiceStandIn extends Binder {
  public final String descriptor;
  public final ArrayList<Integer> codes = new ArrayList<>();
  public final ArrayList<RequestParcel> requests = new ArrayList<>();

  public RequestServiceStandIn(String descriptor) {
    this.descriptor = descriptor;
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
    data.enforceInterface(descriptor);
    codes.add(code);
    requests.add(data.readInt() != 0 ? RequestParcel.CREATOR.createFromParcel(data) : null);
    return true;
  }
}
