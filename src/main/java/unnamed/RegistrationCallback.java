package unnamed;

/** A callback kept by a CallbackRegistry. */
public interface RegistrationCallback {
}
