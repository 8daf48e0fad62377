package y3;

import java.util.Map;

/** A platform-channel method call: p is the method name, b(key) reads one argument. */
public class k_2 {
    public final Object p;
    public final Object arguments;

    public k_2(String method, Object arguments) {
        this.p = method;
        this.arguments = arguments;
    }

    public Object b(String key) {
        return arguments instanceof Map ? ((Map<?, ?>) arguments).get(key) : null;
    }
}
