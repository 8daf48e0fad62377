/*
 * Passes binder, descriptor and int straight to BaseProxy.
 */
package app.payment.location;

import android.os.IBinder;

import binder.BaseProxy;

public final class ProxyBinder extends BaseProxy {
    public ProxyBinder(IBinder b, String d, int m) { super(b, d, m); }
}
