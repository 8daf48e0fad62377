package holder;

/** Stand-in for Play services location internals (an outside library part): only what the code calls. */
public final class ListenerHolder {
    public Object listener;
    public Object key;
}
