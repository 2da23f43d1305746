/*
 * Starts a request for a key that was registered earlier with a shared registry. It looks up the
 * key's request code, marks the key pending and hands the launch to the registry. If the launch
 * throws, the pending mark is removed again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ActivityResultLauncherImpl extends AbstractLauncher {
    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultContract contract;

    public ActivityResultLauncherImpl(ActivityResultRegistry registry, String key, ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    public final void launch(Object input, CompatHolder compatHolder) {
        ActivityResultRegistry registry = this.registry;
        LinkedHashMap keyToRequestCode = registry.keyToRequestCode;
        ArrayList pendingKeys = registry.pendingKeys;
        String key = this.key;
        Object requestCode = keyToRequestCode.get(key);
        ActivityResultContract contract = this.contract;
        // An unregistered key fails here, before pendingKeys is touched.
        if (requestCode == null) {
            String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input "
                    + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
            throw new IllegalStateException(message);
        }
        int code = ((Number) requestCode).intValue();
        // The key is marked pending before onLaunch, so the registry already sees it while the
        // launch is running.
        pendingKeys.add(key);
        try {
            registry.onLaunch(code, contract, input, compatHolder);
        } catch (Exception e) {
            // On failure the pending mark is removed so the key does not stay pending for a launch
            // that never started; the same exception is then rethrown.
            pendingKeys.remove(key);
            throw e;
        }
    }
}
