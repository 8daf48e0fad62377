package J2;

import android.os.Bundle;
import android.os.RemoteException;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public interface MeasurementServiceApi {
    String n(AppMetadata appInfo) throws RemoteException;

    void e_3(AppMetadata appInfo, Bundle parameters) throws RemoteException;
}
