package unnamed;

/** Arguments of the move window accessibility action; the delegate wrapper creates it by its no-argument constructor. */
public final class MoveWindowAction {
}
