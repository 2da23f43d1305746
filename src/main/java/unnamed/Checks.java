/*
 * checkNotNull throws a NullPointerException with no message for null and otherwise returns its
 * argument unchanged.
 */
package unnamed;

public final class Checks {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
