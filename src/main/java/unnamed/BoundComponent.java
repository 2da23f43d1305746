/*
 * An immutable pair of a ComponentSource and the SharedComponent, both set only by the
 * constructor.
 */
package unnamed;

/** A component bound to its source and the shared component. */
public final class BoundComponent {
    public final ComponentSource source;
    public final SharedComponent shared;

    public BoundComponent(ComponentSource source, SharedComponent shared) {
        this.source = source;
        this.shared = shared;
    }
}
