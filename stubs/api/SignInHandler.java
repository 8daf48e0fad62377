package api;

import java.util.Set;

import apiclient.ApiClient;
import binding.ClientConnection;

/** Stand-in for Google Play services internals (an outside program): only what TaskRunner calls. */
public final class SignInHandler {
    public ClientConnection connection;
    public ApiClient signInClient;
    public Set scopes;
}
