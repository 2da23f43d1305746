/*
 * Protocol-buffer lite message holding an int bit field and two booleans; a default instance is
 * registered with ProtoLiteBase when the class loads. dispatchMethod answers numbered requests
 * with a new instance, a builder, the default instance, message info built from the default
 * instance, or the byte 1. Any other code throws NullPointerException.
 */
package unnamed;

public final class ProtoMessageFlagsA extends
    ProtoLiteBase {
  private static final ProtoMessageFlagsA
      DEFAULT_INSTANCE;
  private int bitField0_;
  private boolean enabled_;
  private boolean visible_;

  static {
    ProtoMessageFlagsA defaultInstance = new ProtoMessageFlagsA();
    DEFAULT_INSTANCE = defaultInstance;
    ProtoLiteBase.registerDefaultInstance(ProtoMessageFlagsA.class, defaultInstance);
  }

  @Override
  public final Object dispatchMethod(
      int op) {
    switch (op) {
      case 4:
        return new ProtoMessageFlagsA();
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
