package unnamed;

/** The shared defaults object of the sparse-array kind (17) of Dispatcher. */
public final class SparseDefaults {
    public static final SparseDefaults INSTANCE = new SparseDefaults();
}
