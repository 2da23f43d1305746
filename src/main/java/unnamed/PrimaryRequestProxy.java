/*
 * Passes the binder, its interface descriptor and kind 23 to RemoteProxyBase. The descriptor must
 * equal the one the remote stub checks.
 */
package unnamed;

import android.os.IBinder;

/** Proxy for the remote IPrimaryRequestService interface; Dispatcher sends it RequestParcels one-way. */
public final class PrimaryRequestProxy extends RemoteProxyBase {
  public PrimaryRequestProxy(IBinder binder) {
    super(binder, "requestservice.IPrimaryRequestService", (byte) 23);
  }
}
