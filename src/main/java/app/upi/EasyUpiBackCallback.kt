/*
 * On ON_DESTROY it clears MessageLogger.logger and removes itself from that lifecycle, so it acts
 * only once; every other event is ignored.
 */
package app.upi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.checkout.MessageLogger

/** Drops the UPI result listener when the activity that set it is destroyed. */
class EasyUpiBackCallback : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            MessageLogger.logger = null
            source.lifecycle.removeObserver(this)
        }
    }
}
