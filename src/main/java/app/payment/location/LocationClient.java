/*
 * API client for location services: locationApi describes the service by its name with a builder
 * and holder, and registerListener starts a listener-bound call whose pending result completes
 * through a fixed callback.
 */
package app.payment.location;

import contact.task.PaymentCallback;

import android.content.Context;

import apis.CustomTabsRequest;
import client.ApiClient;
import client.ClientSettings;
import client.OptionsSpec;
import listeners.ContextHolder;
import listeners.LocationListener;
import preconditions.Preconditions;
import remote.ListenerKey;
import tasks.PendingResult;

public final class LocationClient extends ApiClient {
    public static final CustomTabsRequest locationApi = new CustomTabsRequest("LocationServices.API", new SignInOptionsBuilder(0), new ContextHolder(19));

    public LocationClient(Context context, CustomTabsRequest api, OptionsSpec options, ClientSettings settings) {
        super(context, api, options, settings);
    }

    /**
     * Rejects a null listener, keys it by the listener plus the simple name LocationListener, and
     * passes 2418 to callWithListener. The completion is attached with DirectExecutor, which runs
     * it on the thread that calls execute.
     */
    public final PendingResult registerListener(LocationListener listener) {
        String simpleName = LocationListener.class.getSimpleName();
        Preconditions.checkNotNull(listener, "Listener must not be null");
        Preconditions.checkNotEmpty(simpleName, "Listener type must not be empty");
        return callWithListener(new ListenerKey(listener, simpleName), 2418).addCompletion(DirectExecutor.INSTANCE, PaymentCallback.INSTANCE);
    }
}
