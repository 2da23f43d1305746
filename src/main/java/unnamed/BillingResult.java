/*
 * Wraps the code the billing service returned; AcknowledgeListener treats any code but 0 as an
 * error.
 */
package unnamed;

public final class BillingResult {
    // 0 = OK, as the billing service answers.
    public final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
