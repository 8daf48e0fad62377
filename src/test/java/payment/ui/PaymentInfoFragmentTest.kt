/*
 * Opens CheckoutPaymentInformationActivity with a PaymentDetailsModel passed in the client_details
 * extra. It reads whichever fragment sits in sp_fragment_container, then types into its fields and
 * presses payment_button. The tests read "NA" in a detail as a missing value that the form leaves
 * open for input. Every check that the screen changed depends on pay() idling the main looper
 * first.
 */
package payment.ui

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.activity.CheckoutPaymentInformationActivity
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The payer-details form: its field checks and its Pay button. */
@RunWith(RobolectricTestRunner::class)
class PaymentInfoFragmentTest {

    /**
     * The default mobile and name are valid, so a test varies only the email unless it passes the
     * others. setup() resumes the activity, so the fragment's views exist on return.
     */
    private fun open(email: String, mobile: String = "9000000001", name: String = "Payer One"): CheckoutPaymentInformationActivity {
        val details = PaymentDetailsModel(
            clientCode = "TEST", clientName = "Test Merchant", clientTxnid = "TXN1", payerName = name,
            payerEmail = email, payerMobNumber = mobile, amountType = "INR", requestAmount = 100.0,
            donationAmount = 0f, activeMapping = arrayListOf()
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), CheckoutPaymentInformationActivity::class.java)
            .putExtra("client_details", details)
        return Robolectric.buildActivity(CheckoutPaymentInformationActivity::class.java, intent).setup().get()
    }

    /**
     * Returns whatever fragment is in the container now, or null. The casts in the tests fail with
     * ClassCastException when a different fragment is showing.
     */
    private fun CheckoutPaymentInformationActivity.screen() =
        supportFragmentManager.findFragmentById(R.id.sp_fragment_container)

    private fun CheckoutPaymentInformationActivity.pay() {
        findViewById<TextView>(R.id.payment_button).performClick()
        // The fragment switch after the click is committed through the main looper. Without
        // idle(), screen() would still return the form.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun validFormIsSubmittedAndTheChooserShowsThePayer() {
        val activity = open(email = "NA")
        val form = activity.screen() as PaymentInfoFragment
        assertEquals("TEST", form.clientCodeField!!.text.toString())
        // The amount reads as the amountType, a space, then the Double's text, so 100.0 shows as
        // "INR 100.0".
        assertEquals("INR 100.0", form.amountField!!.text.toString())
        assertEquals("Payer One", form.payerNameField!!.text.toString())
        assertEquals("Test Merchant", activity.clientNameTextView!!.text.toString())

        form.emailField!!.setText("payer@example.com")
        activity.pay()

        val chooser = activity.screen() as PaymentModeFragment
        assertEquals("payer@example.com", chooser.view!!.findViewById<TextView>(R.id.payer_email).text.toString())
        assertEquals("9000000001", chooser.view!!.findViewById<TextView>(R.id.payer_phone_number).text.toString())
    }

    @Test
    fun emptyEmailIsNotSubmitted() {
        val activity = open(email = "NA")
        activity.pay()
        assertTrue(activity.screen() is PaymentInfoFragment)
        // Nothing was typed into the empty email, so the model still holds "NA" and the form
        // stays.
        assertEquals("NA", activity.paymentDetailsModel!!.payerEmail)
    }

    @Test
    fun fieldChecksFollowEachFieldsRule() {
        val form = open(email = "NA", mobile = "NA", name = " na ").screen() as PaymentInfoFragment
        // True only if the form reports valid and this field has the plain single_boarder_white_bg
        // background, not an error one. isValid is nullable, so null counts as false.
        fun check(field: EditText, text: String): Boolean {
            field.setText(text)
            return form.isValid == true &&
                shadowOf(field.background).createdFromResId == R.drawable.single_boarder_white_bg
        }
        // Only the "NA" fields open for input; the name is matched trimmed and in any case.
        assertTrue(form.emailField!!.isEnabled && form.mobileField!!.isEnabled && form.payerNameField!!.isEnabled)
        // A valid mobile and name go in first, so each check below turns on the field being
        // tested.
        form.mobileField!!.setText("9876543210")
        form.payerNameField!!.setText("abcde")
        assertFalse(check(form.emailField!!, "payer@"))
        // A bad email keeps the form invalid when a good name is typed after it.
        assertFalse(check(form.payerNameField!!, "abcdef"))
        assertTrue(check(form.emailField!!, "payer@example.com"))
        // Mobile numbers of 5 and 11 digits fail; exactly 10 digits pass.
        assertFalse(check(form.mobileField!!, "98765"))
        assertFalse(check(form.mobileField!!, "98765432101"))
        assertTrue(check(form.mobileField!!, "9876543210"))
        // A name of 4 characters fails and one of 5 passes.
        assertFalse(check(form.payerNameField!!, "abcd"))
        assertTrue(check(form.payerNameField!!, "abcde"))

        // A real email given by the merchant is shown as is, and the field is locked.
        val given = open(email = "given@example.com").screen() as PaymentInfoFragment
        assertFalse(given.emailField!!.isEnabled)
        assertEquals("given@example.com", given.emailField!!.text.toString())
    }
}
