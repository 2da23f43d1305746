/*
 * Pairs a request id with its parameters and merges both into one bundle for sending across
 * processes.
 */
package unnamed;

import android.os.Bundle;

/** A request for a remote service: its id and parameters. */
public final class RequestData {
  public final String requestId;
  public final Bundle params;

  public RequestData(String requestId, Bundle params) {
    this.requestId = requestId;
    this.params = params;
  }

  public RequestParcel toParcel() {
    // Copying leaves the caller's params unchanged; a parameter named request_id is overwritten by
    // the id.
    Bundle extras = new Bundle(params);
    extras.putString(RequestParcel.KEY_REQUEST_ID, requestId);
    return new RequestParcel(extras);
  }
}
