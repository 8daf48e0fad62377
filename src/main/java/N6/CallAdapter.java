/*
 * responseType reports the body type, and adapt wraps an OkHttpCall into the form that is
 * returned.
 */
package N6;

import java.lang.reflect.Type;

/** Adapts a call into the form a service method returns. */
public interface CallAdapter {
    Type responseType();

    Object adapt(OkHttpCall call);
}
