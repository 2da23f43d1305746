/*
 * Parameters of one acknowledge call: a kind byte fixed at construction and a purchase token set
 * afterwards.
 */
package unnamed;

public final class AcknowledgeParams {
    public final byte kind;
    public String purchaseToken;

    public AcknowledgeParams(byte kind) {
        this.kind = kind;
    }
}
