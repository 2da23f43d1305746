/*
 * Contract for delivering one RequestData to a remote service.
 */
package unnamed;

/** Sends a request to a remote service. */
public interface RequestSender {
  void sendRequest(RequestData requestData);
}
