package unnamed;

/** Arguments of the scroll to position accessibility action; the delegate wrapper creates it by its no-argument constructor. */
public final class ScrollToPositionAction {
}
