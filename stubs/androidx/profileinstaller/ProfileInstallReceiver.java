// A stand-in for androidx.profileinstaller's ProfileInstallReceiver, not the real thing:
// Google's Maven repository cannot be reached here. It is a BroadcastReceiver whose result code the project sets.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;

public abstract class ProfileInstallReceiver extends BroadcastReceiver {
}
