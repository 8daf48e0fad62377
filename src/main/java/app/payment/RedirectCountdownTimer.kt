/*
 * Runs a one-second countdown in one of two modes chosen by the constructor. The first is a fixed
 * 30-second redirect wait that writes 00:SS into a label and closes the activity on timeout. The
 * second is a QR payment timer of caller-given length that writes minutes and seconds. In both
 * modes the count lives in a Ref object supplied by the caller and drops by one on each tick, so
 * the caller shares the same count. Both modes show a toast when time runs out.
 */
package app.payment

import com.sabpaisa.gateway.android.sdk.R
import android.os.CountDownTimer
import android.widget.TextView
import android.widget.Toast
import app.checkout.QrCodeFragment
import com.sabpaisa.gateway.android.sdk.activity.RedirectingActivity
import java.io.Serializable
import kotlin.jvm.internal.Ref

class RedirectCountdownTimer : CountDownTimer {
    /**
     * mode is 0 for the redirect constructor and 1 for the QR constructor; it decides how host and
     * state are cast.
     */
    @JvmField
    val mode: Int
    @JvmField
    val label: TextView?
    @JvmField
    val host: Any
    @JvmField
    val state: Serializable

    /**
     * The counter is shown first and then decremented, so it should start at the seconds
     * remaining, for example 30 to match the 30000 ms length.
     */
    constructor(label: TextView?, activity: RedirectingActivity, counter: Ref.IntRef) : super(30000L, 1000L) {
        mode = 0
        this.label = label
        host = activity
        state = counter
    }

    /**
     * remaining counts seconds while millis sets the timer length. For example, remaining 125 is
     * shown as 2 minutes and 5 seconds through twoDigit.
     */
    constructor(label: TextView?, fragment: QrCodeFragment, remaining: Ref.LongRef, millis: Long) : super(millis, 1000L) {
        mode = 1
        this.label = label
        host = fragment
        state = remaining
    }

    override fun onTick(millisUntilFinished: Long) {
        when (mode) {
            0 -> {
                val counter = state as Ref.IntRef
                val seconds = counter.element
                val activity = host as RedirectingActivity
                val s = "00:" + activity.twoDigit(seconds) + " " + activity.getString(R.string.redirect_seconds)
                label!!.setText(s)
                counter.element--
            }
            else -> {
                val remaining = state as Ref.LongRef
                // A null label skips the display, but the count still drops.
                label?.let { tv ->
                    val fragment = host as QrCodeFragment
                    // minutes and seconds left
                    val s: String =
                        (fragment.hostActivity() as PaymentActivity).twoDigit(remaining.element.toInt() / 60) +
                                ":" +
                                (fragment.hostActivity() as PaymentActivity).twoDigit(remaining.element.toInt() % 60)
                    tv.setText(s)
                }
                remaining.element -= 1
            }
        }
    }

    override fun onFinish() {
        when (mode) {
            0 -> {
                (host as RedirectingActivity).apply {
                    Toast.makeText(
                        this,
                        "Something Went Wrong. Please try again.",
                        Toast.LENGTH_LONG
                    ).show()
                    // The redirect screen closes right after the toast.
                    finish()
                }
            }
            else -> {
                // In the QR mode only the toast appears; the fragment stays open.
                Toast.makeText(
                    (host as QrCodeFragment).hostActivity(),
                    "Something Went Wrong. Please try again.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
