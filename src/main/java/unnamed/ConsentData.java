/*
 * Opens the private preferences file named "consent", where ConsentController and
 * ConsentFormCallback read and write the status.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

// The consent information kept on the device: "consent_status" 0 unknown, 1 not required, 2 required, 3 obtained.
public final class ConsentData {
    public final SharedPreferences preferences;

    public ConsentData(Context context) {
        this.preferences = context.getSharedPreferences("consent", 0);
    }
}
