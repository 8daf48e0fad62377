package remote;

/** Stand-in for Play services location internals (an outside library part): only what the code calls. */
public interface RemoteCall {
    void accept(Object client, Object source);
}
