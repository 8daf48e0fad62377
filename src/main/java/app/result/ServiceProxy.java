/*
 * Client-side binder proxy for the result service interface; all arguments go unchanged to the
 * base proxy.
 */
package app.result;

import android.os.IBinder;

import binder.BaseProxy;

public final class ServiceProxy extends BaseProxy implements ResultService {
    public ServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
