/*
 * Sets up the ads screen. It stores itself in the static instance, creates one
 * AdsPurchaseListener, starts a consent update with it and makes it PurchaseManager's listener
 * before purchases are queried. showFallback reveals the fallback view.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.rendavan.android.phrasebook.cc.md.R;

// The activity that carries the ads: asks for consent and shows the disable-ads price.
public class AdsActivity extends BaseActivity {
    public static AdsActivity instance;
    public ConsentController consentController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        instance = this;
        AdsPurchaseListener listener = new AdsPurchaseListener(this);
        consentController = new ConsentController(this);
        consentController.requestUpdate(listener);
        // The listener is assigned before query runs, so anything that reads
        // PurchaseManager.listener during or after the query finds it.
        PurchaseManager.listener = listener;
        PurchaseManager.query(this);
    }

    public void showFallback() {
        findViewById(R.id.ads_fallback).setVisibility(View.VISIBLE);
    }
}
