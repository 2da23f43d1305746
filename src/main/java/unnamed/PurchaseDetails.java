/*
 * Parses one product-details JSON string into its product id and an optional one-time purchase
 * offer.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseDetails {
    public final String sku;
    private final OfferDetails offerDetails;

    public PurchaseDetails(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // getString throws JSONException when productId is missing, so the whole object fails to
        // build.
        this.sku = object.getString("productId");
        JSONObject offer = object.optJSONObject("oneTimePurchaseOfferDetails");
        // A product without a one-time offer keeps null here, and getProductDetails then returns
        // null.
        this.offerDetails = offer == null ? null : new OfferDetails(offer);
    }

    public OfferDetails getProductDetails() {
        return offerDetails;
    }
}
