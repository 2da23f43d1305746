/*
 * Supplies an object on demand; callers cast the untyped result themselves.
 */
package unnamed;

public interface InstanceProvider {
    Object provide();
}
