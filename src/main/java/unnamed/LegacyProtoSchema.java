/*
 * Implementations report a message's size and write its body. writeTo may pass on a
 * LegacyProtoException from the output.
 */
package unnamed;

// Schema of a legacy lite message: its serialized size and writing its body through a writer (Dispatcher kind 28).
public interface LegacyProtoSchema {
    int getSerializedSize(Object message);

    void writeTo(Object message, Dispatcher writer) throws LegacyProtoException;
}
