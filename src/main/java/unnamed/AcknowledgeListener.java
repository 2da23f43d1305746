/*
 * Asks the billing service to acknowledge one purchase token for this package name, wraps the
 * returned code in a BillingResult and reports it.
 */
package unnamed;

import com.android.vending.billing.BillingService;

// The billing client's acknowledge call: asks the billing service to acknowledge a purchase.
public final class AcknowledgeListener {
    public final String packageName;

    public AcknowledgeListener(String packageName) {
        this.packageName = packageName;
    }

    public void onAcknowledge(AcknowledgeParams acknowledgeParams, AcknowledgeResponseListener responseListener) {
        BillingResult result = new BillingResult(BillingService.acknowledgePurchase(packageName, acknowledgeParams.purchaseToken));
        responseListener.onAcknowledgeResponse(result);
        // The caller's listener hears every result first; any code but 0 is then also reported
        // through PurchaseManager's static listener, which must already be set or this throws.
        if (result.responseCode != 0) {
            PurchaseManager.listener.onPurchaseError(acknowledgeParams);
        }
    }
}
