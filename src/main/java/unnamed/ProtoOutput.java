/*
 * Writes protobuf wire data into a byte array the caller supplies, through CodedOutputStream. Each
 * write turns the checked IOException into an UncheckedIOException, so writers need not declare
 * it.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.UncheckedIOException;

// Protobuf output over a byte array, encoded by protobuf-javalite's CodedOutputStream; its writer is a Dispatcher (kind 29).
public final class ProtoOutput {
    public final CodedOutputStream output;
    /**
     * The constructor does not set it, so it stays null until assigned from outside.
     */
    public Dispatcher writerAdapter;

    public ProtoOutput(byte[] buffer) {
        this.output = CodedOutputStream.newInstance(buffer);
    }

    public void writeTag(int fieldNumber, int wireType) {
        try {
            // Field number and wire type go out as one varint key, (field << 3) | type, so field 1
            // with wire type 2 is written as 10.
            output.writeTag(fieldNumber, wireType);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeVarint32(int value) {
        try {
            // Encodes the value as an unsigned varint, so a negative int takes the full five
            // bytes.
            output.writeUInt32NoTag(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
