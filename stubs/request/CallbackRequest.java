package request;

import android.os.IBinder;

import common.ResolutionInfo;

/** Stand-in for Play services' ResolveAccountResponse: the account accessor binder and the connection result. */
public final class CallbackRequest {
    public final int versionCode;
    public final IBinder binder;
    public final ResolutionInfo status;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public CallbackRequest(int versionCode, IBinder binder, ResolutionInfo status, boolean firstFlag, boolean secondFlag) {
        this.versionCode = versionCode;
        this.binder = binder;
        this.status = status;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }
}
