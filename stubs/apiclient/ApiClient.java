package apiclient;

import java.util.Collections;
import java.util.Set;

import common.AccountAccessor;

/** Stand-in for Google Play services internals (an outside program): only what TaskRunner calls. */
public class ApiClient {
    public boolean connected;

    public boolean isConnected() {
        return connected;
    }

    public void getRemoteService(AccountAccessor accessor, Set scopes) {
        connected = true;
    }

    public Set defaultScopes() {
        return Collections.emptySet();
    }

    public void disconnect(String reason) {
        connected = false;
    }

    public void disconnect() {
        connected = false;
    }
}
