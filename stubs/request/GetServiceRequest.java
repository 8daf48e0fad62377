package request;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.api.Scope;

import common.FeatureInfo2;

/** Stand-in for Play services' GetServiceRequest, the request sent to bind a Play services API. */
public final class GetServiceRequest {
    public static final Scope[] DEFAULT_SCOPES = new Scope[0];
    public static final FeatureInfo2[] DEFAULT_FEATURES = new FeatureInfo2[0];
    public final int apiVersion;
    public final int capabilities;
    public final int minVersion;
    public final String packageName;
    public final IBinder callbackBinder;
    public final Scope[] scopes;
    public final Bundle extras;
    public final Account account;
    public final FeatureInfo2[] features;
    public final FeatureInfo2[] optionalFeatures;
    public final boolean requireAuth;
    public final int sessionId;
    public final boolean allowOffline;
    public final String pendingToken;

    public GetServiceRequest(int apiVersion, int capabilities, int minVersion, String packageName, IBinder callbackBinder,
            Scope[] scopes, Bundle extras, Account account, FeatureInfo2[] features, FeatureInfo2[] optionalFeatures,
            boolean requireAuth, int sessionId, boolean allowOffline, String pendingToken) {
        // Stores nulls as given; Play services' GetServiceRequest swaps null scopes, extras and
        // feature arrays for the empty defaults above.
        this.apiVersion = apiVersion;
        this.capabilities = capabilities;
        this.minVersion = minVersion;
        this.packageName = packageName;
        this.callbackBinder = callbackBinder;
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.features = features;
        this.optionalFeatures = optionalFeatures;
        this.requireAuth = requireAuth;
        this.sessionId = sessionId;
        this.allowOffline = allowOffline;
        this.pendingToken = pendingToken;
    }
}
