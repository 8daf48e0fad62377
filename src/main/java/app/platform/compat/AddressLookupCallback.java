/*
 * Redeclares GeocodeCallback's two calls, so a receiver of this kind can be passed wherever a
 * GeocodeCallback is expected.
 */
package app.platform.compat;

import android.location.Address;

import java.util.List;

/** The second kind of geocoder receiver (type 1 of GeocodeListenerAdapter). */
public interface AddressLookupCallback extends GeocodeCallback {
    void onGeocode(List<Address> addresses);

    void onError(String errorMessage);
}
