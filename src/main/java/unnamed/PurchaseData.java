/*
 * Parses one purchase's JSON text; malformed text makes the constructor throw JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseData {
    public final JSONObject json;

    public PurchaseData(String json) throws JSONException {
        this.json = new JSONObject(json);
    }
}
