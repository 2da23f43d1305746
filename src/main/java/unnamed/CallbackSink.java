/*
 * Receives a PendingResult through its single setCallback method.
 */
package unnamed;

public interface CallbackSink {
    void setCallback(PendingResult pendingResult);
}
