/*
 * Adapts the platform Geocoder.GeocodeListener to the app's callback: type 0 forwards results and
 * errors to delegate directly, while any other type first casts delegate to AddressLookupCallback,
 * which throws ClassCastException if it is not one.
 */
package app.platform.compat;

import java.util.List;

public final class GeocodeListenerAdapter implements android.location.Geocoder.GeocodeListener {
    public final int type;
    public final GeocodeCallback delegate;

    public GeocodeListenerAdapter(GeocodeCallback delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public void onGeocode(List<android.location.Address> addresses) {
        if (type == 0) delegate.onGeocode(addresses);
        else ((AddressLookupCallback) delegate).onGeocode(addresses);
    }
    @Override
    public void onError(String errorMessage) {
        if (type == 0) delegate.onError(errorMessage);
        else ((AddressLookupCallback) delegate).onError(errorMessage);
    }
}
