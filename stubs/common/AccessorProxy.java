package common;

import android.os.IBinder;

/** Stand-in for Google Play services internals (an outside program): only what TaskRunner calls. */
public final class AccessorProxy implements AccountAccessor {
    public final IBinder remote;
    public final String descriptor;
    public final int transactionCode;

    public AccessorProxy(IBinder remote, String descriptor, int transactionCode) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.transactionCode = transactionCode;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
