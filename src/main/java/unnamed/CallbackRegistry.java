/*
 * Keeps callbacks in the order added, duplicates included, since add only appends.
 */
package unnamed;

import java.util.ArrayList;

public final class CallbackRegistry {
    public final ArrayList<RegistrationCallback> callbacks = new ArrayList<>();

    public void add(RegistrationCallback callback) {
        callbacks.add(callback);
    }
}
