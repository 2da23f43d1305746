package unnamed;

/** Arguments of the set selection accessibility action; the delegate wrapper creates it by its no-argument constructor. */
public final class SetSelectionAction {
}
