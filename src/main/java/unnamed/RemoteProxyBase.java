/*
 * Base for binder proxies. obtainRequest starts a parcel with the interface token, callers append
 * their arguments, then one of the transact methods sends it. Both transact methods always recycle
 * the request parcel, so it must not be used after sending.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a remote interface: writes requests headed by the interface descriptor and
 * sends them over the remote binder, either waiting for a reply or one-way.
 * kind tells which interface family the proxy belongs to; every kind transacts the same way.
 */
public class RemoteProxyBase implements IInterface {
  public final IBinder remote;
  public final String descriptor;
  public final byte kind;

  public RemoteProxyBase(IBinder remote, String descriptor, byte kind) {
    this.remote = remote;
    this.descriptor = descriptor;
    this.kind = kind;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  public Parcel obtainRequest() {
    Parcel data = Parcel.obtain();
    // Every request starts with this token, so the remote side can check which interface it was
    // sent for.
    data.writeInterfaceToken(descriptor);
    return data;
  }

  public Parcel transactForReply(Parcel data, int code) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, data, reply, 0);
      // Rethrows any exception the remote side wrote into the reply, before the caller reads
      // results.
      reply.readException();
      // The caller owns the returned reply and must recycle it.
      return reply;
    } catch (RuntimeException e) {
      // The reply is recycled here because on failure the caller never receives it.
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }
  }

  public void transactOneway(Parcel data, int code) throws RemoteException {
    try {
      // A one-way call returns without waiting and gets no reply parcel.
      remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
    } finally {
      data.recycle();
    }
  }
}
