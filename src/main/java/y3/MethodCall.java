/*
 * argument looks the key up only when arguments is a Map. For any other value, null included,
 * every key reads as null.
 */
package y3;

import java.util.Map;

/** A platform-channel method call: method is the method name, argument(key) reads one argument. */
public class MethodCall {
    public final Object method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public Object argument(String key) {
        return arguments instanceof Map ? ((Map<?, ?>) arguments).get(key) : null;
    }
}
