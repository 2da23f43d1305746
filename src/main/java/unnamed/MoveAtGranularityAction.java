package unnamed;

/** Arguments of the next/previous at movement granularity (ids 256, 512) accessibility action; the delegate wrapper creates it by its no-argument constructor. */
public final class MoveAtGranularityAction {
}
