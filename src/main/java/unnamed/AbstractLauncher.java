/*
 * Builds an alert dialog with the consent title, message and accept button, and shows it at once;
 * only the accept button is wired.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.rendavan.android.phrasebook.cc.md.R;

public abstract class AbstractLauncher {

    // Shows the consent form over the activity; the window manager throws BadTokenException when it can't be shown.
    public static void showConsentForm(Activity activity, ConsentFormCallback callback) {
        // The builder keeps nothing afterwards, so the dialog can only be closed through its own
        // button or the platform.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.consent_title)
                .setMessage(R.string.consent_message)
                .setPositiveButton(R.string.consent_accept, callback)
                .show();
    }
}
