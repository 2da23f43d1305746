/*
 * Both collections are raw-typed and public, so callers fill them directly; the LinkedHashMap
 * keeps keys in the order they were first put.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Holds the request code of each registered launcher key and the keys whose results are pending. */
public abstract class ActivityResultRegistry {
    public final LinkedHashMap keyToRequestCode = new LinkedHashMap<>();
    public final ArrayList pendingKeys = new ArrayList<>();

    /** Starts the request for a launched key. */
    public abstract void onLaunch(int requestCode, ActivityResultContract contract, Object input, CompatHolder options);
}
