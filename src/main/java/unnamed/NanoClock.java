/*
 * An abstract time source; with a monotonic clock, only the difference between two nanos()
 * readings has meaning.
 */
package unnamed;

/** A clock giving a monotonic time in nanoseconds. */
public abstract class NanoClock {
    public abstract long nanos();
}
