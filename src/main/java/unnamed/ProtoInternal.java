package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

// Protobuf internals: the charset of its strings.
public final class ProtoInternal {
    public static final Charset charset = StandardCharsets.UTF_8;
}
