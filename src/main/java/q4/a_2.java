package q4;

/** Holds the context a transport-backend registry or a file-load listener works with. */
public class a_2 {
    public Object p;

    public a_2(Object context) {
        this.p = context;
    }
}
