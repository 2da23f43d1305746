/*
 * Wraps the Context.bindService overload that takes an Executor, always passing the same fixed
 * flags value and returning bindService's answer.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

/** Binds a service whose callbacks run on the given executor (API 29+). */
public final class BindHelper {
  /**
   * Private, because the class holds only a static method.
   */
  private BindHelper() {}

  public static boolean bindWithExecutor(Context context, Intent intent, Executor executor, ServiceConnection connection) {
    return context.bindService(intent, 4225, executor, connection);
  }
}
