/*
 * Creates a child WebView for a window-open request. It adds the new view to the given parent when
 * one is present, hands it back through the WebViewTransport in resultMsg and sends that message.
 * Both modes run the same steps and differ only in the PaymentWebViewClient code: 1 for mode 0, 2
 * otherwise.
 */
package app.payment

import android.os.Message
import android.webkit.WebView
import com.sabpaisa.gateway.android.sdk.activity.WebViewActivity

internal class WebViewWindowTask(private val activity: WebViewActivity, private val webView: WebView?, private val resultMsg: Message?, private val mode: Int) : Runnable {
    override fun run() {
        when(mode) {
            0 -> {
                val newWebView = WebView(activity)
                webView?.addView(newWebView)
                // resultMsg must be non-null and carry a WebViewTransport in obj; otherwise this
                // line throws.
                val transport = resultMsg!!.obj as WebView.WebViewTransport
                transport.setWebView(newWebView)
                resultMsg.sendToTarget()
                newWebView.webViewClient = PaymentWebViewClient(activity,1)
            }
            else -> {
                val newWebView = WebView(activity)
                webView?.addView(newWebView)
                val transport = resultMsg!!.obj as WebView.WebViewTransport
                transport.setWebView(newWebView)
                resultMsg.sendToTarget()
                newWebView.webViewClient = PaymentWebViewClient(activity,2)
            }
        }

    }
}
