/*
 * Lets an object in this process travel as an IBinder. The constructor registers the wrapper as
 * its own local interface under DESCRIPTOR, so fromBinder on that same binder returns the wrapper
 * and unwrap recovers the object. A binder whose local lookup does not find a wrapper is only
 * held, and unwrap on it throws.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Wraps an object in a binder so it can be passed through a Parcel and unwrapped in the same process. */
public final class WrappedRemoteObject extends Binder implements RemoteObjectWrapper {
  public final Object object;

  public WrappedRemoteObject(Object object) {
    this.object = object;
    attachInterface(this, DESCRIPTOR);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  public static RemoteObjectWrapper fromBinder(IBinder binder) {
    // A null binder gives a null wrapper instead of a wrapper around null.
    if (binder == null) {
      return null;
    }
    IInterface local = binder.queryLocalInterface(DESCRIPTOR);
    if (local instanceof RemoteObjectWrapper) {
      return (RemoteObjectWrapper) local;
    }
    // The lambda's asBinder returns the binder it was given; since that is not a
    // WrappedRemoteObject, unwrap rejects it.
    return () -> binder;
  }

  public static Object unwrap(RemoteObjectWrapper wrapper) {
    IBinder binder = wrapper.asBinder();
    if (binder instanceof WrappedRemoteObject) {
      return ((WrappedRemoteObject) binder).object;
    }
    throw new IllegalArgumentException("The wrapped object lives in another process");
  }
}
