/*
 * Holds a schema comparison's outcome: a validity flag and its message.
 */
package unnamed;

// The outcome of a schema check: valid, or the message of the first mismatch.
public final class SchemaCheckResult {
    public final boolean valid;
    public final String message;

    public SchemaCheckResult(boolean valid, String message) {
        this.valid = valid;
        this.message = message;
    }
}
