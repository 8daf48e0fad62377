package client;

import android.content.Context;

import apis.CustomTabsRequest;
import remote.ListenerKey;
import tasks.PendingResult;
import tasks.TaskCompletionSource;

/** Stand-in for Play services location internals (an outside library part): only what the code calls. */
public class ApiClient {
    public final Context context;
    public final CustomTabsRequest api;

    public ApiClient(Context context, CustomTabsRequest api, OptionsSpec options, ClientSettings settings) {
        this.context = context;
        this.api = api;
    }

    // Unregisters the listener under key; there is no location service here, so nothing was registered.
    public PendingResult callWithListener(ListenerKey key, int methodKey) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setResult(Boolean.FALSE);
        return new PendingResult(source);
    }
}
