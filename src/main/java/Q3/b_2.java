package Q3;

/** Supplies the transport factory on demand. */
public interface b_2 {
    Object get();
}
