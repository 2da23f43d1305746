/*
 * Holds what a lite message's schema is built from: the message's default instance, its info
 * string, and the objects that string refers to.
 */
package unnamed;

// Message info of a lite message: its default instance, the info string and the objects it names.
public final class ProtoMessageInfo {
    public final ProtoLiteBase defaultInstance;
    public final String info;
    public final Object[] objects;

    public ProtoMessageInfo(ProtoLiteBase defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
