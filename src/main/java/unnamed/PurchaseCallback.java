/*
 * Callbacks the purchase flow reports to: purchase errors, owned purchases to acknowledge, and the
 * result of the disable-ads product query.
 */
package unnamed;

import java.util.List;

public interface PurchaseCallback {
    void onPurchaseError(AcknowledgeParams acknowledgeParams);

    void acknowledgePurchases(BillingResult billingResult, List<?> list);

    void handleDisableAdsPurchase(BillingResult billingResult, Dispatcher dispatcher);
}
