/*
 * Binder interface that names the descriptor of the remote object wrapper.
 */
package unnamed;

import android.os.IInterface;

/** An object passed across a binder as a wrapper binder; see WrappedRemoteObject. */
public interface RemoteObjectWrapper extends IInterface {
  String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";
}
