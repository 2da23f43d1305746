package unnamed;

/** Arguments of the set progress accessibility action; the delegate wrapper creates it by its no-argument constructor. */
public final class SetProgressAction {
}
