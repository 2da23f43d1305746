/*
 * Plain JUnit tests of the lite protobuf message classes and of the Dispatcher writers. The first
 * calls each message's dispatchMethod with every operation code and checks what comes back. The
 * second writes one embedded message through both output types and decodes the bytes with
 * CodedInputStream. It also checks that a buffer too small for the message makes each writer
 * throw.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import org.junit.Test;

public class ProtoMessagesTest {
    @Test
    public void messagesAnswerTheirCodes() {
        for (ProtoLiteBase m : new ProtoLiteBase[]{new ProtoMessage(), new ProtoMessage2(), new ProtoMessageFlagsA(), new ProtoMessageFlagsB()}) {
            // Code 6 returns the instance registered for this class in defaultInstances, which the
            // later codes are compared against.
            Object def = m.dispatchMethod(6);
            assertSame(ProtoLiteBase.defaultInstances.get(m.getClass()), def);
            assertEquals((byte) 1, m.dispatchMethod(1));
            assertSame(def, ((ProtoMessageInfo) m.dispatchMethod(3)).defaultInstance);
            Object fresh = m.dispatchMethod(4);
            assertTrue(fresh != def && fresh.getClass() == m.getClass());
            LiteMessageBuilder b = (LiteMessageBuilder) m.dispatchMethod(5);
            assertSame(def, b.defaultInstance);
            assertTrue(b.instance != def && b.instance.getClass() == m.getClass());
            // Codes 0, 2 and 7 throw NullPointerException when called with only the code.
            for (int op : new int[]{0, 2, 7}) assertThrows(NullPointerException.class, () -> m.dispatchMethod(op));
        }
    }

    static CodedOutputStream out(Dispatcher w) {
        // Picks the CodedOutputStream from whichever output class the dispatcher wraps.
        return w.target instanceof ProtoOutput ? ((ProtoOutput) w.target).output : ((LegacyProtoOutput) w.target).output;
    }

    static class Body implements ProtoSchema, LegacyProtoSchema {
        /**
         * Field 1 with value 150 takes a one-byte tag (8) and a two-byte varint, 3 bytes in total,
         * which matches what writeTo emits.
         */
        public int getSerializedSize(Object m) { return CodedOutputStream.computeInt32Size(1, 150); }
        public void writeTo(Object m, Dispatcher w) {
            try { out(w).writeInt32(1, 150); } catch (IOException e) { throw new UncheckedIOException(e); }
        }
    }

    @Test
    public void writersWriteAMessageField() throws Exception {
        byte[] a = new byte[16], b = new byte[16];
        ProtoOutput po = new ProtoOutput(a);
        LegacyProtoOutput lo = new LegacyProtoOutput(b);
        new Dispatcher(po).writeMessage(5, new ProtoMessageFlagsA(), new Body());
        new Dispatcher(lo).writeMessageWithSchema(5, new LegacyProtoMessage(), new Body());
        for (byte[] buf : new byte[][]{a, b}) {
            // Tag 42 is field 5 with wire type 2 (5 << 3 | 2), then length 3, tag 8 and the value
            // 150; the 2 header bytes plus 3 body bytes fill exactly the 5 bytes read.
            CodedInputStream in = CodedInputStream.newInstance(buf, 0, 5);
            assertEquals(42, in.readTag());
            assertEquals(3, in.readRawVarint32());
            assertEquals(8, in.readTag());
            assertEquals(150, in.readInt32());
            assertTrue(in.isAtEnd());
        }
        // A one-byte buffer cannot hold the 5 bytes: the ProtoOutput path fails with
        // UncheckedIOException and the legacy path with LegacyProtoException.
        assertThrows(UncheckedIOException.class, () -> new Dispatcher(new ProtoOutput(new byte[1])).writeMessage(5, new ProtoMessage(), new Body()));
        assertThrows(LegacyProtoException.class, () -> new Dispatcher(new LegacyProtoOutput(new byte[1])).writeMessageWithSchema(5, new LegacyProtoMessage(), new Body()));
    }
}
