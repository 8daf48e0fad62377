package O;

/** Receives a request's result on the handler thread (androidx core Consumer). */
public interface e_2 extends androidx.core.util.Consumer<Object> {
}
