package transport;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public final class EventHub {
    private static final EventHub INSTANCE = new EventHub();
    public final Dispatcher dispatcher = new Dispatcher();

    public static EventHub get() {
        return INSTANCE;
    }

    public static final class Dispatcher {
        public final List<EventContext> dispatched = new ArrayList<>();

        public void dispatch(EventContext context, int attempt) {
            dispatched.add(context);
        }
    }
}
