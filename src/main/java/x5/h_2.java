package x5;

/** Answer to a platform-channel method call: a(value) on success, c() when the method is unknown. */
public interface h_2 {
    void a(Object value);

    void c();
}
