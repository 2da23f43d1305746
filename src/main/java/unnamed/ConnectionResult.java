/*
 * An immutable outcome of a connection attempt, where a status of 0 means success. RESULT_SUCCESS
 * is one shared success with no resolution or message, which callers can reuse instead of building
 * a new one.
 */
package unnamed;

import android.app.PendingIntent;

/** The result of connecting to a service: a status code (0 is success), an optional resolution and message. */
public final class ConnectionResult {
  public static final ConnectionResult RESULT_SUCCESS = new ConnectionResult(0, null, null);

  public final int statusCode;
  public final PendingIntent resolution;
  public final String message;

  public ConnectionResult(int statusCode, PendingIntent resolution, String message) {
    this.statusCode = statusCode;
    this.resolution = resolution;
    this.message = message;
  }
}
