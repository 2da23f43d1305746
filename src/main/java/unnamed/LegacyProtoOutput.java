/*
 * Writes tags and unsigned varints into a byte array owned by the caller. Each IOException becomes
 * a LegacyProtoException, so callers catch one type. Running past the end of the array also ends
 * up as that exception, because CodedOutputStream reports lack of space as an IOException.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

// Legacy protobuf output over a byte array, encoded by protobuf-javalite's CodedOutputStream; its writer is a Dispatcher (kind 28).
public final class LegacyProtoOutput {
    public final CodedOutputStream output;
    public Dispatcher writerAdapter;

    public LegacyProtoOutput(byte[] buffer) {
        this.output = CodedOutputStream.newInstance(buffer);
    }

    public void writeTag(int fieldNumber, int wireType) throws LegacyProtoException {
        try {
            output.writeTag(fieldNumber, wireType);
        } catch (IOException e) {
            throw new LegacyProtoException(e);
        }
    }

    public void writeVarint32(int value) throws LegacyProtoException {
        try {
            // No field number is written here, so the value belongs after a writeTag call for its
            // field.
            output.writeUInt32NoTag(value);
        } catch (IOException e) {
            throw new LegacyProtoException(e);
        }
    }
}
