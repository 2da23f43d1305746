/*
 * AcknowledgeListener calls this once per request, before any error report goes out.
 */
package unnamed;

public interface AcknowledgeResponseListener {
    void onAcknowledgeResponse(BillingResult billingResult);
}
