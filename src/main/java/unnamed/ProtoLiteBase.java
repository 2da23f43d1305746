/*
 * Subclasses register their default instance in a shared concurrent map keyed by class, and answer
 * numbered requests through dispatchMethod. Registering the same class again replaces the earlier
 * instance.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Base of the protobuf-lite messages: the default-instance registry and the dynamic method
// (1 initialised, 3 message info, 4 new instance, 5 builder, 6 default instance).
public abstract class ProtoLiteBase {
    public static final Map<Class<?>, ProtoLiteBase> defaultInstances = new ConcurrentHashMap<>();

    public static <T extends ProtoLiteBase> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    public abstract Object dispatchMethod(int op);

    public int serializedSize(ProtoSchema schema) {
        // Sizing is left to the given schema, which receives this message.
        return schema.getSerializedSize(this);
    }
}
