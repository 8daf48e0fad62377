package api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for Google Play services internals (an outside program): only what TaskRunner calls. */
public final class ApiManager {
    public final Map<ApiKey, ApiClientEntry> clients = new ConcurrentHashMap<>();
}
