/*
 * Hands the binder to RemoteProxyBase together with its interface descriptor string and the byte
 * 25.
 */
package unnamed;

import android.os.IBinder;

/** Proxy for the remote ITertiaryRequestService interface; Dispatcher sends it RequestParcels one-way. */
public final class TertiaryRequestProxy extends RemoteProxyBase {
  public TertiaryRequestProxy(IBinder binder) {
    super(binder, "requestservice.ITertiaryRequestService", (byte) 25);
  }
}
