/*
 * A dialog click listener that stores status 3 in the shared consent preferences whatever button
 * index it receives. It replaces any status that requestUpdate saved earlier.
 */
package unnamed;

import android.content.DialogInterface;

// Records the user's consent when the consent form is accepted.
public final class ConsentFormCallback implements DialogInterface.OnClickListener {
    public static final int OBTAINED = 3;

    public final AdsActivity activity;

    public ConsentFormCallback(AdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.consentController.data.preferences.edit().putInt("consent_status", OBTAINED).apply();
    }
}
