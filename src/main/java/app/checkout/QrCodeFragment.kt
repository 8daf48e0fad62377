/*
 * Lets the user pay with the paymode id 8 mappings, listed in a four-column grid. Tapping a row,
 * or the container for the first entry, builds a request through CreditCardFlow and sends it
 * asynchronously to a ResponseDispatcher. handlePageContent reads a loaded WebView page's HTML.
 * When the URL contains the gateway callback URL, it also hands the URL and the AES key and IV to
 * PaymentUtils.handleCallbackUrl. The companion's functions turn text into a 1024×1024 QR bitmap
 * and read text back from a bitmap with ZXing, and onDestroy cancels any countdown timer that was
 * set.
 */
package app.checkout

import app.adapter.ActiveMappingAdapter
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.PaymentClient
import app.bridge.DispatchHolder
import com.airbnb.lottie.LottieAnimationView
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.FormatException
import com.google.zxing.LuminanceSource
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.WriterException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.SabPaisaGateway
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel
import app.common.AppUtils
import app.payment2.CreditCardFlow
import fragment.BaseFragment
import http.HttpResponse
import com.google.gson.Gson
import format.LogMessages
import app.payment.RedirectCountdownTimer
import app.payment.WebViewFunctionAdapter
import app.payment.WebViewJsCallback
import payment.util.PaymentUtils
import java.io.ByteArrayOutputStream
import java.util.stream.Collectors

class QrCodeFragment : BaseFragment() {

    var paymentDetails: PaymentDetailsModel? = null
    var loaded = false
    var recyclerView: RecyclerView? = null
    var webView: WebView? = null
    var qrAdapter: ActiveMappingAdapter? = null
    var layout: ConstraintLayout? = null
    /**
     * Cancelled in onDestroy so that a running countdown stops with the fragment.
     */
    var timer: RedirectCountdownTimer? = null
    var statusText: TextView? = null
    var qrAnimation: LottieAnimationView? = null
    var cancelButton: Button? = null
    var placeholderView: View? = null
    var amountText: TextView? = null
    var qrImage: ImageView? = null
    /**
     * Replaced in onCreateView by the filtered list; QrClickListener indexes into it by row tag or
     * takes entry 0.
     */
    var mappingList = ArrayList<ActiveMapping>()

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    fun handlePageContent(webView: WebView?, url: String) {
        try {
            // The script runs asynchronously, so its result reaches WebViewJsCallback later, while
            // the callback-URL check below runs at once.
            webView?.evaluateJavascript(
                "document.documentElement.outerHTML",
                WebViewJsCallback(QR_CODE_INDEX, this, url)
            )
            if (url.contains(SabPaisaGateway.CALLBACK_URL)) {
                // Throws (and is caught below) when the fragment is no longer attached
                host() as FinalCheckOutPageActivity
                val details = paymentDetails
                // "encResponse=" names the URL parameter passed for decryption. The key and IV are
                // null when paymentDetails is absent.
                PaymentUtils.handleCallbackUrl(
                    url,
                    "encResponse=",
                    details?.aes_api_key,
                    details?.aes_api_iv,
                    WebViewFunctionAdapter(QR_CODE_INDEX, this)
                )
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Sending happens only when paymentDetails is set, the host has a creditCardFlow and a request
     * can be built. The host casts outside the null check throw if the host is another activity
     * type.
     */
    fun requestQrCode(activeMapping: ActiveMapping?) {
        statusText?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
        val clientInfo = paymentDetails
        if (clientInfo != null) {
            val creditCardRequest = if ((host() as FinalCheckOutPageActivity).creditCardFlow != null) {
                CreditCardFlow.buildCreditCardRequest(clientInfo, activeMapping)
            } else null
            if (creditCardRequest != null && (host() as FinalCheckOutPageActivity).creditCardFlow != null) {
                val dispatchHolder = DispatchHolder(10, this)
                // When no default client is available, pc is null. The log line still runs, but
                // nothing is enqueued.
                val client = AppUtils.getDefaultClient()?.get()
                val pc = client?.submitRequest(creditCardRequest)
                val jsonobj = Gson().toJson(creditCardRequest)
                val requestInfo = pc?.request()?.content as HttpResponse?
                Log.d(
                    "SABPAISA API CALL...",
                    LogMessages.build(
                        StringBuilder("Request : "),
                        requestInfo,
                        "SABPAISA API CALL...",
                        "request Object: ",
                        jsonobj
                    )
                )
                // The call completes asynchronously; the response is handled by ResponseDispatcher
                // together with a DispatchHolder that refers to this fragment.
                pc?.enqueue(ResponseDispatcher(18, creditCardRequest, dispatchHolder, false))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentDetails = arguments?.getParcelable("client_details")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.qr_code_page, container, false)
        recyclerView = view.findViewById(R.id.bankListRecycler)
        layout = view.findViewById(R.id.containerLayout)
        statusText = view.findViewById(R.id.statusMessage)
        qrAnimation = view.findViewById(R.id.qrAnimation)
        amountText = view.findViewById(R.id.amountLabel)
        placeholderView = view.findViewById(R.id.checkoutContainer)
        cancelButton = view.findViewById(R.id.cancel_button_1)
        webView = view.findViewById(R.id.webview)
        qrImage = view.findViewById(R.id.qrImage)
        // The animation plays once and then repeats 100 more times, starting from 30% progress.
        qrAnimation?.setAnimation("qrcode_lottie.json")
        qrAnimation?.setRepeatCount(100)
        qrAnimation?.setSpeed(1.0f)
        qrAnimation?.setProgress(0.3f)
        val clientInfo = paymentDetails
        // The cancel button is hidden only when the flag is exactly false; null details or a null
        // flag keep it visible.
        if (clientInfo?.chkoutCancelBtn == false) {
            cancelButton?.visibility = View.GONE
        }
        // CALLBACK_INDEX (0) selects QrClickListener's back action.
        cancelButton?.setOnClickListener(QrClickListener(this, CALLBACK_INDEX))
        // Both branches keep only paymode id 8 entries, in their original order; an absent
        // activeMapping gives an empty list.
        mappingList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val filteredMappings = clientInfo?.activeMapping.orEmpty().stream()
                .filter { mapping -> mapping?.paymode?.paymodeId == 8 }
                .collect(Collectors.toList())
            filteredMappings as ArrayList<ActiveMapping>
        } else {
            val filteredList = ArrayList<ActiveMapping>()
            for (mapping in clientInfo?.activeMapping.orEmpty()) {
                if (mapping?.paymode?.paymodeId == 8) {
                    filteredList.add(mapping)
                }
            }
            filteredList
        }
        // Row taps use action 1, so each row requests the code for its own mapping.
        qrAdapter = mappingList?.let {
            ActiveMappingAdapter(it, QrClickListener(
                this,
                PAYMODE_FILTER_CALLBACK_INDEX
            ), PAYMODE_FILTER_CALLBACK_INDEX)
        }
        // Four mappings fit on each grid row.
        recyclerView?.layoutManager = GridLayoutManager(context, 4)
        recyclerView?.adapter = qrAdapter
        // Action 2 matches no explicit branch in QrClickListener, so a tap on the container
        // requests the first mapping and starts the status text and the animation.
        layout?.setOnClickListener(QrClickListener(this, 2))
        // Giving the animation its own listener makes it clickable, so taps on it are handled
        // there and do not reach the container's listener.
        qrAnimation?.setOnClickListener(NoOpClickListener())
        return view
    }

    companion object {
        private const val CALLBACK_INDEX = 0
        private const val PAYMODE_FILTER_CALLBACK_INDEX = 1
        private const val QR_CODE_INDEX = 1

        @JvmStatic
        fun createQrBitmap(url: String?): Bitmap? {
            val qrCodeWriter = QRCodeWriter()
            try {
                // Encodes into a 1024×1024 module matrix. A WriterException is printed, and the
                // function then returns null.
                val bitMatrix = qrCodeWriter.encode(url, BarcodeFormat.QR_CODE, 1024, 1024)
                // RGB_565 is enough because every pixel is either pure black or pure white.
                val qrBitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.RGB_565)
                for (x in 0 until bitMatrix.width) {
                    for (y in 0 until bitMatrix.height) {
                        // A set module becomes black and a clear one white, one setPixel call per
                        // pixel, which is 1,048,576 calls at this size.
                        qrBitmap.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
                    }
                }
                return qrBitmap
            } catch (wEx: WriterException) {
                wEx.printStackTrace()
            }
            return null
        }

        @JvmStatic
        fun decodeQrBitmap(bitmap: Bitmap): String? {
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val width = bitmap.width
            // Holds one ARGB int per pixel in row order with a stride of width, so a 1024×1024
            // bitmap needs 1,048,576 entries.
            val intArray = IntArray(bitmap.height * width)
            bitmap.getPixels(
                intArray,
                0,
                bitmap.width,
                0,
                0,
                bitmap.width,
                bitmap.height
            )
            // RGBLuminanceSource turns the ARGB values into luminance, and HybridBinarizer then
            // thresholds them to black and white for QRCodeReader.
            val source: LuminanceSource = RGBLuminanceSource(
                bitmap.width,
                bitmap.height,
                intArray
            )
            val reader = QRCodeReader()
            var text: String? = null
            // text stays null when decoding throws one of the caught exceptions.
            try {
                text = reader.decode(BinaryBitmap(HybridBinarizer(source))).text
            } catch (exs: NotFoundException) {
                exs.printStackTrace()
            } catch (exs: ChecksumException) {
                exs.printStackTrace()
            } catch (exs: FormatException) {
                exs.printStackTrace()
            }
            return text
        }
    }
}
