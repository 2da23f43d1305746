/*
 * Static holder for the app-wide SharedComponent; it is null until assigned.
 */
package unnamed;

/** Holds the shared component once the app has made it. */
public final class SharedComponents {
    public static SharedComponent instance;
}
