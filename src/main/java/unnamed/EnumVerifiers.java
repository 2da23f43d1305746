/*
 * The private constructor limits instances to the two constants, so comparing by identity is
 * enough to tell them apart.
 */
package unnamed;

// Enum verifiers named in a message info, each marking the message field whose enum it checks.
public final class EnumVerifiers {
    public static final EnumVerifiers SECOND_FIELD = new EnumVerifiers(2);
    public static final EnumVerifiers THIRD_FIELD = new EnumVerifiers(3);

    public final int field;

    private EnumVerifiers(int field) {
        this.field = field;
    }
}
