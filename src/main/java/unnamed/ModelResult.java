/*
 * NoteModelHost.onStatus shows one string for each state, and treats anything other than
 * IN_PROGRESS and COMPLETED as a failure.
 */
package unnamed;

/** The status of an export to AnkiDroid (CreateModelTask). */
public enum ModelResult {
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
