package N6;

/** Converts a response body into a value. */
public interface k_2 {
    Object o(Object body);
}
