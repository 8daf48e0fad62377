/*
 * Checks PaymentUtils against one fee slab and a PaymentDetailsModel with an amount of 1000.
 * Totals are compared as BigDecimal, where scale does not count. handleCallbackUrl is checked with
 * a collecting callback, and parseTransactionResponse with a query-style reply.
 */
package payment.util

import com.sabpaisa.gateway.android.sdk.models.ActiveMapping
import com.sabpaisa.gateway.android.sdk.models.FeeList
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** The fee and total the payer sees, and the hand-off of the gateway's reply. */
@RunWith(RobolectricTestRunner::class)
class PaymentUtilsTest {

    // Convenience fee 10 plus 18% GST on it; endpoint charge 1% of the amount, untaxed.
    private val slab = FeeList(slabFloor = 1.0, slabCeiling = 5000.0, convchargesType = "fixed", convcharges = 10.0,
        isTaxApplicableConvcharges = true, gstType = "percentage", gst = 18.0,
        endPointchargesTypes = "percentage", endPointcharge = 1.0, isTaxApplicableEndpointcharges = false)

    private fun details(roundOff: Boolean) = PaymentDetailsModel(requestAmount = 1000.0, roundOffFlag = roundOff)

    /**
     * compareTo ignores scale, so 21.80 equals "21.8". On failure the message is the actual value
     * as a plain string.
     */
    private fun assertAmount(expected: String, actual: BigDecimal) = assertEquals(actual.toPlainString(), 0, BigDecimal(expected).compareTo(actual))

    @Test
    fun totalAddsTheChargesOnlyWhenFeesAreForwarded() {
        // Convenience 10 plus 18% GST of 1.8 gives 11.8. The endpoint charge is 1% of 1000, which
        // is 10, so the fees come to 21.8.
        assertAmount("21.8", PaymentUtils.calculateFeeTotal(slab, details(false)))
        assertAmount("1021.8", PaymentUtils.calculateTotalAmount(slab, details(false), ActiveMapping(feeForward = "Yes")))
        // With roundOff set, 1021.8 becomes 1022.
        assertAmount("1022", PaymentUtils.calculateTotalAmount(slab, details(true), ActiveMapping(feeForward = "Yes")))
        // When fees are not forwarded ("no" or "No"), the total is just the requested amount, so
        // 100.1 stays 100.1.
        assertAmount("1000", PaymentUtils.calculateTotalAmount(slab, details(true), ActiveMapping(feeForward = "no")))
        // Rounds up, not half-up: 2.341 becomes 2.35.
        assertAmount("2.35", PaymentUtils.roundUpToCents(BigDecimal("2.341")))
        assertAmount("100.1", PaymentUtils.calculateTotalAmount(slab, PaymentDetailsModel(requestAmount = 100.1), ActiveMapping(feeForward = "No")))
    }

    @Test
    fun fixedGstIsAddedOnceToEachCharge() {
        // Charges 1.10 and 2, each taxed with a fixed 0.2.
        val fixed = FeeList(slabFloor = 1.0, slabCeiling = 5000.0, convchargesType = "fixed", convcharges = 1.1,
            isTaxApplicableConvcharges = true, gstType = "fixed", gst = 0.2,
            endPointchargesTypes = "fixed", endPointcharge = 2.0, isTaxApplicableEndpointcharges = true)
        // 1.1 + 0.2 + 2 + 0.2 gives 3.5.
        assertAmount("3.5", PaymentUtils.calculateFeeTotal(fixed, details(false)))
        assertAmount("1003.5", PaymentUtils.calculateTotalAmount(fixed, details(false), ActiveMapping(feeForward = "Yes")))
    }

    @Test
    fun callbackUrlHandsOnTheEncryptedPartOnly() {
        val got = ArrayList<String>()
        // %2B is decoded to +, and neither ":1" nor "&x=2" reaches the callback. A URL without the
        // marker never calls it, which is why only three values are collected.
        PaymentUtils.handleCallbackUrl("https://shop/cb?encData=ab%2Bc:1&x=2", "encData=", "key", "iv") { data, key, iv -> got += listOf(data, key, iv) }
        PaymentUtils.handleCallbackUrl("https://shop/cb?other=1", "encData=", "key", "iv") { data, _, _ -> got += data }
        assertEquals(listOf("ab+c", "key", "iv"), got)

        val reply = PaymentUtils.parseTransactionResponse("clientTxnId=TXN1&status=SUCCESS")!!
        assertEquals("TXN1", reply.clientTxnId)
        assertEquals("SUCCESS", reply.status)
        // A field missing from the reply comes back null.
        assertNull(reply.bankName)
    }
}
