/*
 * Logs an error under the tag Reporter with a fresh exception attached, so the log carries the
 * reporting call's stack without anything being thrown.
 */
package unnamed;

import android.util.Log;

/**
 * Reports a problem the app goes on past (a missing argument) as a
 * non-fatal error with the stack of the caller.
 */
public final class Reporter {
    public static final String TAG = "Reporter";

    public static void report(String message) {
        Log.e(TAG, message, new IllegalStateException(message));
    }
}
