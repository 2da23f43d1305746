/*
 * Keeps the default instance and asks it, through dispatchMethod(4), for a fresh instance to fill.
 */
package unnamed;

// Builder of a lite message: holds the default instance and a new instance to fill.
public final class LiteMessageBuilder {
    public final ProtoLiteBase defaultInstance;
    public final ProtoLiteBase instance;

    public LiteMessageBuilder(ProtoLiteBase defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (ProtoLiteBase) defaultInstance.dispatchMethod(4);
    }
}
