/*
 * Lists the merchant's active payment mappings and wires the pay button to send a credit-card
 * request for the chosen mapping. onCreate reads the PaymentDetailsModel from the "client_details"
 * argument. onCreateView then fills `options` from it, attaches an ActiveMappingAdapter whose row
 * clicks go to ClickDispatcher 9, and attaches a kind-1 CheckoutClickListener to the pay button.
 * When the host has a credit-card flow, the same method builds a shared API client in AppUtils
 * once and enqueues one call answered through a GestureHolder tagged 15. The fragment's own
 * ResultCallback methods do nothing beyond a cast.
 */
package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ActiveMappingAdapter
import api.PaymentClient
import app.callback.ResultCallback
import rest.ApiClientBuilder
import retrofit2.converter.gson.GsonConverterFactory
import app.common.AppUtils
import app.gesture.GestureHolder
import com.google.gson.Gson
import http.NetClient as HttpClientImpl
import http.HttpClientBuilder
import interceptor.LoggingInterceptor
import N6.Call as PaymentCall
import fragment.BaseFragment
import app.payment.ClickDispatcher
import payment.ui.ViewCompatBase
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping
import com.sabpaisa.gateway.android.sdk.models.MerchantInitResponse
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel
import java.util.concurrent.TimeUnit

class PaymentOptionsFragment : BaseFragment(), ResultCallback, L4.PaymentScreen {
    var details: PaymentDetailsModel? = null
    var recyclerView: RecyclerView? = null
    var adapter: ActiveMappingAdapter? = null
    var payButton: Button? = null
    val options = ArrayList<Any>()
    var selectedIndex = -1
    var mapping: ActiveMapping? = null
    /**
     * `mapping` starts as null and `selectedIndex` as -1. Pressing pay before `mapping` is set
     * sends a request with null pay mode and endpoint.
     */
    override val pickedMapping get() = mapping

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // This stays null when there are no arguments or no such key. The list then stays empty
        // and the pay button gets no listener.
        details = arguments?.getParcelable("client_details")
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.payment_options_fragment, parent, false)
        payButton = view.findViewById(R.id.payButton)
        recyclerView = view.findViewById(R.id.recycler_view)
        val pojo = details
        // Non-null mappings are appended to `options` and null entries are skipped; the adapter
        // below gets this same list.
        pojo?.activeMapping?.filterNotNullTo(options)
        adapter = ActiveMappingAdapter(options, ClickDispatcher(9, this), 0)
        val list = recyclerView
        if (list != null) {
            list.layoutManager = LinearLayoutManager(context)
        }
        recyclerView?.adapter = adapter

        pojo?.let {
            payButton?.setOnClickListener(CheckoutClickListener(this, 1, it))
        }

        val activity = activityHost() as FinalCheckOutPageActivity
        if (activity.creditCardFlow != null) {
            // Build the shared API client once
            if (AppUtils.emiApiClient == null) {
                val builder = ApiClientBuilder(3)
                var json: GsonConverterFactory? = null
                val gson = Gson()
                json = GsonConverterFactory.create(gson)
                builder.addConverterFactory(json)
                builder.baseUrl(AppUtils.emiBaseUrl)
                AppUtils.defaultBuilder = builder
                val http = HttpClientBuilder()
                val logger = LoggingInterceptor(3)
                http.interceptors.add(logger)
                val unit = TimeUnit.SECONDS
                // The same SECONDS unit is passed to the connect, write and read timeout setters.
                http.connectTimeout(unit)
                http.writeTimeout(unit)
                http.readTimeout(unit)
                val cli = HttpClientImpl(http)
                val defaultBuilder = AppUtils.defaultBuilder
                if (defaultBuilder != null) {
                    defaultBuilder.client = cli
                }
                // If the stored builder is null, emiApiClient stays null, `paymentClient` below is
                // null, and no call is made.
                AppUtils.emiApiClient = defaultBuilder?.build()

            }
                val client = AppUtils.emiApiClient
                var paymentClient: PaymentClient? = null

                if (client != null) {
                    paymentClient = client.get()
                }
                var call: PaymentCall? = null
                // Both parts are text/plain request bodies made from constant strings and are sent
                // as the call's two arguments.
                val mobileNumber =   CompatUtils.toRequestBody(
                    "9000000000",
                    ViewCompatBase.toMediaTypeOrNull("text/plain")
                )
                val pin = CompatUtils.toRequestBody(
                    "123456",
                    ViewCompatBase.toMediaTypeOrNull("text/plain")
                )

                if (paymentClient != null) {
                    call = paymentClient.createCall(mobileNumber, pin)

                }

                // `call` is null whenever no client was obtained, so the enqueue is skipped.
                call?.enqueue(
                    GestureHolder(
                        15,
                        this
                    )
                )

        }
        return view
    }

    override fun showError(message: String?, error: Throwable?) {
    }

    override fun onSuccess(response: Any?) {
        // Only the cast runs, so a response of any other type throws ClassCastException; showError
        // above ignores every error.
        response as MerchantInitResponse
    }
}
