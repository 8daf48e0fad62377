/*
 * Build a call with obtainParcel, which writes the descriptor as the interface token, fill in the
 * arguments, then pass it to transact. Calls are one-way: no reply parcel is read, and transact
 * returns without waiting for the service.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of an AIDL interface: writes the interface token and sends one-way calls to the remote binder. */
public class BaseProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public BaseProxy(IBinder remote, String descriptor, int code) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public void transact(Parcel data, int code) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // The data parcel is recycled even when transact throws, so the caller must not reuse
            // it afterwards.
            data.recycle();
        }
    }
}
