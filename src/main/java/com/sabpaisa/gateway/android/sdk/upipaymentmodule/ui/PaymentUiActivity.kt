/*
 * Acts as a bridge with no screen of its own. It launches the UPI app for the link it was started
 * with and parses that app's reply into fields. It then reports a completed or cancelled
 * transaction and always finishes itself afterwards.
 */
package com.sabpaisa.gateway.android.sdk.upipaymentmodule.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.checkout.MessageLogger
import app.upi.EasyUpiRequest
import gateway.TransactionResult

/**
 * Opens the UPI app for the payment link in "upi_url" and reports the app's answer
 * ("txnId=..&Status=SUCCESS&..", the UPI apps' result format) to MessageLogger.logger.
 */
class PaymentUiActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation, so an activity recreated after rotation or process death
        // does not open the UPI app a second time.
        if (savedInstanceState == null) {
            startActivityForResult(Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("upi_url"))), UPI_REQUEST)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val response = data?.getStringExtra("response")
        if (requestCode == UPI_REQUEST && response != null) {
            // Pairs are split at the first '=' only and keys are lower-cased. So "Status=SUCCESS"
            // becomes status to SUCCESS, pieces without '=' are dropped, and a repeated key keeps
            // its last value.
            val fields = response.split("&").mapNotNull {
                val pair = it.split("=", limit = 2)
                if (pair.size == 2) pair[0].lowercase() to pair[1] else null
            }.toMap()
            // The status is compared case-insensitively: SUCCESS gives 2, SUBMITTED gives 3, and
            // any other or missing status gives 1.
            val status = when (fields["status"]?.uppercase()) {
                "SUCCESS" -> 2
                "SUBMITTED" -> 3
                else -> 1
            }
            val request = intent.getSerializableExtra("payment") as EasyUpiRequest?
            MessageLogger.logger?.onTransactionCompleted(
                TransactionResult(status, fields["txnid"], request?.amount, fields["responsecode"])
            )
        } else {
            // A different request code, or a result without a response string, is reported as a
            // cancel.
            MessageLogger.logger?.onTransactionCancelled()
        }
        finish()
    }

    companion object {
        private const val UPI_REQUEST = 4400
    }
}
