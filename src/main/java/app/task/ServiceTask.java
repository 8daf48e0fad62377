/*
 * Run on the client's worker, it asks the remote service for the conditional user properties
 * matching origin and name for the app. Each constructor fills one of reference and receiver and
 * leaves the other null. With a reference, the result, or null when no service is connected, is
 * set under the reference's lock and one waiting thread is woken; with a receiver, the result goes
 * into its value field.
 */
package app.task;

import com.google.android.gms.internal.measurement.X_2;

import java.util.concurrent.atomic.AtomicReference;

/** Reads conditional user properties from the measurement service into a reference or a receiver. */
public final class ServiceTask implements Runnable {
    public final AppMeasurementImpl client;
    public final AtomicReference reference;
    public final String origin;
    public final String name;
    public final AppInfo appInfo;
    public final X_2 receiver;

    public ServiceTask(AppMeasurementImpl client, AtomicReference reference, String origin, String name, AppInfo appInfo, int kind) {
        this.client = client;
        this.reference = reference;
        this.origin = origin;
        this.name = name;
        this.appInfo = appInfo;
        this.receiver = null;
    }

    public ServiceTask(AppMeasurementImpl client, String origin, String name, AppInfo appInfo, X_2 receiver) {
        this.client = client;
        this.reference = null;
        this.origin = origin;
        this.name = name;
        this.appInfo = appInfo;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        RemoteMeasurementService service = client.service;
        Object result = null;
        if (service == null) {
            client.logger().error.log("Failed to get conditional properties; not connected to service");
        } else {
            result = service.findConditionalProperties(origin, name, appInfo);
            client.onServiceUsed();
        }
        if (reference != null) {
            // Setting and notifying under the same lock means a thread waiting on the reference
            // wakes only once the result is visible to it.
            synchronized (reference) {
                reference.set(result);
                reference.notify();
            }
        } else {
            receiver.value = result;
        }
    }
}
