/*
 * Gesture listener that, on every single tap up, checks the event is not null, passes its EditText
 * to the stored callback, and returns false, so the tap is not reported as consumed. The callback
 * receives the same EditText given at construction on each tap.
 */
package app.checkout;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
    public final EditText editText;
    public final Lambda<Object> callback;

    public SingleTapListener(Function1<Object, Object> callback, EditText editText) {
        this.callback = (Lambda<Object>) callback;
        this.editText = editText;
    }

    public final boolean onSingleTapUp(MotionEvent e) {
        Intrinsics.checkNotNull(e, "e");
        ((Function1<Object, Object>) this.callback).invoke(this.editText);
        return false;
    }
}
