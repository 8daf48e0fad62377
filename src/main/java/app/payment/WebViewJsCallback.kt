package app.payment

import com.sabpaisa.gateway.android.sdk.R
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.widget.Toast
import app.checkout.QrCodeFragment
import app.payment.dialog.PaymentDialogFragment
import com.google.android.gms.internal.measurement.M1_2
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity
import com.sabpaisa.gateway.android.sdk.activity.WebViewActivity
import kotlin.jvm.internal.Ref

// Receives the page source returned by evaluateJavascript and pulls an embedded base64 image out of it.
internal class WebViewJsCallback(private val mode: Int, private val target: Any, private val url: String) :
    ValueCallback<String> {
    override fun onReceiveValue(value: String) {
        when (mode) {
            0 -> with(target as WebViewActivity) {
                Log.d("SABPAISA_WEBVIEW", ": ${"Evaluating Javascript: $url"}")
                val imageRes = value.replace("\\u003C", "<")
                if (imageRes.contains("base64,") && this.paymodeId != null && this.paymodeId == 8) {
                    // For text such as base64,ABC">, the payload is ABC: the text is split at the
                    // first marker, then cut at the next double quote.
                    val base64Image = imageRes.split("base64,")[1].split("\"")[0]
                    this.startIntermediateLoading()
                    this.retryDialog =
                        PaymentDialogFragment(base64Image, M1_2(this, 19, this.paymentDetails))
                    // The dialog cannot be dismissed by a back press or an outside touch. It is
                    // kept in the activity's retryDialog field.
                    this.retryDialog!!.isCancelable = false
                    retryDialog!!.show(this.supportFragmentManager, "")
                }
                // url.contains("") is true for any url, so only paymode 4 decides this branch.
                if (this.paymodeId != null && this.paymodeId == 4 && url.contains("")) {
                    this.startIntermediateLoading()
                    Log.d("SABPAISA",": ${"HTMl...........$imageRes"}")
                }
            }
            else -> with(target as QrCodeFragment) {
                Log.d("SABPAISA_WEBVIEW", ": ${"Evaluating Javascript: $url"}")
                val imageRes = value.replace("\\u003C", "<")
                if (imageRes.contains("base64,")) {
                    val split = imageRes.split("base64,")
                    val split2 = split[1].split("\"")
                    val base64Image = split2[0]
                    if (this.qrImage != null) {
                        val bitmap: Bitmap?
                        if (base64Image.isNotEmpty()) {
                            // Flag 0 is Base64.DEFAULT. A payload that is no base64 or no image
                            // BitmapFactory can read leaves the screen as it is.
                            val imgBytes = try {
                                Base64.decode(base64Image, 0)
                            } catch (e: IllegalArgumentException) {
                                ByteArray(0)
                            }
                            bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.size) ?: return
                            // A toast shows the QR code's text; an image with none shows no toast.
                            val qrText = QrCodeFragment.decodeQrBitmap(bitmap)
                            qrText?.let {
                                Toast.makeText(
                                    this.requireActivity().applicationContext,
                                    it, Toast.LENGTH_LONG
                                )
                                    .show()
                            }
                            // The shown image is redrawn from the decoded text rather than taken
                            // from the page bitmap. When no text is found, the image is set to
                            // null.
                            this.qrImage!!.setImageBitmap(qrText?.let {
                                QrCodeFragment.createQrBitmap(it)
                            })
                            qrAnimation?.alpha = 0f
                            this.qrImage?.setVisibility(View.VISIBLE)
                            this.qrImage?.setAlpha(1f)
                            this.layout?.alpha = 0f
                            this.layout?.isEnabled = false
                            // The layout height becomes 220 when the cancel button is visible and
                            // 10 otherwise. These are raw pixel values written into the existing
                            // layout params, and requestLayout applies them.
                            if (cancelButton != null && cancelButton!!.visibility == View.VISIBLE) {
                                if (this.layout != null && this.layout?.layoutParams != null) {
                                    this.layout!!.layoutParams.height = 220
                                }
                            } else {
                                if (this.layout != null && this.layout?.layoutParams != null) {
                                    this.layout!!.layoutParams.height = 10
                                }
                            }
                            this.layout?.requestLayout()
                            this.placeholderView?.visibility = View.VISIBLE
                            (this.activity as FinalCheckOutPageActivity).scrollView?.smoothScrollTo(0, 400)
                            // The count starts at 360 seconds and is held in a LongRef passed to
                            // the timer. The total duration given is the same span in
                            // milliseconds, 360000.
                            val remainingSeconds = Ref.LongRef()
                            remainingSeconds.element = 360L
                            this.timer =
                                RedirectCountdownTimer(
                                    this.amountText,
                                    this,
                                    remainingSeconds,
                                    360L * 1000
                                )
                            this.timer?.start()
                            statusText?.setText(getString(R.string.qr_scan_status))
                        }
                    }
                }
            }
        }
    }
}
