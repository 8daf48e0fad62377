package X1;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
