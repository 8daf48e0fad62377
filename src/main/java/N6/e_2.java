package N6;

import java.lang.reflect.Type;

/** Adapts a call into the form a service method returns; d() is the response type. */
public interface e_2 {
    Type d();

    Object f(v_2 call);
}
