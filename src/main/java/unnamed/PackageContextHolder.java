/*
 * Prefers the application context so the holder does not keep an activity alive. It falls back to
 * the given context when getApplicationContext returns null.
 */
package unnamed;

import android.content.Context;

/** Gives the holder of the application's context, through which package information is read. */
public final class PackageContextHolder {
  private PackageContextHolder() {}

  public static ContextHolder of(Context context) {
    Context app = context.getApplicationContext();
    return new ContextHolder(app != null ? app : context);
  }
}
