/*
 * A mutable wrapper around one object, and the object can be replaced after construction.
 */
package q4;

/** Holds the context a transport-backend registry or a file-load listener works with. */
public class ContextHolder {
    public Object context;

    public ContextHolder(Object context) {
        this.context = context;
    }
}
