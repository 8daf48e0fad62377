package remote;

/** Stand-in for Play services location internals (an outside library part): only what the code calls. */
public final class ListenerKey {
    public final Object listener;
    public final String type;

    public ListenerKey(Object listener, String type) {
        this.listener = listener;
        this.type = type;
    }
}
