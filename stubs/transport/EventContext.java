package transport;

import X1.Priority;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public final class EventContext {
    public final String backendName;
    public final Priority priority;

    public EventContext(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public EventContext create(Priority priority) {
        return new EventContext(backendName, priority);
    }
}
