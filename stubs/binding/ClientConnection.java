package binding;

import android.content.Context;

import java.util.Set;

import common.ResolutionInfo;

/** Stand-in for Google Play services internals (an outside program): only what TaskRunner calls. */
public class ClientConnection {
    public Object manager;
    public Object apiKey;
    public boolean resolved;
    public Object client;
    public Object accountAccessor;
    public Set scopes;
    public ResolutionInfo failure;
    public Context context;

    public void onFailure(ResolutionInfo result) {
        failure = result;
    }

    public void initialize(Context context) {
        this.context = context;
    }
}
