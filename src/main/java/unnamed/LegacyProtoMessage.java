/*
 * Hands sizing to the given schema and passes itself as the message.
 */
package unnamed;

// A message of the legacy protobuf-lite copy, sized through its schema.
public class LegacyProtoMessage {
    public int serializedSize(LegacyProtoSchema schema) {
        return schema.getSerializedSize(this);
    }
}
