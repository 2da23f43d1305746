/*
 * Turns a DispatchKey into an explicit bind Intent. A key with a component is used directly;
 * otherwise the package manager resolves the action within the key's package. A null action, or
 * one with no matching service, raises BindFailure with status 1.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/** Makes the Intent that binds the service named by a key. */
public final class IntentResolver {
  private IntentResolver() {}

  public static Intent resolve(Context context, DispatchKey key) throws BindFailure {
    if (key.component != null) {
      return new Intent().setComponent(key.component);
    }
    Intent intent = new Intent(key.action).setPackage(key.packageName);
    // A null action skips the lookup, so it fails in the same way as an action that matches no
    // service.
    ResolveInfo info = key.action == null ? null : context.getPackageManager().resolveService(intent, 0);
    if (info == null || info.serviceInfo == null) {
      throw new BindFailure(new ConnectionResult(1, null, "No service for " + key.action));
    }
    // Setting the resolved component keeps the Intent explicit, which Android requires when
    // binding to services.
    return intent.setComponent(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
  }
}
