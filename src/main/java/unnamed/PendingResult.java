package unnamed;

/** A result still to come, handed to a CallbackSink. */
public interface PendingResult {
}
