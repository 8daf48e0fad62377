package transportevent;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public class EventContext {
    public String backendName;
}
