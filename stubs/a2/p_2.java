package a2;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public interface p_2 {
    /** The transport for the named backend with the given encoding and payload transformer. */
    X1.e_2 a(String name, X1.b_2 encoding, D5.e_2 transformer);
}
