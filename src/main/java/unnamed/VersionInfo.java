/*
 * Below API 36 the minor part counts as zero, so API 34 gives 3400000.
 */
package unnamed;

import android.os.Build;

/** The full SDK version (major * 100000 + minor); Build.VERSION.SDK_INT_FULL exists only from API 36 on. */
public final class VersionInfo {
    public static final int value = Build.VERSION.SDK_INT < 36 ? Build.VERSION.SDK_INT * 100000 : Build.VERSION.SDK_INT_FULL;
}
