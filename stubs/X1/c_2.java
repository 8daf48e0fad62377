package X1;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public enum c_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
