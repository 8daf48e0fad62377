/*
 * Static helpers over Gson's internal type utilities. canonicalize and getRawType forward
 * unchanged, and validateFilters rejects any non-empty filter list. checkInstantiable reports
 * interfaces and abstract classes as a message instead of throwing.
 */
package typeutil;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.List;

/** Gson's type helpers. */
public final class TypeUtils {
    private TypeUtils() {
    }

    public static Type canonicalize(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    public static Class getRawType(Type type) {
        return $Gson$Types.getRawType(type);
    }

    // Reflection filters are not supported here: any given is refused.
    public static void validateFilters(List filters) {
        // Null and empty lists both pass; a single element is enough to throw.
        if (filters != null && !filters.isEmpty()) {
            throw new UnsupportedOperationException("Reflection access filters are not supported");
        }
    }

    // Why a class can't be instantiated, or null when it can.
    public static String checkInstantiable(Class type) {
        int modifiers = type.getModifiers();
        // Interfaces are tested first because their modifiers also carry the abstract bit; checked
        // later, they would get the abstract-class message.
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + type.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: " + type.getName();
        }
        // Every concrete class returns null here, whatever its constructors look like.
        return null;
    }
}
