/*
 * An exception whose message is the result's message, carrying that ConnectionResult for whoever
 * catches it.
 */
package unnamed;

/** Thrown when no service Intent can be made for a key; carries the connection result to report. */
public final class BindFailure extends Exception {
  public final ConnectionResult result;

  public BindFailure(ConnectionResult result) {
    super(result.message);
    this.result = result;
  }
}
