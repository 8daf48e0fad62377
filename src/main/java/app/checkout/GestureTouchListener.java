package app.checkout;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.gesture.GestureHolder;
import kotlin.jvm.internal.Intrinsics;
import input.ClickTracker;

/**
 * Kind 0 passes touches to the holder's GestureDetector and returns its verdict. Any other kind
 * tracks taps on a ClickTracker and never consumes the event.
 */
public final class GestureTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public GestureTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final boolean onTouch(View view, MotionEvent e) {
        switch (this.kind) {
            case 0:
                GestureHolder gestureHolder = (GestureHolder) this.target;
                Intrinsics.checkNotNull(gestureHolder, "$gestureDetector");
                return ((GestureDetector) gestureHolder.detector).onTouchEvent(e);
            default:
                ClickTracker clickTracker = (ClickTracker) this.target;
                clickTracker.getClass();
                // An up within 0 to 300 ms of the last tap keeps
                // tappedRecently set. For example, last 1000 and now 1250 gives 250, which is
                // within the window. A negative gap counts as outside and resets the flag before
                // handleTap.
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    long elapsed = System.currentTimeMillis() - clickTracker.lastTapTime;
                    boolean withinWindow = false;
                    if (elapsed >= 0 && elapsed <= 300) {
                        withinWindow = true;
                    }
                    if (!withinWindow) {
                        clickTracker.tappedRecently = false;
                    }
                    clickTracker.handleTap();
                    clickTracker.tappedRecently = true;
                    clickTracker.lastTapTime = System.currentTimeMillis();
                }
                return false;
        }
    }
}
