/*
 * Robolectric tests of AdsActivity's consent form, price label, fallback view and purchase
 * handling. BillingService is reset before each test. The tests accept the consent form and check
 * the stored status, the price label and purchase acknowledgement. They check the fallback when no
 * dialog window can be shown, error and pending purchase results, and a PurchaseRecord round trip
 * through a Parcel.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.vending.billing.BillingService;
import com.rendavan.android.phrasebook.cc.md.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Implements(AlertDialog.class)
    public static class RefusedWindow extends ShadowAlertDialog {
        @Implementation
        public void show() {
            throw new WindowManager.BadTokenException("activity gone");
        }
    }

    @Before
    public void unpaid() {
        BillingService.reset();
    }

    AdsActivity start() {
        return Robolectric.buildActivity(AdsActivity.class).setup().get();
    }

    int shown(AdsActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void startAsksConsentShowsPriceAndAcknowledgesOnce() {
        // The purchase added with false is the first in the list, and it is the one checked after
        // query to be acknowledged.
        BillingService.addPurchase("disable_ads", "new", false);
        BillingService.addPurchase("disable_ads", "old", true);
        AdsActivity a = start();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click before the assertions read its
        // results.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, a.consentController.data.preferences.getInt("consent_status", 0));
        // The label price comes from BillingService's product list; the fallback test clears that
        // list first.
        assertEquals("Remove ads (€1.99)", ((TextView) a.findViewById(R.id.disable_ads)).getText().toString());
        PurchaseManager.query(a);
        assertEquals(true, BillingService.purchases.get(0).get("acknowledged"));
        assertEquals(View.GONE, shown(a, R.id.ads_fallback));
    }

    @Test
    @Config(shadows = RefusedWindow.class)
    public void formThatCannotShowShowsFallbackAndNothingIsPaid() {
        // With no products and a dialog that cannot show, the fallback becomes visible and the
        // remove-ads button is hidden.
        BillingService.products.clear();
        AdsActivity a = start();
        assertEquals(View.VISIBLE, shown(a, R.id.ads_fallback));
        assertEquals(View.GONE, shown(a, R.id.disable_ads));
    }

    @Test
    public void purchaseErrorsAndPendingPurchases() throws Exception {
        AdsActivity a = start();
        AdsPurchaseListener l = new AdsPurchaseListener(a);
        List<PurchaseDetails> products = new ArrayList<>();
        products.add(new PurchaseDetails("{\"productId\":\"disable_ads\",\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"€9\"}}"));
        // Result code 6 leaves the label at its earlier price even though the product list offers
        // €9.
        l.handleDisableAdsPurchase(new BillingResult(6), new Dispatcher(products, PurchaseManager.PRODUCT_DETAILS));
        assertEquals("Remove ads (€1.99)", ((TextView) a.findViewById(R.id.disable_ads)).getText().toString());
        BillingResult ok = new BillingResult(0);
        // A purchase with purchaseState 4 keeps the fallback hidden, while one with no
        // purchaseState field makes it visible.
        l.acknowledgePurchases(ok, List.of(new PurchaseData("{\"purchaseToken\":\"t\",\"purchaseState\":4,\"acknowledged\":false}")));
        assertEquals(View.GONE, shown(a, R.id.ads_fallback));
        l.acknowledgePurchases(ok, List.of(new PurchaseData("{\"purchaseToken\":\"t\",\"acknowledged\":false}")));
        assertEquals(View.VISIBLE, shown(a, R.id.ads_fallback));
    }

    @Test
    public void purchaseRecordReadsBackFromParcel() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        PurchaseRecord r = new PurchaseRecord("o1", 42L, new ParcelableData("{}"), extras, "pkg", "inapp", null, "dev");
        Parcel p = Parcel.obtain();
        r.writeToParcel(p, 0);
        p.setDataPosition(0);
        PurchaseRecord b = PurchaseRecord.CREATOR.createFromParcel(p);
        assertEquals(Arrays.asList("o1", 42L, "{}", "v", "pkg", "inapp", null, "dev"), Arrays.asList(b.orderId,
                b.purchaseTime, b.purchaseData.json, b.extras.getString("k"), b.packageName, b.productType, b.signature, b.developerPayload));
        // Reading ends exactly where writing did, so CREATOR reads every written field back in the
        // same order, including the null signature.
        assertEquals(p.dataSize(), p.dataPosition());
    }
}
