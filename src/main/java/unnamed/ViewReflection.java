package unnamed;

import java.lang.reflect.Field;

/** A View field looked up by reflection, kept once found. */
public final class ViewReflection {
    public static Field cachedField;
}
