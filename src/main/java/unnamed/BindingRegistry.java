/*
 * Unbinds a connection through the given Context; a connection not bound there makes the platform
 * throw IllegalArgumentException.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;

/** Releases service bindings made for the connection manager. */
public final class BindingRegistry {
  public void unbindService(Context context, ServiceConnection connection) {
    context.unbindService(connection);
  }
}
