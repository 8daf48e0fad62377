/*
 * Adapts a three-string callback to one of two hosts chosen by mode. With mode 0 the target must
 * be a WebViewActivity. The strings then go to PaymentRequestHelper.encryptString with a
 * GatewayHelper built with code 4, but only while the activity's viewModel is non-null. Any other
 * mode casts the target to QrCodeFragment and sends a payment request through PaymentActivity with
 * a QrResultCallback built with code 9.
 */
package app.payment

import app.checkout.QrCodeFragment
import app.gateway.helper.GatewayHelper
import app.payment2.PaymentRequestHelper
import B0.QrResultCallback
import com.sabpaisa.gateway.android.sdk.activity.SabPaisaActivity
import com.sabpaisa.gateway.android.sdk.activity.WebViewActivity
import com.sabpaisa.gateway.android.sdk.models.EncryptModel
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class WebViewFunctionAdapter(
    private val mode: Int,
    private val target: Any,
) : Lambda<Unit>(3), (String, String, String) -> Unit {
    /**
     * Receives the callback URL's response text, key and iv. Mode 1 puts them into the model as
     * the checksum key, the encrypted request id and the request id.
     */
    override fun invoke(response: String, key: String, iv: String) {
        // A target of the wrong class for its mode throws ClassCastException at the cast.
        when (mode) {
            0 -> with(target as WebViewActivity){
                if (viewModel != null) PaymentRequestHelper.encryptString(
                    this,
                    key,
                    iv,
                    response,
                    GatewayHelper(4, this)
                )
            }

            else -> with(target as QrCodeFragment) {
                val encryptModel = EncryptModel(
                    requestId = iv,
                    encReqId = key,
                    checkSumKey = response
                )
                val activity = requireActivity() as SabPaisaActivity
                PaymentActivity.sendPaymentRequest(
                    encryptModel,
                    QrResultCallback(9, this)
                )
            }
        }

    }
}
