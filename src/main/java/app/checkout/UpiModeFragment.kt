/*
 * Lets the user pick one of four UPI app tiles and opens a payment screen built from that app's
 * deep link. onCreate reads the payment details from the arguments. onCreateView requires a
 * merchant UPI mapping with paymode id 6, then shows the grid. If the shared upiResponse is still
 * null, it also posts an intent-UPI request. startUpiPayment parses the chosen link, registers a
 * result listener and starts PaymentUiActivity, a looping loader and a RedirectTimer. Both
 * companion fields belong to the class, not to one instance, so a stored response is reused by
 * later views of this fragment.
 */
package app.checkout

import com.sabpaisa.gateway.android.sdk.R
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import fragment.BaseFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PaymentModeAdapter
import app.common.AppUtils
import app.error.ErrorWrapper
import api.PaymentClient
import app.gateway.helper.GatewayHelper
import app.payment.ClickDispatcher
import app.payment.PaymentActivity
import app.upi.EasyUpiBackCallback
import app.upi.EasyUpiRequest
import app.upi.UpiResultListener
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping
import com.sabpaisa.gateway.android.sdk.models.IntentUPIResponseModel
import com.sabpaisa.gateway.android.sdk.models.IntentUpiRequestModel
import com.sabpaisa.gateway.android.sdk.models.PayMode
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel
import com.sabpaisa.gateway.android.sdk.upipaymentmodule.ui.PaymentUiActivity
import kotlin.jvm.internal.Ref

public class UpiModeFragment : BaseFragment() {

    companion object {
	@JvmField
	var upiResponse:IntentUPIResponseModel?=null
	@JvmField
	var upiCache:HashMap<Any?,Any?> = HashMap<Any?,Any?>()
    }

	/**
	 * Checked and cleared in onResume, so each time it is set the encrypted request is resubmitted
	 * once.
	 */
	var awaitingResult:Boolean=false
	var loadingAnimation:LottieAnimationView?=null
	var loadingLayout:ConstraintLayout?=null
	var modeAdapter:PaymentModeAdapter?=null
	var modeList:RecyclerView?=null
	var paymentDetails:PaymentDetailsModel?=null
	var statusView:TextView?=null
	var titleView:TextView?=null
	val modes=ArrayList<ActiveMapping>()

override fun onResume(){
	super.onResume()
	if(this.awaitingResult){
		this.awaitingResult=false
		(this.activity as PaymentActivity).submitEncryptedRequest(this.paymentDetails,(this.activity as PaymentActivity),false)

	}

}

	/**
	 * Each known tile name picks its own link from upiResponse and a type code from 3 to 6. Any
	 * other name gets an empty link and type 1. If upiResponse is null, toString gives the text
	 * "null" as the link.
	 */
	@Throws(Exception::class)
	fun startUpiPayment(mapping:ActiveMapping?){
		val context:Context=this.requireActivity()
		val paymodeName:String?=mapping?.paymode?.paymodeName
		val upiUrl:String
		val upiType:Int
		when(paymodeName){
			"BHIM" -> {
				upiUrl=upiResponse?.bhim.toString()
				upiType=3
			}
			"Paytm" -> {
				upiUrl=upiResponse?.paytm.toString()
				upiType=5
			}
			"Google Pay" -> {
				upiUrl=upiResponse?.gpay.toString()
				upiType=4
			}
			"PhonePe" -> {
				upiUrl=upiResponse?.phonepe.toString()
				upiType=6
			}
			else -> {
				upiUrl=""
				upiType=1
			}
		}
		val uriVal:Uri=Uri.parse(upiUrl)
		val intent:Intent=Intent(Intent.ACTION_VIEW,uriVal)
		// Throws a plain Exception when no installed activity can handle the link. The method
		// declares it, so callers must catch it.
		if(null==this.activity?.packageManager?.let{intent.resolveActivity(it)}){
			throw Exception()

		}
		// Fields are read by position: pa, pn, mode and am must be query params 0 to 3, and tn
		// must be param 8. Only tr is found by prefix, and first throws NoSuchElementException if
		// it is missing. An empty link splits into one part, so get(1) throws.
		val list:List<String> = upiUrl.split("?")
		val params:List<String> = list.get(1).split("&")
		val payeeVpa:String=params.get(0).replace("pa=","")
		val payeeName:String=params.get(1).replace("pn=","")
		val txnMode:String=params.get(2).replace("mode=","")
		val txnRef:String=params.first{ it.startsWith("tr=") }.replace("tr=","")
		val txnNote:String=params.get(8).replace("tn=","")
		val amount:String=params.get(3).replace("am=","")
		var error:String?=null
		// Only app-specific types get a descriptor. The fallback type 1 leaves it null.
		if(upiType!=1){
			error=ErrorWrapper.describe(upiType)

		}
		val request:EasyUpiRequest=EasyUpiRequest()
		request.payeeType=null
		request.payeeVpa=payeeVpa
		request.payeeName=payeeName
		request.mode=txnMode
		request.txnRef=txnRef
		request.txnNote=txnNote
		request.currency=""
		request.amount=amount
		request.descriptor=error
		// The observer is added only for an AppCompatActivity host; for any other host a warning
		// is logged instead.
		if(context is AppCompatActivity){
			context.lifecycle.addObserver(EasyUpiBackCallback())

		}else{
			Log.w("EasyUpiPayment","Current Activity isn't AppCompatActivity.\nYou'll need to call EasyUpiPayment#detachListener() to remove listener.")
		}
		// The listener goes into a shared field on MessageLogger before the payment screen starts,
		// so a later call replaces it.
		MessageLogger.logger=UpiResultListener(11, this)
		val intent1:Intent=Intent(context,PaymentUiActivity::class.java)
		intent1.putExtra("payment",request)
		intent1.putExtra("use_easy_pay",false)
		intent1.putExtra("upi_url",upiUrl)
		context.startActivity(intent1)
		// The tiles and title are hidden while the loader runs. RedirectTimer gets a mutable
		// IntRef that starts at 540.
		this.modeList?.setVisibility(View.INVISIBLE)
		this.titleView?.setVisibility(View.INVISIBLE)
		this.loadingLayout?.setVisibility(View.VISIBLE)
		this.loadingAnimation?.setAnimation("load_lottie.json")
		this.loadingAnimation?.setRepeatCount(10000)
		this.loadingAnimation?.setSpeed(1.0f)
		this.loadingAnimation?.playAnimation()
		RedirectTimer(Ref.IntRef().apply{element=540},this).start()

	}

	/**
	 * Without arguments, paymentDetails stays null, and onCreateView then throws at the !! on
	 * activeMapping.
	 */
	override fun onCreate(savedInstanceState:Bundle?){
		super.onCreate(savedInstanceState)
		val args:Bundle? = this.getArguments()
		if(args!= null){
			this.paymentDetails=(args.getParcelable("client_details"))

		}

	}

	override fun onCreateView(inflater:LayoutInflater,container:ViewGroup?,savedInstanceState:Bundle?):View?
{
		val view:View = inflater.inflate(R.layout.upi_mode_page,container,false)
		this.modeList=view.findViewById(R.id.recycler_view)
		val cancelButton:Button=view.findViewById(R.id.upi_proceed_button)
		cancelButton.setOnClickListener{ this.activity?.onBackPressed() }
		this.loadingLayout=view.findViewById(R.id.upi_loading_layout)
		this.loadingAnimation=view.findViewById(R.id.lottie_animation)
		this.statusView=view.findViewById(R.id.upi_status_text)
		this.titleView=view.findViewById(R.id.upi_title_text)
		// These four tiles form one row of the 4-column grid set below; a view made again starts
		// from no tiles.
		this.modes.clear()
		this.modes.add(ActiveMapping(-1,"","",0,0,true,PayMode(0,"Google Pay","Google Pay",false,true),null,false,null,null,null))
		this.modes.add(ActiveMapping(-1,"","",0,0,true,PayMode(0,"PhonePe","PhonePe",false,true),null,false,null,null,null))
		this.modes.add(ActiveMapping(-1,"","",0,0,true,PayMode(0,"Paytm","Paytm",false,true),null,false,null,null,null))
		this.modes.add(ActiveMapping(-1,"","",0,0,true,PayMode(0,"BHIM","BHIM",false,true),null,false,null,null,null))
		val upiEntry:ArrayList<ActiveMapping> = ArrayList<ActiveMapping>()
		// Throws when paymentDetails or its activeMapping is null. Null entries and paymodes
		// without an id are skipped.
		val mappingList = this.paymentDetails?.activeMapping!!
		for(item in mappingList){
			if(item!=null){
				val paymode:PayMode? = item.paymode
				if(paymode!=null){
					val id:Int? = paymode.paymodeId
					if((id!= null)&&(id==6)){
						upiEntry.add(item)

					}
				}
			}

		}
		// Fails when the merchant has no UPI mapping (paymode id 6).
		upiEntry.get(0)
		this.modeAdapter=PaymentModeAdapter(this.modes,ClickDispatcher(10,this))
		this.modeList?.setLayoutManager(GridLayoutManager(this.context,4))
		this.modeList?.setAdapter(this.modeAdapter)
		if(null== upiResponse){
			PaymentActivity.showLoadingDialog(this.activity as PaymentActivity)
			if((this.activity as FinalCheckOutPageActivity).gatewaySession!=null){
				// The amount is sent as text, so a null requestAmount becomes "null".
				val body:IntentUpiRequestModel=IntentUpiRequestModel(this.paymentDetails?.clientTxnid,this.paymentDetails?.requestAmount.toString(),this.paymentDetails?.payerName,this.paymentDetails?.payerEmail,this.paymentDetails?.payerMobNumber)
				val set:GatewayHelper=GatewayHelper(10,this)
				val stageClient = AppUtils.getStageClient()
				// With no stage client, call is null, the logged url is null and nothing is
				// enqueued.
				val data:PaymentClient? = stageClient?.q() as PaymentClient?
				val call=data?.requestIntentUpi(body,"")
				val json:String=Gson().toJson(body)
				val builder:StringBuilder=StringBuilder("Request : ")
				val url=call?.rawRequest()?.url()
				Log.d("GATEWAY API CALL...",ErrorWrapper.formatRequestLog(builder,url,"GATEWAY API CALL...","request Object: ",json))
				// The response is handled by ResponseDispatcher, which holds the request body and
				// a GatewayHelper bound to this fragment.
				call?.enqueue(ResponseDispatcher(body,16,set))

			}
		}
		return view

	}

}
