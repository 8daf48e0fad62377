/*
 * Base activity for a payment checkout: it raises and tracks the flow's dialogs, hands key, IV and
 * query strings to PaymentRequestHelper or the API client along with callbacks, and ends either in
 * a result dialog or with setResult and finish. startPayment and submitEncryptedRequest raise a
 * dialog first, and PaymentCallback2 later calls back into handlePaymentResult, showResultScreen,
 * showError or dismissLoadingDialog. viewModel is assigned in onStart, so those two send nothing
 * before it. One idle timer in the companion serves every instance and restarts on touch, user
 * interaction and resume.
 */
package app.payment

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import api.PaymentClient
import app.common.AppUtils
import app.payment.dialog.CenteredDialogFragment
import app.payment.dialog.ConfirmDialogFragment
import app.payment.dialog.ErrorDialog
import app.payment.dialog.LoadingDialog
import app.payment.dialog.PaymentDialogFragment
import app.payment.dialog.PaymentOptionsDialog
import app.payment.dialog.PaymentSummaryDialog
import app.payment.dialog.StatusDialog
import app.payment.dialog.SuccessDialog
import app.payment.location.CallbackDispatcher
import app.payment2.PaymentRequestHelper
import callback.ResponseCallback
import com.google.android.gms.internal.measurement.M1_2
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.SabPaisaGateway
import com.sabpaisa.gateway.android.sdk.activity.WebViewActivity
import com.sabpaisa.gateway.android.sdk.models.EncryptModel
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel
import com.sabpaisa.gateway.android.sdk.models.PaymentStatusResponseModel
import com.sabpaisa.gateway.android.sdk.models.TransactionResponsesModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import task.ResultRunnable
import holder.ContextHolder
import java.net.UnknownHostException

open class PaymentActivity : AppCompatActivity() {

    @JvmField
    var paymentDetails: PaymentDetailsModel? = null
    @JvmField
    var viewModel: PaymentRequestHelper? = null
    var loadingDialog: StatusDialog? = null
    @JvmField
    var statusDialog: LoadingDialog? = null
    var summaryDialog: PaymentSummaryDialog? = null
    var netBankingDialog: PaymentDialogFragment? = null
    var progressDialog: ConfirmDialogFragment? = null
    var messageDialog: ErrorDialog? = null
    @JvmField
    var resultDialog: SuccessDialog? = null
    var retryDialog: PaymentDialogFragment? = null
    var infoDialog: PaymentOptionsDialog? = null
    var paymentScreenDialog: StatusDialog? = null
    var confirmDialog: CenteredDialogFragment? = null
    // The dialog a gateway page shows while it loads; startIntermediateLoading closes it.
    @JvmField
    var activeDialog: DialogFragment? = null

    companion object {
        /**
         * Lives in the companion, so one timer is shared by all PaymentActivity instances;
         * restartIdleTimer replaces it.
         */
        @JvmField
        var idleTimer: SessionCountDownTimer? = null

        @JvmStatic
        fun showLoadingDialog(activity: PaymentActivity) {
            val message = activity.getString(R.string.processing_payment)
            val statusDialog = activity.loadingDialog
            // The existing dialog is kept unless isAdded is true; only then is a new one created.
            if (statusDialog != null && !statusDialog.isAdded) {
                Log.d("SABPAISA", ": showLoadingDialog not showing.... Request was there.")
            } else {
                // The new dialog replaces the field, and that field is what dismissLoadingDialog
                // later closes.
                activity.loadingDialog = StatusDialog(0, message)
                activity.loadingDialog!!.isCancelable = false
                activity.loadingDialog?.show(
                    activity.supportFragmentManager, ""
                )
            }
        }

        @JvmStatic
        suspend fun delayThenDismiss(
            webViewActivity: WebViewActivity,
            dialog: PaymentSummaryDialog?,
            delayMillis: Long
        ) {
            // Suspends the calling coroutine for delayMillis (15000 from WebViewTimeoutJob), then
            // dismisses on the main dispatcher because fragment dismissal must run on the UI
            // thread; a null dialog makes the launch do nothing.
            delay(delayMillis)
            CoroutineScope(Dispatchers.Main).launch {
                dialog?.dismiss()
            }
        }

        @JvmStatic
        fun restartIdleTimer(activity: PaymentActivity) {
            val random = Math.random()
            // Cancelling first keeps a single countdown running; without it each touch would leave
            // an older timer still counting.
            idleTimer?.cancel()
            val timer2 = SessionCountDownTimer(random, activity)
            idleTimer = timer2
            timer2.start()
        }

        // Closes the loading dialog before a gateway page's popup window opens over it.
        @JvmStatic
        fun prepareWindow(activity: PaymentActivity) {
            activity.dismissLoadingDialog()
        }

        @JvmStatic
        fun sendPaymentRequest(
            encryptModel: EncryptModel?,
            responseCallback: ResponseCallback?
        ) {
            // If getApiClient or its client is null, no call is made and responseCallback is never
            // invoked.
            val paymentClient = AppUtils.getApiClient()?.client as PaymentClient?

            val call = paymentClient?.callWithEncryption(encryptModel)
            // The model carries the payer's data and the key, so only the URL is logged.
            Log.d("SABPAISA API CALL...", "Request : ${call?.getResultHolder()?.url}")

            // sendStatusRequest passes the same model and callback to EncryptCallback and differs
            // only by its 1 here in place of 0.
            call?.enqueue(EncryptCallback(encryptModel, responseCallback, 0))
        }

        @JvmStatic
        fun sendStatusRequest(
            encryptModel: EncryptModel?,
            responseCallback: ResponseCallback?
        ) {
            val paymentClient = AppUtils.getApiClient()?.client as PaymentClient?

            val call = paymentClient?.callStatusWithEncryption(encryptModel)

            Log.d("SABPAISA API CALL...", "Request : ${call?.getResultHolder()?.url}")

            call?.enqueue(EncryptCallback(encryptModel, responseCallback, 1))
        }

    }

    fun startPayment(
        model: PaymentDetailsModel?,
        activity: PaymentActivity,
        actionMessage: String?,
        actionCode: String?
    ) {
        // The loading dialog goes up before the viewModel check, so it stays shown if viewModel is
        // still null before onStart.
        showLoadingDialog(this)
        viewModel?.let {
            // Example: clientCode AB, clientTxnid T1, actionMessage m and actionCode c give
            // clientCode=AB&clientTxnId=T1&actionMessage=m&actionCode=c; values are not
            // URL-encoded and a null becomes the text null. The reply goes to a type-2
            // PaymentCallback2.
            PaymentRequestHelper.decryptString(
                activity,
                model?.aes_api_key,
                model?.aes_api_iv,
                "clientCode=${model?.clientCode}" +
                        "&clientTxnId=${model?.clientTxnid}" +
                        "&actionMessage=$actionMessage" +
                        "&actionCode=$actionCode",
                PaymentCallback2(model, this, activity)
            )
        }
    }

    fun submitEncryptedRequest(
        paymentDetailsModel: PaymentDetailsModel?,
        activity: PaymentActivity,
        isStatus: Boolean
    ) {
        // This uses the LoadingDialog held in statusDialog, not loadingDialog, so
        // dismissLoadingDialog does not close it.
        showStatusDialog()
        viewModel?.let {
            // When viewModel is set, the model and its aes_api_key and aes_api_iv must be non-null
            // or the !! throws NullPointerException before anything is sent; the query carries
            // only clientCode and clientTxnId.
            PaymentRequestHelper.decryptString(
                activity,
                paymentDetailsModel!!.aes_api_key!!,
                paymentDetailsModel!!.aes_api_iv!!,
                "clientCode=${paymentDetailsModel!!.clientCode}" +
                        "&clientTxnId=${paymentDetailsModel!!.clientTxnid}",
                PaymentResponseCallback(
                    paymentDetailsModel,
                    this,
                    isStatus,
                    activity
                )
            )
        }
    }

    // The names other callers use for these.
    fun showMessage(message: String) = showMessageDialog(message)

    /**
     * Clearing the field lets the next showLoadingDialog create a fresh dialog; a null field just
     * skips the dismiss.
     */
    fun dismissLoadingDialog() {
        val statusDialog = loadingDialog
        if (statusDialog != null) {
            statusDialog.dismiss()
        }
        loadingDialog = null
    }

    fun verifyStatus(
        verifyStatus: Boolean,
        activity: PaymentActivity,
        paymentDetailsModel: PaymentDetailsModel,
        statusResponseModel: PaymentStatusResponseModel?
    ) {
        // Nothing happens when the response or its statusResponseData is null; otherwise key and
        // IV must be non-null, and the verifyStatus flag travels on to CallbackDispatcher.
        val statusData = statusResponseModel?.statusResponseData
        if (statusData != null) {
            viewModel?.let {
                PaymentRequestHelper.encryptString(
                    this,
                    paymentDetailsModel.aes_api_key!!,
                    paymentDetailsModel.aes_api_iv!!,
                    statusData,
                    CallbackDispatcher(this, activity, verifyStatus)
                )
            }
        }
    }

    /**
     * Declared final so subclasses cannot drop the timer restart; this sees only touches no view
     * consumed, while onUserInteraction also fires for consumed ones.
     */
    final override fun onTouchEvent(event: MotionEvent): Boolean {
        restartIdleTimer(this)
        return super.onTouchEvent(event)
    }

    final override fun onUserInteraction() {
        super.onUserInteraction()
        restartIdleTimer(this)
    }

    override fun onResume() {
        super.onResume()
        restartIdleTimer(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, but ViewModelProvider returns the same instance for this activity,
        // so viewModel is null only before the first onStart.
        viewModel = ViewModelProvider(this)[PaymentRequestHelper::class.java]
    }


    fun startIntermediateLoading() {
        if (SabPaisaGateway.INTERMEDIATE_LOADING) {
            // UiTaskRunnable with 2 runs on the main thread 5000 ms later, and only when the
            // gateway's INTERMEDIATE_LOADING flag is set.
            Handler(Looper.getMainLooper()).postDelayed(
                UiTaskRunnable(this, 2),
                5_000
            )
        }
    }

    fun twoDigit(value: Int): String {
        // 5 gives "05" and 12 gives "12"; any value at or below 9, negatives included, gets the
        // leading 0.
        return if (value <= 9) {
            "0$value"
        } else {
            "$value"
        }
    }

    fun buildHighlightedText(
        fullText: String?,
        highlight: String?
    ): SpannableStringBuilder {
        val boldTypeface = ResourcesCompat.getFont(this, R.font.poppins_bold)
        // Converting 12sp to pixels makes the highlight follow the system font scale.
        val sizePx =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                12f,
                resources.displayMetrics
            )
        val colorInt = ContextCompat.getColor(this, R.color.blackTextColor)

        val spannable = SpannableStringBuilder(fullText)
        val span = StyledTextSpan(boldTypeface, sizePx, colorInt)

        // Both strings must be non-null and highlight must occur in fullText; only the first match
        // is styled, e.g. "Pay 100 now" with "100" gives index 4 and a span from 4 to 7. A missing
        // highlight gives -1 and setSpan throws.
        val matchIndex = fullText!!.indexOf(highlight!!)

        spannable.setSpan(
            span,
            matchIndex,
            matchIndex + highlight.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    fun showError(activity: Activity, t: Throwable) {
        // UnknownHostException gets the no-internet text; every other throwable gets the generic
        // message.
        if (t !is UnknownHostException) {
            Toast.makeText(activity, "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        }
    }

    fun showProgressDialog(activity: PaymentActivity) {

        progressDialog = ConfirmDialogFragment().apply {
            isCancelable = false
        }
        progressDialog?.show(activity.supportFragmentManager, "")
    }

    fun showRetryDialog(
        activity: PaymentActivity,
        model: PaymentDetailsModel?
    ) {
        // Type 3 sends this callback's onSuccess to PaymentCallback2's shared else branch and its
        // onError to setResult(903) and finish.
        val callback = PaymentCallback2(this, model, activity, 3)

        netBankingDialog = PaymentDialogFragment(callback).apply {
            isCancelable = false
        }
        netBankingDialog?.show(activity.supportFragmentManager, "")
    }

    fun showMessageDialog(message: String) {
        val holder = ContextHolder(this)
        messageDialog = ErrorDialog(holder, message).apply {
            isCancelable = true
        }
        messageDialog?.show(supportFragmentManager, "")
    }


    fun handlePaymentResult(
        activity: Activity,
        model: PaymentDetailsModel?,
        transactionResponse: TransactionResponsesModel?
    ) {

        // With the gateway's screen flag set, the response is shown in a non-cancelable
        // StatusDialog built with 1; otherwise the caller's activity returns 903, carrying the
        // response as an extra when present, and finishes.
        if (SabPaisaGateway.SHOW_SABPAISA_PAYMENT_SCREEN) {
            val data = M1_2(
                transactionResponse,
                activity,
                this,
                model
            )
            paymentScreenDialog = StatusDialog(1, data)
            paymentScreenDialog!!.isCancelable = false
            paymentScreenDialog?.show(supportFragmentManager, "")
        } else {
            if (transactionResponse != null) {
                Intent().let {
                    it.putExtra("TransactionResponsesModel", transactionResponse)
                    activity.setResult(903, it)
                }
            } else {
                activity.setResult(903)
            }
            activity.finish()
        }
    }

    fun showResultScreen(
        activity: Activity,
        resultCode: Int,
        intent: Intent?,
        transactionResponse: TransactionResponsesModel?
    ) {
        // With the flag set, a non-cancelable SuccessDialog shows the response while
        // UiTaskRunnable with 0 starts on a new background thread; otherwise resultCode and intent
        // go straight to setResult. PaymentCallback2 passes 902 here on a Success status.
        if (SabPaisaGateway.SHOW_SABPAISA_PAYMENT_SCREEN) {
            val data = ResultRunnable(
                activity,
                resultCode,
                intent,
                1
            )
            val successDialog = SuccessDialog(data, transactionResponse)
            resultDialog = successDialog
            successDialog.isCancelable = false
            resultDialog?.show(supportFragmentManager, "")

            Thread(
                UiTaskRunnable(this, 0)
            ).start()

        } else {
            activity.setResult(resultCode, intent)
            activity.finish()
        }

    }

    fun closeSoftInputKeyboard(view: View?) {
        // hideSoftInputFromWindow needs the token of a view in the window whose keyboard is open;
        // a null view skips the call.
        if (view != null) {
            val systemService = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            systemService.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun showStatusDialog() {
        val statusDialog = statusDialog
        if (statusDialog != null) {
            // The existing dialog is kept when isAdded is false or isVisible is true; only otherwise
            // is a new one shown.
            if (!statusDialog.isAdded) {
                return
            }
            if (statusDialog.isVisible) {
                return
            }
        }
        this.statusDialog = LoadingDialog()
        this.statusDialog!!.isCancelable = false
        this.statusDialog?.show(supportFragmentManager, "")
    }
}
