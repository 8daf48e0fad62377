/*
 * Lists payment modes from the passed payment details in a four-column grid and lets the user pick
 * one and proceed. The details arrive as the "client_details" parcelable argument in onCreate,
 * which runs before onCreateView reads them. The grid, cancel button and proceed button share
 * PaymentModeClickListener with types 1, 0 and 2, and those listeners read and write the selection
 * fields and proceed button kept here.
 */
package app.checkout

import app.adapter.ActiveMappingAdapter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel
import fragment.BaseFragment
import java.util.ArrayList
import java.util.stream.Collectors

class PaymentModeFragment : BaseFragment() {


    var paymentDetails: PaymentDetailsModel? = null
    var proceedButton: Button? = null
    var cancelButton: Button? = null
    var adapter: ActiveMappingAdapter? = null
    var recyclerView: RecyclerView? = null
    var mappings = arrayListOf<ActiveMapping>()
    /**
     * Holds -1 while no mode is chosen, otherwise the index into mappings of the marked row.
     */
    var selectedPosition = -1
    var selectedMapping: ActiveMapping? = null
    /**
     * Dims and disables proceed and formats the proceed label with an empty amount; used at start
     * and when the host refuses a mode.
     */
    fun disableProceedButton() {
        proceedButton?.alpha = .5f
        proceedButton?.isEnabled = false
        proceedButton?.text = String.format( getString(R.string.proceed), "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            paymentDetails = it.getParcelable("client_details")
        }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_mode_selection, container, false)
        recyclerView = view.findViewById(R.id.mode_list)
        proceedButton = view.findViewById(R.id.proceed_button)
        cancelButton = view.findViewById(R.id.btn_cancel)
        disableProceedButton()
        // Cancel is hidden only when chkoutCancelBtn is exactly false; null leaves it visible.
        if (paymentDetails?.chkoutCancelBtn == false) cancelButton?.visibility = View.GONE
        cancelButton?.setOnClickListener(PaymentModeClickListener(this, type = 0))

        // On API 24 and up a stream with PaymodePredicate(1) filters the mappings, while older
        // versions filter by hand for pay mode id 7.
        mappings = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            paymentDetails?.activeMapping?.stream()?.filter(PaymodePredicate(1))?.collect(
                Collectors.toList()) as ArrayList<ActiveMapping>
        } else {
            val mappingList = arrayListOf<ActiveMapping>()
            paymentDetails?.activeMapping!!.forEach { activeMapping ->
                // only mappings whose pay mode id is 7 are listed here
                if (activeMapping != null && activeMapping.paymode?.paymodeId == 7) {
                    mappingList.add(activeMapping)
                }
            }
            mappingList
        }
        // Row clicks use listener type 1, which reads the row index from the view tag, so each row
        // must carry its position as a numeric tag.
        adapter = ActiveMappingAdapter(mappings, PaymentModeClickListener(this, type = 1), 1)

        recyclerView?.layoutManager = GridLayoutManager(context, 4)
        recyclerView?.adapter = adapter

        proceedButton?.setOnClickListener(PaymentModeClickListener(this, type = 2))
        return view
    }
}
