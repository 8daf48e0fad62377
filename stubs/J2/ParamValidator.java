package J2;

import android.os.Bundle;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class ParamValidator {
    /** Accepts the value types a bundle parameter may hold, else null. */
    public Object l0(Object value, String name) {
        return (value instanceof String || value instanceof Long || value instanceof Double
                || value instanceof Boolean || value instanceof Integer) ? value : null;
    }

    public void M(Bundle bundle, String key, Object value) {
        if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else {
            bundle.putString(key, String.valueOf(value));
        }
    }
}
