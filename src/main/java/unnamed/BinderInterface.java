/*
 * Declares one conversion from an IBinder to an interface object.
 */
package unnamed;

import android.os.IBinder;

public interface BinderInterface {
    Object asInterface(IBinder binder);
}
