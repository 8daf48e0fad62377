/*
 * Builds an empty EnumSet from the first type argument of a parameterized type.
 */
package action;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

import typeutil.ObjectFactory;

/** Gson's constructor for an EnumSet (kind 20) of the element type in type. */
public final class EnumSetFactory implements ObjectFactory {
    public final int kind;
    public final Type type;

    public EnumSetFactory(int kind, Type type) {
        this.kind = kind;
        this.type = type;
    }

    @Override
    public Object construct() {
        if (type instanceof ParameterizedType) {
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            // Only a plain Class element works: EnumSet<Color> gives EnumSet.noneOf(Color.class).
            // A raw EnumSet, a wildcard or a type-variable argument reaches the JsonIOException
            // instead.
            if (element instanceof Class) {
                return EnumSet.noneOf((Class) element);
            }
        }
        throw new com.google.gson.JsonIOException("Invalid EnumSet type: " + type);
    }
}
