/*
 * Drives the UPI-ID entry step of checkout. onCreate reads the payment details from the arguments.
 * onCreateView binds the views, wires the clear, cancel and proceed clicks plus a tap handler and
 * a text watcher on the ID field, keeps the UPI mapping and starts with proceed disabled.
 * validateVpa posts the ID check through a client built once and cached in AppUtils, while
 * submitCard posts the card request through the default client; replies reach ResponseDispatcher
 * callbacks. Every method that reads the activity expects a FinalCheckOutPageActivity and throws
 * when the fragment is attached to another activity or to none.
 */
package app.checkout

import com.sabpaisa.gateway.android.sdk.R
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import api.PaymentClient
import app.common.AppUtils
import app.event.VpaValidationTask
import app.gesture.GestureHolder
import app.payment.location.CallbackDispatcher
import app.ui.FieldWatcher
import com.google.gson.Gson
import fragment.BaseFragment
import http.NetClient
import http.HttpClientBuilder
import interceptor.LoggingInterceptor
import rest.ApiClientBuilder
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping
import com.sabpaisa.gateway.android.sdk.models.CreditCardRequest
import com.sabpaisa.gateway.android.sdk.models.PayMode
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel
import com.sabpaisa.gateway.android.sdk.models.VpaValidationUPiIdRequestBody
import java.util.concurrent.TimeUnit
import retrofit2.converter.gson.GsonConverterFactory
import webview.bridge.InputListener

public class UpiPaymentFragment : BaseFragment() {

    @JvmField
    var payerView: TextView? = null
    /**
     * Set in onCreate from "client_details"; it stays null without arguments, and then
     * onCreateView throws.
     */
    var paymentDetails: PaymentDetailsModel? = null
    var proceedButton: Button? = null
    @JvmField
    var verifiedIcon: ImageView? = null
    @JvmField
    var amountLabel: TextView? = null
    var cancelButton: Button? = null
    val validationTask: VpaValidationTask = VpaValidationTask(10, this)
    var cardRequest: CreditCardRequest? = null
    val debounceDelay: Long = 1000
    /**
     * Bound to the main looper, so work posted here runs on the UI thread.
     */
    val uiHandler: Handler = Handler(Looper.getMainLooper())
    var lastInputTime: Long = 0
    /**
     * The first active mapping with paymode id 6, chosen in onCreateView; null when none matches.
     */
    var upiMapping: ActiveMapping? = null
    var upiIdInput: EditText? = null
	var clearIcon:ImageView?=null

	/**
	 * A dimmed, disabled button with an empty amount slot in its label. onCreateView calls this,
	 * so proceeding starts disabled.
	 */
	fun disableProceed(){
		this.proceedButton?.setAlpha(0.5f)
		this.proceedButton?.setEnabled(false)
		val button=this.proceedButton
		if(button!=null){
			val template=this.getString(R.string.proceed)
			// For example, a template "Pay %s" becomes "Pay ".
			button.setText(String.format(template,""))
		}

	}

	fun enableProceed(){
		this.proceedButton?.setAlpha(1.0f)
		this.proceedButton?.setEnabled(true)
		val button=this.proceedButton
		if(button!=null){
			val template:String=this.getString(R.string.proceed)
			// The slot gets "(amountType amountText)". For example, "INR" and "250" give "(INR
			// 250)", and a null amountType gives "(null 250)".
			button.setText(String.format(template,"("+this.paymentDetails?.amountType+" "+(this.activity as FinalCheckOutPageActivity).amountView?.getText()+')'))
		}

	}

	/**
	 * Sends the mapping's param9 with the request's udf1 for validation; the reply goes to
	 * CallbackDispatcher kind 3 together with the request and proceed as given.
	 */
	fun validateVpa(creditCardRequest:CreditCardRequest,proceed:Boolean){
		// Without a gateway session nothing is sent and the callback never runs.
		if((this.activity as FinalCheckOutPageActivity).gatewaySession!=null){
			// If no UPI mapping was found, upiMapping is null and param9 goes out as the text
			// "null".
			val body:VpaValidationUPiIdRequestBody=VpaValidationUPiIdRequestBody(creditCardRequest.udf1.toString(),this.upiMapping?.param9.toString())
			val callback:CallbackDispatcher=CallbackDispatcher(3, this, creditCardRequest, proceed)
			// The client is built once and cached in AppUtils.intentClient. Later validations
			// reuse it.
			if(AppUtils.intentClient==null){
				val builder:ApiClientBuilder = ApiClientBuilder(3)
				builder.addConverterFactory(GsonConverterFactory.create(Gson()))
				builder.baseUrl(AppUtils.vpaBaseUrl)
				// The builder is stored in AppUtils.defaultBuilder and then read back from there
				// to attach the client.
				AppUtils.defaultBuilder=builder
				val clientBuilder = HttpClientBuilder()
				clientBuilder.interceptors.add(LoggingInterceptor(2))
				val unit:TimeUnit=TimeUnit.SECONDS
				clientBuilder.connectTimeout(unit)
				clientBuilder.readTimeout(unit)
				clientBuilder.writeTimeout(unit)
				val client = NetClient(clientBuilder)
				val holder:ApiClientBuilder? = AppUtils.defaultBuilder
				if(holder!= null){
					holder.client=client

				}
				// When the builder read back is null, intentClient stays null and the safe calls
				// below send nothing, so the next validation tries to build the client again.
				AppUtils.intentClient=holder?.build()

			}
			val stageClient = AppUtils.intentClient
			// Each safe call ends the chain on null, so a missing client or API object skips the
			// request without error.
			val data:PaymentClient? = stageClient?.q() as PaymentClient?
			val call=data?.validateVpa(body)
			// The URL is only logged; with no call it logs as "null".
			val url=call?.rawRequest()?.url()
			Log.d("GATEWAY API CALL...","Request : "+url)
			// enqueue returns at once; ResponseDispatcher kind 19 keeps the body alongside the
			// callback for the reply.
			call?.enqueue(ResponseDispatcher(body,19,callback))

		}

	}

	/**
	 * Unlike validateVpa it builds no client: a null from getDefaultClient means nothing is sent.
	 */
	fun submitCard(creditCardRequest:CreditCardRequest){
		// Without a gateway session nothing is sent and the callback never runs.
		if((this.activity as FinalCheckOutPageActivity).gatewaySession!=null){
			val callback:GestureHolder = GestureHolder(10, this)
			val holder = AppUtils.getDefaultClient()
			val data:PaymentClient? = holder?.q() as PaymentClient?
			val call=data?.requestCard(creditCardRequest)
			val url=call?.rawRequest()?.url()
			Log.d("GATEWAY API CALL...","Request : "+url)
			call?.enqueue(ResponseDispatcher(17,creditCardRequest,callback,false))

		}

	}

	override fun onCreate(savedInstanceState:Bundle?){
		super.onCreate(savedInstanceState)
		val args:Bundle? = this.getArguments()
		if(args!= null){
			// getParcelable gives null when the key is missing, leaving paymentDetails null.
			this.paymentDetails=(args.getParcelable("client_details"))

		}

	}

	override fun onCreateView(inflater:LayoutInflater,container:ViewGroup?,savedInstanceState:Bundle?):View?
{
		// false leaves adding the view to container to the fragment framework.
		val view:View = inflater.inflate(R.layout.upi_id_page,container,false)
		this.proceedButton=view.findViewById(R.id.upi_proceed_button)
		this.upiIdInput=view.findViewById(R.id.upi_id_input)
		this.clearIcon=view.findViewById(R.id.close_icon)
		this.payerView=view.findViewById(R.id.upi_payer_text)
		this.amountLabel=view.findViewById(R.id.upi_amount_label)
		this.verifiedIcon=view.findViewById(R.id.upi_verified_icon)
		this.cancelButton=view.findViewById(R.id.upi_cancel_button)

		this.clearIcon?.setOnClickListener(ClickHandler(this,0))
		// attach makes this the field's only touch listener, replacing any earlier one.
		this.upiIdInput?.let{FileNameResolver.attach(InputListener(2, this),it)}

		this.upiIdInput?.addTextChangedListener(FieldWatcher(3,this))
		val details:PaymentDetailsModel? = this.paymentDetails
		// Only an explicit false hides the button, with 8 meaning View.GONE. Null leaves it
		// visible.
		if(details?.chkoutCancelBtn==false){
			this.cancelButton?.setVisibility(View.GONE)

		}
		this.cancelButton?.setOnClickListener(ClickHandler(this,1))

		// This throws if details or its activeMapping is null. Only the first mapping with paymode
		// id 6 is kept.
		for(mapping in details?.activeMapping!!)
{
			// Null entries and null paymodes fall through the safe calls to a null id.
			val paymode:PayMode? = mapping?.paymode
			val id:Int? = paymode?.paymodeId
			// id is Int?, so a null compares unequal to 6 and the loop moves on.
			if(id==6){
				this.upiMapping=mapping
				break
			}

		}

		// The listener keeps this details object; a later change to paymentDetails doesn't reach
		// it.
		this.proceedButton?.setOnClickListener(CheckoutClickListener(this,3,details))

		// A disabled button delivers no clicks, so the listener above waits for enableProceed.
		this.disableProceed()
		return view

	}

}
