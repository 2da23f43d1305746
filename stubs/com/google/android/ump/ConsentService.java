// A stand-in for the consent service (the server side of Google's User Messaging Platform), not the real thing.
// It answers every consent-information request as the service does for a user who must be asked for consent.
package com.google.android.ump;

public final class ConsentService {
    public static final int REQUIRED = 2;

    public static int requestConsentInfo(String packageName) {
        return REQUIRED;
    }
}
