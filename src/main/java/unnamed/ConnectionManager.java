/*
 * Keeps service connections keyed by DispatchKey and runs a handler on the given looper for
 * timeout messages. A message with what 1 carries a DispatchKey in obj. Under lock, the handler
 * finds that key's connection and, if its state is 3, reports it disconnected. The connection map
 * is read only while holding lock, so other code that changes the map should hold the same lock.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

/** Owns the service connections by key; its handler ends a bind that has not connected in time (message 1). */
public final class ConnectionManager implements Handler.Callback {
  public final Context context;
  public final BindingRegistry registry;
  public final Handler handler;
  public final Object lock = new Object();
  public final long bindTimeoutMillis;
  public final HashMap<DispatchKey, ServiceBindingConnection> connections = new HashMap<>();

  public ConnectionManager(Context context, Looper looper, long bindTimeoutMillis) {
    // The application context is kept so that the manager does not hold an activity alive.
    this.context = context.getApplicationContext();
    this.registry = new BindingRegistry();
    this.handler = new Handler(looper, this);
    this.bindTimeoutMillis = bindTimeoutMillis;
  }

  @Override
  public boolean handleMessage(Message message) {
    if (message.what != 1) {
      // Returning false lets the Handler fall back to its own handleMessage for any other message
      // code.
      return false;
    }
    DispatchKey key = (DispatchKey) message.obj;
    synchronized (lock) {
      ServiceBindingConnection connection = connections.get(key);
      if (connection != null && connection.state == 3) {
        // The connection's own component name is used first; the key's component, which is null
        // for action-based keys, is the fallback.
        connection.onServiceDisconnected(connection.componentName != null ? connection.componentName : key.component);
      }
    }
    return true;
  }
}
