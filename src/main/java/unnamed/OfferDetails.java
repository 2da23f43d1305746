/*
 * Reads formattedPrice from offer JSON; a missing key gives null.
 */
package unnamed;

import org.json.JSONObject;

public final class OfferDetails {
    public final String formattedPrice;

    public OfferDetails(JSONObject json) {
        this.formattedPrice = json.optString("formattedPrice", null);
    }
}
