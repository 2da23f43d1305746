/*
 * Writes warnings and errors under one shared log tag. As an acknowledgement listener, it logs a
 * warning only when the billing response code is not 0 and stays silent on 0.
 */
package unnamed;

import android.util.Log;

public final class Logger implements AcknowledgeResponseListener {
    public static final String TAG = "phrasebook";

    // 1: logs the billing service's answer to an acknowledgement.
    public final byte kind;

    public Logger(byte kind) {
        this.kind = kind;
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    @Override
    public void onAcknowledgeResponse(BillingResult billingResult) {
        if (billingResult.responseCode != 0) {
            warn("Acknowledging a purchase failed with response code " + billingResult.responseCode);
        }
    }
}
