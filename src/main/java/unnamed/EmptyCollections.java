/*
 * One shared immutable empty set; any attempt to add to it throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class EmptyCollections {
    public static final Set SET = Collections.emptySet();
}
