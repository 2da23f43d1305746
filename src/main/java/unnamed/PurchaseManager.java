/*
 * Runs the billing queries for the disable-ads product. It looks up the product's details and
 * hands them to the static listener, then fetches the user's purchases and hands those over too.
 * All state lives in static fields shared across activities. listener must be assigned before
 * query runs, and attach builds the acknowledge listener once per process, from the first
 * activity's package name.
 */
package unnamed;

import android.os.Bundle;

import com.android.vending.billing.BillingService;
import com.rendavan.android.phrasebook.cc.md.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class PurchaseManager {
    // Kind of the Dispatcher that carries the queried product details.
    public static final byte PRODUCT_DETAILS = 30;

    public static PurchaseCallback listener;
    public static AcknowledgeListener acknowledgeListener;
    public static List purchases;

    public static void attach(AdsActivity activity) {
        // Only the first call builds a listener; later activities reuse it, even if their package
        // name differs.
        if (acknowledgeListener == null) {
            acknowledgeListener = new AcknowledgeListener(activity.getPackageName());
        }
    }

    // Asks the billing service for the disable-ads product and the user's purchases and reports both to the listener.
    public static void query(AdsActivity activity) {
        attach(activity);
        String packageName = activity.getPackageName();
        ArrayList<String> skus = new ArrayList<>();
        skus.add(activity.getString(R.string.disable_ads_sku_id));
        try {
            Bundle details = BillingService.getProductDetails(packageName, skus);
            ArrayList<PurchaseDetails> products = new ArrayList<>();
            for (String json : details.getStringArrayList("DETAILS_LIST")) {
                products.add(new PurchaseDetails(json));
            }
            // Product details are reported before purchases are fetched, so the listener always
            // sees the product first.
            listener.handleDisableAdsPurchase(new BillingResult(details.getInt("RESPONSE_CODE")), new Dispatcher(products, PRODUCT_DETAILS));
            Bundle owned = BillingService.getPurchases(packageName);
            ArrayList<PurchaseData> purchaseList = new ArrayList<>();
            for (String json : owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
                purchaseList.add(new PurchaseData(json));
            }
            listener.acknowledgePurchases(new BillingResult(owned.getInt("RESPONSE_CODE")), purchaseList);
        } catch (JSONException e) {
            Logger.error("Unreadable answer from the billing service: " + e.getMessage());
        }
    }
}
