/*
 * Binder stub that receives replies from the location service and completes a
 * TaskCompletionSource. kind picks both the interface descriptor given to BaseStub and how
 * dispatchTransaction parses the parcel. Only transaction code 1 is handled, and any other code
 * returns false.
 */
package app.payment.location;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import app.result.ResultHolder;
import app.result.StatusResult;
import app.checkout.ResultFactory;

import binder.BaseStub;
import tasks.TaskCompletionSource;

public final class LocationSettingsCallback extends BaseStub {
    public final TaskCompletionSource callback;
    public final int kind;

    public LocationSettingsCallback(int kind, TaskCompletionSource callback) {
        // kind 1 uses the status-callback descriptor; every other kind, including 0, uses the
        // settings-callbacks descriptor.
        super(kind == 1 ? "com.google.android.gms.location.internal.ILocationStatusCallback" : "com.google.android.gms.location.internal.ISettingsCallbacks", 2);
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final boolean dispatchTransaction(Parcel data, int what) {
        switch (this.kind) {
            case 0:
                if (what != 1) {
                    return false;
                }
                // The StatusResult's own status decides how the task completes, and the whole
                // result, wrapped in a ResultHolder, is the task value.
                StatusResult statusResult = (StatusResult) ParcelCodec.readTyped(data, StatusResult.CREATOR);
                ParcelCodec.finishRead(data);
                Status status = statusResult.status;
                ResultHolder response = new ResultHolder();
                response.result = statusResult;
                ResultFactory.completeTask(status, response, this.callback);
                return true;
            default:
                if (what != 1) {
                    return false;
                }
                // Parcel reads are positional, so Status must be read before Location, in the
                // order they were written.
                Status status2 = (Status) ParcelCodec.readTyped(data, Status.CREATOR);
                Location location = (Location) ParcelCodec.readTyped(data, Location.CREATOR);
                ParcelCodec.finishRead(data);
                ResultFactory.completeTask(status2, location, this.callback);
                return true;
        }
    }
}
