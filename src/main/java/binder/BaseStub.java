/*
 * Registers itself under the descriptor so that in-process lookups get this object directly, then
 * routes every incoming call through onTransact.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of an AIDL interface: checks the interface token of an incoming call and hands
 * the call to dispatchTransaction.
 */
public abstract class BaseStub extends Binder implements IInterface {
    private final String descriptor;

    public BaseStub(String descriptor, int code) {
        this.descriptor = descriptor;
        if (descriptor != null) {
            attachInterface(this, descriptor);
        }
    }

    public abstract boolean dispatchTransaction(Parcel data, int code);

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above FIRST_CALL_TRANSACTION + 0xFFFFFF, which include the framework's system
        // codes such as ping and dump, go to Binder's default handling.
        if (code > FIRST_CALL_TRANSACTION + 0xFFFFFF) {
            return super.onTransact(code, data, reply, flags);
        }
        if (descriptor != null) {
            // Throws SecurityException when the caller wrote a different interface token.
            data.enforceInterface(descriptor);
        }
        return dispatchTransaction(data, code);
    }
}
