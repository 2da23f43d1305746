package unnamed;

/** Where a BoundComponent comes from. */
public interface ComponentSource {
}
