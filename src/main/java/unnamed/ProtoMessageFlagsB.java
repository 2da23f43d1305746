/*
 * Protocol-buffer lite message with an int bit field and two boolean fields, whose default
 * instance is registered with ProtoLiteBase at class load. For each numbered request,
 * dispatchMethod returns a new message, a builder over the default instance, the default instance
 * itself, message info, or the byte 1. Unknown codes raise NullPointerException.
 */
package unnamed;

public final class ProtoMessageFlagsB extends
    ProtoLiteBase {
  private static final ProtoMessageFlagsB
      DEFAULT_INSTANCE;
  private int bitField0_;
  private boolean enabled_;
  private boolean visible_;

  static {
    ProtoMessageFlagsB defaultInstance = new ProtoMessageFlagsB();
    DEFAULT_INSTANCE = defaultInstance;
    ProtoLiteBase.registerDefaultInstance(ProtoMessageFlagsB.class, defaultInstance);
  }

  @Override
  public final Object dispatchMethod(
      int op) {
    switch (op) {
      case 4:
        return new ProtoMessageFlagsB();
      case 5:
        return new LiteMessageBuilder(DEFAULT_INSTANCE);
      case 6:
        return DEFAULT_INSTANCE;
      case 3:
        Object[] objects = new Object[] {
            "",
            "",
            "",
        };
        String info = "";
        return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
      case 1:
        return (byte) 1;
      default:
        throw null;
    }
  }
}
