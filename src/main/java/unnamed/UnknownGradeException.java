/*
 * Carries no message or cause, and being unchecked needs no throws clause.
 */
package unnamed;

// Thrown by a switch over an enum's ordinal that met a constant it has no branch for.
public final class UnknownGradeException extends RuntimeException {
    public UnknownGradeException() {
        super();
    }
}
