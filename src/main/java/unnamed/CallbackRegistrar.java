/*
 * Accepts a RegistrationCallback through one method, so it can be given as a lambda.
 */
package unnamed;

public interface CallbackRegistrar {
    void register(RegistrationCallback callback);
}
