/*
 * Coroutine body that waits 15 seconds, then dismisses the web view activity's summaryDialog on
 * the main thread.
 */
package app.payment

import com.sabpaisa.gateway.android.sdk.activity.WebViewActivity
import kotlinx.coroutines.CoroutineScope

class WebViewTimeoutJob(
    private val activity: WebViewActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        PaymentActivity.delayThenDismiss(activity, activity.summaryDialog, 15000L)
    }
}
