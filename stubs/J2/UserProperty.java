package J2;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class UserProperty {
    public String p;
    public Object value;

    public Object a() {
        return value;
    }
}
