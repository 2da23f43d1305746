/*
 * Binder proxy for the remote native custom template ad interface, built with its descriptor and
 * mode 3.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class NativeCustomTemplateAdProxy extends RemoteProxyBase implements IInterface {
    public NativeCustomTemplateAdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd", (byte) 3);
    }
}
