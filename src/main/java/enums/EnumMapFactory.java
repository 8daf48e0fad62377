/*
 * Creates an empty EnumMap for a declared type such as EnumMap<Color, V>, taking the key class
 * from the first type argument.
 */
package enums;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;

import typeutil.ObjectFactory;

/** Gson's constructor for an EnumMap of the key type in type. */
public final class EnumMapFactory implements ObjectFactory {
    public final Type type;

    public EnumMapFactory(Type type) {
        this.type = type;
    }

    @Override
    public Object construct() {
        if (type instanceof ParameterizedType) {
            Type key = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (key instanceof Class) {
                return new EnumMap((Class) key);
            }
        }
        // A raw EnumMap, or a key that is not a plain class such as a type variable, ends here.
        throw new com.google.gson.JsonIOException("Invalid EnumMap type: " + type);
    }
}
