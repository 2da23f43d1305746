package unnamed;

/** A clock giving a monotonic time in nanoseconds. */
public abstract class UnRoot {
    public abstract long nanos();
}
