/*
 * The key for the connection map. Two keys are equal when action, package and component all match,
 * with nulls matching nulls. hashCode uses the same three fields, so equal keys find the same
 * HashMap entry.
 */
package unnamed;

import android.content.ComponentName;

import java.util.Objects;

/** Names the service a connection binds: an explicit component, or an action within a package. */
public final class DispatchKey {
  public final String action;
  public final String packageName;
  public final ComponentName component;

  /**
   * IntentResolver checks component first, so a key with a component set ignores its action and
   * package.
   */
  public DispatchKey(String action, String packageName, ComponentName component) {
    this.action = action;
    this.packageName = packageName;
    this.component = component;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof DispatchKey)) return false;
    DispatchKey k = (DispatchKey) o;
    return Objects.equals(action, k.action) && Objects.equals(packageName, k.packageName) && Objects.equals(component, k.component);
  }

  @Override
  public int hashCode() {
    return Objects.hash(action, packageName, component);
  }
}
