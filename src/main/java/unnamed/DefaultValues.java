/*
 * Holds one shared integer constant, set to zero when the class loads.
 */
package unnamed;

public abstract class DefaultValues {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
