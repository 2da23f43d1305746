/*
 * Passes the binder, its interface descriptor and kind 0 to RemoteProxyBase. The descriptor must
 * equal the one the remote stub checks.
 */
package unnamed;

import android.os.IBinder;

/** Proxy for the remote IRequestService interface; Dispatcher sends it RequestParcels one-way. */
public final class DefaultRequestProxy extends RemoteProxyBase {
  public DefaultRequestProxy(IBinder binder) {
    super(binder, "requestservice.IRequestService", (byte) 0);
  }
}
