/*
 * Tracks one service connection. onServiceConnected turns the binder into a proxy through
 * binderInterface and builds a Dispatcher sender of this owner's kind; onServiceDisconnected drops
 * it. Callers reading sender get null whenever the service is not connected.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Listens on a service binding and, while the service is connected, owns a request sender
 * (a Dispatcher of the given kind) over the proxy that binderInterface makes from the binder.
 */
public final class BinderOwner implements ServiceConnection {
  public final BinderInterface binderInterface;
  public final byte kind;
  public RequestSender sender;

  public BinderOwner(BinderInterface binderInterface, byte kind) {
    this.binderInterface = binderInterface;
    this.kind = kind;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    // The cast needs asInterface to return a RemoteProxyBase, and a reconnect replaces the old
    // sender with a fresh one.
    sender = new Dispatcher(this, (RemoteProxyBase) binderInterface.asInterface(service), kind);
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    sender = null;
  }
}
