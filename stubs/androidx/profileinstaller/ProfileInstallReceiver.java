// A stand-in for androidx.profileinstaller's ProfileInstallReceiver, not the real thing:
// a BroadcastReceiver whose result code the project sets.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;

/**
 * This stub is abstract and has no onReceive, unlike the AndroidX class, which is concrete and
 * handles profile-install broadcasts itself.
 */
public abstract class ProfileInstallReceiver extends BroadcastReceiver {
}
