// A stand-in for Google Play's in-app billing service (the Play Store side of billing), not the real thing.
// It keeps a product catalogue (the app's disable-ads product) and the user's purchases in memory. Purchases
// start empty: the user has paid for nothing unless a test's own call adds a purchase. Answers use the service's bundle keys and response codes.
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class BillingService {
    public static final int OK = 0;
    public static final int ITEM_NOT_OWNED = 8;

    public static final Map<String, String> products = new LinkedHashMap<>();
    public static final List<Map<String, Object>> purchases = new ArrayList<>();

    static {
        reset();
    }

    public static void reset() {
        products.clear();
        // The price is fixed here, while Play returns the price set for the product in the Play
        // Console, formatted for the user's country and currency.
        products.put("disable_ads", "€1.99");
        purchases.clear();
    }

    public static void addPurchase(String sku, String token, boolean acknowledged) {
        Map<String, Object> purchase = new LinkedHashMap<>();
        purchase.put("productId", sku);
        purchase.put("purchaseToken", token);
        purchase.put("purchaseState", 0);
        purchase.put("acknowledged", acknowledged);
        purchases.add(purchase);
    }

    public static Bundle getProductDetails(String packageName, ArrayList<String> skus) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus) {
            String price = products.get(sku);
            if (price != null) {
                Map<String, Object> offer = new LinkedHashMap<>();
                offer.put("formattedPrice", price);
                Map<String, Object> product = new LinkedHashMap<>();
                product.put("productId", sku);
                product.put("type", "inapp");
                product.put("oneTimePurchaseOfferDetails", new JSONObject(offer));
                details.add(new JSONObject(product).toString());
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", OK);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    public static Bundle getPurchases(String packageName) {
        ArrayList<String> data = new ArrayList<>();
        for (Map<String, Object> purchase : purchases) {
            data.add(new JSONObject(purchase).toString());
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", OK);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        return answer;
    }

    public static int acknowledgePurchase(String packageName, String purchaseToken) {
        for (Map<String, Object> purchase : purchases) {
            if (purchaseToken.equals(purchase.get("purchaseToken"))) {
                purchase.put("acknowledged", true);
                return OK;
            }
        }
        return ITEM_NOT_OWNED;
    }
}
