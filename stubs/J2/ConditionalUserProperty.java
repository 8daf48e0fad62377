package J2;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class ConditionalUserProperty {
    public UserProperty q;
}
