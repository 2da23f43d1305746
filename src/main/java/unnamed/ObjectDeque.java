package unnamed;

import java.util.ArrayDeque;

/** The queue of pooled objects ready for reuse, oldest first. */
public final class ObjectDeque extends ArrayDeque<Object> {
}
