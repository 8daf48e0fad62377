package app.checkout

import android.view.View
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity

/** Opcode 0 clears the input field, any other opcode acts as the back button. */
public class ClickHandler(val fragment: UpiPaymentFragment, val opcode: Int) : View.OnClickListener {

	override fun onClick(v: View) {
		if (this.opcode != 0) {
			(this.fragment.activity as FinalCheckOutPageActivity).onBackPressed()

		} else {
			// Emptying the field fires its text watchers, exactly as typing would.
			this.fragment.upiIdInput?.setText("")

		}

	}

}
