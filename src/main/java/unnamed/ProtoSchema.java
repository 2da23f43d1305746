/*
 * Contract a message schema fulfils: report a message's encoded size, then write its fields
 * through a writer.
 */
package unnamed;

// Schema of a lite message: its serialized size and writing its body through a writer (Dispatcher kind 29).
public interface ProtoSchema {
    int getSerializedSize(Object message);

    void writeTo(Object message, Dispatcher writer);
}
