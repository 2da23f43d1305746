/*
 * The factory an ObjectPool uses to make each new PooledObject, linked back to that pool.
 */
package unnamed;

public final class DefaultObjectFactory {
    /** Makes a new object belonging to the given pool. */
    public Object create(ObjectPool pool) {
        return new PooledObject(pool);
    }
}
