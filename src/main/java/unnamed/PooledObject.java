/*
 * Keeps a reference to the pool that created it and nothing else.
 */
package unnamed;

/** An object handed out by an ObjectPool. */
public final class PooledObject {
    public final ObjectPool pool;

    public PooledObject(ObjectPool pool) {
        this.pool = pool;
    }
}
