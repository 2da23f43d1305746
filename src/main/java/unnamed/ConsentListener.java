/*
 * A callback that ConsentController runs right after it has stored a fresh consent status.
 */
package unnamed;

public interface ConsentListener {
    void onConsentReady();
}
