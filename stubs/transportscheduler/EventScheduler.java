package transportscheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger(EventScheduler.class.getName());
    public final Map<String, Object> backendRegistry = new HashMap<>();
    public Object guard;
    public final List<Object> persisted = new ArrayList<>();
}
