/*
 * Lite protobuf-style message with three int fields. A default instance is created and registered
 * with the base class at class load. dispatchMethod answers numbered requests from that base.
 */
package unnamed;

public final class ProtoMessage extends ProtoLiteBase {
    private static final ProtoMessage DEFAULT_INSTANCE;

    private int firstValue_;
    private int secondValue_;
    private int thirdValue_;

    @Override
    public final Object dispatchMethod(int i) {
        // Codes are shifted by one: 1 returns byte 1, 3 returns message info built on the default
        // instance, 4 a new instance, 5 a builder, 6 the default instance, and anything else,
        // including 2, throws a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifiers.SECOND_FIELD, "", EnumVerifiers.THIRD_FIELD});
            case 3:
                return new ProtoMessage();
            case 4:
                return new LiteMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        ProtoMessage fieldInfo = new ProtoMessage();
        DEFAULT_INSTANCE = fieldInfo;

        // Registration happens during class initialization, so the default instance exists before
        // any lookup by class.
        ProtoLiteBase.registerDefaultInstance(ProtoMessage.class, fieldInfo);
    }
}
