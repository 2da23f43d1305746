/*
 * Holds an object pool's reuse queue and its factory. acquireCount exists only when trackUsage is
 * true; otherwise it is null, so check trackUsage before reading it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/** Objects ready for reuse, the factory that makes new ones, and (when usage is tracked) a count of acquisitions. */
public final class ObjectPool {
    public final ObjectDeque available = new ObjectDeque();
    public final DefaultObjectFactory factory;
    public final boolean trackUsage;
    public final AtomicLong acquireCount;

    public ObjectPool(boolean trackUsage, DefaultObjectFactory factory) {
        this.trackUsage = trackUsage;
        this.factory = factory;
        this.acquireCount = trackUsage ? new AtomicLong() : null;
    }
}
