/*
 * A plain wrapper that passes a Context where a holder type is expected; it never replaces the
 * context it was given.
 */
package unnamed;

import android.content.Context;

/** Holds a Context: the app's context for package queries, or a context handed to a remote object. */
public class ContextHolder {
  public final Context context;

  public ContextHolder(Context context) {
    this.context = context;
  }
}
