package unnamed;

/** Arguments of the next/previous HTML element (ids 1024, 2048) accessibility action; the delegate wrapper creates it by its no-argument constructor. */
public final class MoveHtmlElementAction {
}
