/*
 * Shows the disable-ads price on the ads activity's button and makes the button visible.
 */
package unnamed;

import android.widget.TextView;

import com.rendavan.android.phrasebook.cc.md.R;

public final class PurchaseRunnable implements Runnable {
    public final String value;
    // 2: shows `value`, the disable-ads price, on the ads activity's button.
    public final byte kind;

    public PurchaseRunnable(String value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Relies on AdsActivity.instance being set; run does the same thing whatever kind holds.
        AdsActivity activity = AdsActivity.instance;
        TextView button = activity.findViewById(R.id.disable_ads);
        button.setText(activity.getString(R.string.disable_ads_price, value));
        button.setVisibility(TextView.VISIBLE);
    }
}
