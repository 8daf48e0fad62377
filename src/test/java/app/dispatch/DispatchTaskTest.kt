/*
 * Runs DispatchTask inside a real CheckoutPaymentInformationActivity under Robolectric and checks
 * what it does with a UPI intent reply: the loading dialog closes, the reply is stored in
 * UpiModeFragment's static cache under the payable total, and the UPI app options become visible.
 * The activity first shows its payment modes and then a loading dialog, each followed by a
 * main-looper idle. Without those idles the fragment and the dialog would not exist yet when the
 * task runs against them.
 */
package app.dispatch

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import app.checkout.UpiModeFragment
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.activity.CheckoutPaymentInformationActivity
import com.sabpaisa.gateway.android.sdk.models.IntentUPIResponseModel
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.ui.PaymentModeFragment

@RunWith(RobolectricTestRunner::class)
class DispatchTaskTest {
    @Test
    fun upiReplyIsCachedUnderTheTotalAndTheFeeForwardOptionsShow() {
        // Request 500.0 plus donation 50 gives the total 550.0 that the reply is expected to be
        // cached under.
        val details = PaymentDetailsModel(clientName = "Shop", payerName = "Asha", requestAmount = 500.0,
            donationAmount = 50f, activeMapping = ArrayList(), donationList = ArrayList())
        val intent = Intent(RuntimeEnvironment.getApplication(), CheckoutPaymentInformationActivity::class.java)
            .putExtra("client_details", details)
        val activity = Robolectric.buildActivity(CheckoutPaymentInformationActivity::class.java, intent).setup().get()
        activity.showPaymentModes(details)
        shadowOf(getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.sp_fragment_container) as PaymentModeFragment
        val view = fragment.requireView()
        activity.showLoadingDialog()
        shadowOf(getMainLooper()).idle()
        val reply = IntentUPIResponseModel(gpay = "upi://pay?pa=shop@bank")

        DispatchTask(fragment, fragment.paymentDetails, reply, view, 1).run()
        // Work the task posts to the main thread only runs when the looper is idled, so this must
        // come before the assertions.
        shadowOf(getMainLooper()).idle()

        assertNull(activity.loadingDialog)
        assertSame(reply, UpiModeFragment.upiCache[550.0])
        assertSame(reply, UpiModeFragment.upiResponse)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.all_upi_options).visibility)
    }
}
