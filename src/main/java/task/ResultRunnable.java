/*
 * A SuccessListener that, on onDone, gives the activity its result code and data and then closes
 * it.
 */
package task;

import android.app.Activity;
import android.content.Intent;

import listener.SuccessListener;

/** Returns the payment's result code and data to the merchant app and closes the activity. */
public final class ResultRunnable implements SuccessListener {
    public final Activity activity;
    public final int resultCode;
    public final Intent data;
    public final int variant;

    public ResultRunnable(Activity activity, int resultCode, Intent data, int variant) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.data = data;
        this.variant = variant;
    }

    @Override
    public void onDone() {
        // setResult must come before finish, because the result is delivered to the caller when
        // the activity finishes. data may be null.
        activity.setResult(resultCode, data);
        activity.finish();
    }
}
