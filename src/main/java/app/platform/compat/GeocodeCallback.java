/*
 * A lookup ends either in onGeocode with its addresses or in onError with a message.
 */
package app.platform.compat;

import android.location.Address;

import java.util.List;

/** Receives a geocoder lookup's addresses or its error. */
public interface GeocodeCallback {
    void onGeocode(List<Address> addresses);

    void onError(String errorMessage);
}
