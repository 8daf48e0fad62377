/*
 * Ticks each second, storing the whole seconds left in the shared holder, and runs DeferredUiTask
 * kind 0 when time is up; the total length is read from the holder once, at construction.
 */
package app.checkout

import android.os.CountDownTimer
import kotlin.jvm.internal.Ref

/**
 * How long the payer has to finish in the UPI app (seconds in the holder): when it runs out, the
 * payment ends without a result.
 */
class RedirectTimer(val seconds: Ref.IntRef, val fragment: UpiModeFragment) :
    CountDownTimer(seconds.element * 1000L, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Division floors: 4500 ms left stores 4.
        seconds.element = (millisUntilFinished / 1000).toInt()
    }

    override fun onFinish() {
        DeferredUiTask(fragment, 0).run()
    }
}
