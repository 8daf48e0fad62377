/*
 * A Service whose onBind returns null, so any bindService call to it receives no binder.
 */
package com.google.android.datatransport.runtime.backends;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for the service whose meta-data lists the transport backends; it binds nothing. */
public class TransportBackendDiscovery extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
