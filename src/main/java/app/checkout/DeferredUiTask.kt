package app.checkout

import app.payment.PaymentActivity

/** Opcode 0 re-posts this task on the UI thread as opcode 1, which hands the payment result to the host activity. */
public class DeferredUiTask(val fragment: UpiModeFragment, val opcode: Int) : Runnable {

	override fun run() {
		if (this.opcode != 0) {
			val host = this.fragment.activity as PaymentActivity
			host.handlePaymentResult(host, host.paymentDetails, null)

		} else {
			// If the fragment is already detached, activity is null and nothing gets posted.
			this.fragment.activity?.runOnUiThread(DeferredUiTask(this.fragment, 1))

		}

	}

}
