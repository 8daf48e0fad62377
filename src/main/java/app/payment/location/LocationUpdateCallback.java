/*
 * Bridges a status-only reply to a task: onResult completes the TaskCompletionSource with the
 * reply's status and a null value, and onCancel releases the LocationServiceClient instead of
 * completing the task.
 */
package app.payment.location;

import app.checkout.ResultFactory;

import tasks.TaskCompletionSource;

public final class LocationUpdateCallback extends MessageLogger {
    public final LocationServiceClient client;
    public final TaskCompletionSource callback;

    public LocationUpdateCallback(TaskCompletionSource callback, LocationServiceClient client) {
        this.callback = callback;
        this.client = client;
    }

    @Override
    public final void onResult(StatusHolder result) {
        ResultFactory.completeTask(result.status, null, this.callback);
    }

    @Override
    public final void onCancel() {
        this.client.release();
    }
}
