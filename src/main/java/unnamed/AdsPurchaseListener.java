/*
 * Handles callbacks for one AdsActivity. Purchase errors show the activity's fallback. When
 * consent is ready, the consent form is shown, with the fallback used if the window token is bad.
 * Purchases that still need acknowledging are handed to the shared acknowledge listener. When the
 * disable-ads product has a price, that price is posted to the UI thread.
 */
package unnamed;

import android.view.WindowManager;

import com.rendavan.android.phrasebook.cc.md.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class AdsPurchaseListener implements ConsentListener, PurchaseCallback {

    public final AdsActivity activity;

    public AdsPurchaseListener(AdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseError(AcknowledgeParams acknowledgeParams) {
        activity.showFallback();
    }

    @Override
    public void onConsentReady() {
        AdsActivity activity = this.activity;
        ConsentController consentController = activity.consentController;
        if (consentController != null && consentController.isReady()) {
            consentController.data.preferences.getInt("consent_status", 0);
        }
        try {
            // A BadTokenException means the form could not be attached to the activity window, so
            // the fallback is shown instead.
            AbstractLauncher.showConsentForm(activity, new ConsentFormCallback(activity));
        } catch (WindowManager.BadTokenException unused) {
            activity.showFallback();
        }
    }

    public void acknowledgePurchases(BillingResult billingResult, List<?> list) {
        // getClass() makes a null billingResult fail at once with a NullPointerException.
        billingResult.getClass();
        PurchaseManager.attach(this.activity);
        // Nothing is acknowledged without a listener or when no purchase list was given.
        if (PurchaseManager.listener != null && list != null) {
            ArrayList arrayList = new ArrayList();
            for (Object obj : list) {
                PurchaseData purchaseData = (PurchaseData) obj;
                // A purchase is kept when its purchaseState is not 4 and acknowledged is
                // explicitly false. A missing acknowledged defaults to true and is skipped, while
                // a missing purchaseState defaults to 1 and passes.
                if (purchaseData.json.optInt("purchaseState", 1) != 4 && !purchaseData.json.optBoolean("acknowledged", true)) {
                    arrayList.add(obj);
                }
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                JSONObject json = ((PurchaseData) it.next()).json;
                // The "token" field wins, and "purchaseToken" is used only when "token" is absent.
                String optString = json.optString("token", json.optString("purchaseToken"));
                if (optString == null) {
                    Logger.warn("Purchase token must be set");
                    return;
                }
                AcknowledgeParams acknowledgeParams = new AcknowledgeParams((byte) 0);
                acknowledgeParams.purchaseToken = optString;
                // Acknowledgement goes out only while a static activity instance exists and an
                // acknowledge listener is set.
                if (AdsActivity.instance != null) {
                    AcknowledgeListener acknowledgeListener = PurchaseManager.acknowledgeListener;
                    if (acknowledgeListener != null) {
                        acknowledgeListener.onAcknowledge(acknowledgeParams, new Logger((byte) 1));
                    }
                }
            }
        }
    }

    public void handleDisableAdsPurchase(BillingResult billingResult, Dispatcher dispatcher) {
        billingResult.getClass();
        // Only response code 0 is processed; any other code leaves the stored purchases unchanged.
        if (billingResult.responseCode == 0) {
            List list = (List) dispatcher.target;
            PurchaseManager.purchases = list;
            Iterator it = list.iterator();
            AdsActivity adsActivity;
            Object obj;
            // Finds the first purchase whose sku equals the disable_ads_sku_id string; obj stays
            // null when none matches.
            while (true) {
                adsActivity = this.activity;
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (Assertions.equal(((PurchaseDetails) obj).sku, adsActivity.getString(R.string.disable_ads_sku_id))) {
                    break;
                }
            }
            PurchaseDetails purchaseDetails = (PurchaseDetails) obj;
            OfferDetails offerDetails;
            String formattedPrice;
            // Any missing purchase, product details or price collapses to an empty string, and an
            // empty price posts nothing.
            if (purchaseDetails == null || (offerDetails = purchaseDetails.getProductDetails()) == null
                    || (formattedPrice = offerDetails.formattedPrice) == null) {
                formattedPrice = "";
            }
            if (formattedPrice.length() > 0) {
                adsActivity.runOnUiThread(new PurchaseRunnable(formattedPrice, (byte) 2));
            }
        }
    }
}
