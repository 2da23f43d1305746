/*
 * Lets the app skip StrictMode's unsafe intent launch check on API 31 and above.
 */
package unnamed;

import android.os.StrictMode;

/** Relaxes the VM policy while binding with an Intent that may come from another app (API 31+). */
public final class StrictModeHelper {
  private StrictModeHelper() {}

  public static StrictMode.VmPolicy.Builder wrap(StrictMode.VmPolicy.Builder builder) {
    // Returns the same builder so calls can be chained; the call needs API 31.
    return builder.permitUnsafeIntentLaunch();
  }
}
