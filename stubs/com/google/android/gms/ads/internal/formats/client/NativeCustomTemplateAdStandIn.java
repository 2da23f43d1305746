// Stand-in for the remote native custom template ad object of the Google Mobile Ads service
// (an outside program), not the real thing. Code 9 hands out its context wrapped in a binder;
// code 10 takes a wrapped ContextHolder back and records it.
package com.google.android.gms.ads.internal.formats.client;

import android.content.Context;
import android.os.Binder;
import android.os.Parcel;

import unnamed.ContextHolder;
import unnamed.WrappedRemoteObject;

public final class NativeCustomTemplateAdStandIn extends Binder {
  public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd";

  public final Context context;
  public ContextHolder received;

  public NativeCustomTemplateAdStandIn(Context context) {
    this.context = context;
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
    data.enforceInterface(DESCRIPTOR);
    if (code == 9) {
      reply.writeNoException();
      reply.writeStrongBinder(new WrappedRemoteObject(context));
      return true;
    }
    if (code == 10) {
      received = (ContextHolder) WrappedRemoteObject.unwrap(WrappedRemoteObject.fromBinder(data.readStrongBinder()));
      reply.writeNoException();
      reply.writeInt(1);
      return true;
    }
    return false;
  }
}
