/*
 * A message type with a bit field and two nested flag messages, whose shared default instance is
 * created and registered when the class loads.
 */
package unnamed;

public final class ProtoMessage2 extends ProtoLiteBase {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    private ProtoMessageFlagsA options;
    private ProtoMessageFlagsB settings;

    static {
        ProtoMessage2 protoMessage2 = new ProtoMessage2();
        DEFAULT_INSTANCE = protoMessage2;
        ProtoLiteBase.registerDefaultInstance(ProtoMessage2.class, protoMessage2);
    }

    @Override
    public final Object dispatchMethod(int i) {
        int method = i - 1;
        if (method != 0) {
            if (method != 2) {
                if (method != 3) {
                    if (method != 4) {
                        if (method != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new LiteMessageBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoMessage2();
            }
            Object[] objArr = {"", "", ""};
            ProtoMessage2 defaultInstance = DEFAULT_INSTANCE;
            return new ProtoMessageInfo(defaultInstance, "", objArr);
        }
        return (byte) 1;
    }
}
