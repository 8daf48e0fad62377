package transport;

import X1.c_2;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public final class EventContext {
    public final String backendName;
    public final c_2 priority;

    public EventContext(String backendName, c_2 priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public EventContext create(c_2 priority) {
        return new EventContext(backendName, priority);
    }
}
