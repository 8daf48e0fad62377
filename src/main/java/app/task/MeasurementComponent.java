/*
 * returnBytes hands a result back by storing the bytes in the receiver's value field.
 */
package app.task;

import com.google.android.gms.internal.measurement.X_2;

/** A part of the measurement client; app is its AppContext. */
public class MeasurementComponent {
    public Object app;

    public void returnBytes(X_2 receiver, byte[] bytes) {
        receiver.value = bytes;
    }
}
