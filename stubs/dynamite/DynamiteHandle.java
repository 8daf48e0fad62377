package dynamite;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class DynamiteHandle {
    public Object delegate;
}
