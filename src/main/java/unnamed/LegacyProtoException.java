/*
 * Wraps an IOException and keeps it as the cause, so the writer methods declare only this one
 * checked type.
 */
package unnamed;

import java.io.IOException;

// A write failure of the legacy protobuf output.
public class LegacyProtoException extends IOException {
    public LegacyProtoException(IOException cause) {
        super(cause);
    }
}
