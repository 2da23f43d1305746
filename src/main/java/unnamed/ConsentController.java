/*
 * Stores the consent status in ConsentData's preferences. requestUpdate saves whatever status the
 * consent service returns for the app's package and then calls the listener. isReady is true once
 * any status other than 0 has been stored.
 */
package unnamed;

import com.google.android.ump.ConsentService;

public final class ConsentController {
    public final AdsActivity activity;
    public final ConsentData data;

    public ConsentController(AdsActivity activity) {
        this.activity = activity;
        this.data = new ConsentData(activity);
    }

    public boolean isReady() {
        return data.preferences.getInt("consent_status", 0) != 0;
    }

    // Asks the consent service for the consent information, keeps it and tells the listener it is ready.
    public void requestUpdate(ConsentListener listener) {
        int status = ConsentService.requestConsentInfo(activity.getPackageName());
        data.preferences.edit().putInt("consent_status", status).apply();
        // apply() writes to disk asynchronously, but the in-memory preferences already hold the
        // new status, so the listener reads the fresh value.
        listener.onConsentReady();
    }
}
