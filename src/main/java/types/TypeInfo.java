package types;

import java.lang.reflect.Type;

/** Gson's TypeToken: a type and its raw class. */
public final class TypeInfo {
    public final Type type;
    public final Class rawType;

    public TypeInfo(Type type) {
        this.type = type;
        this.rawType = typeutil.TypeUtils.getRawType(type);
    }
}
