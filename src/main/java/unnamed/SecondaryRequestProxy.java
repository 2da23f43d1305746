/*
 * Binder proxy for the secondary request service, tagged kind 24, that sends requests through the
 * base class's transact methods.
 */
package unnamed;

import android.os.IBinder;

/** Proxy for the remote ISecondaryRequestService interface; Dispatcher sends it RequestParcels one-way. */
public final class SecondaryRequestProxy extends RemoteProxyBase {
  public SecondaryRequestProxy(IBinder binder) {
    super(binder, "requestservice.ISecondaryRequestService", (byte) 24);
  }
}
