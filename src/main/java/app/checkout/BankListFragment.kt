/*
 * Shows the bank mappings from the parcelled payment details so the user can pick one before
 * paying. onCreate reads the details, and onCreateView filters them into mappingList, finds the
 * views and wires the listeners. Those listeners are a BankListClickListener each for cancel,
 * clear and row picks, a FieldWatcher on the search field and a CheckoutClickListener on proceed.
 * The listeners read and write this fragment's public fields, such as selectedMapping,
 * bankAdapter, searchInput and recyclerView. They call disableProceed and enableProceed to switch
 * the shared proceed button.
 */
package app.checkout

import app.adapter.ActiveMappingAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel
import fragment.BaseFragment
import app.ui.FieldWatcher
import webview.SearchTextListener

class BankListFragment : BaseFragment(), L4.BankListScreen {

    /**
     * Read from the "client_details" argument in onCreate. If it is absent, the cancel button
     * stays visible and proceed gets no click listener.
     */
    var paymentDetails: PaymentDetailsModel? = null
    var selectedMapping: ActiveMapping? = null
    /**
     * The same instance is handed to the adapter and is restored by the clear action, so it always
     * holds the full unfiltered selection.
     */
    val mappingList = ArrayList<ActiveMapping>()
    var recyclerView: RecyclerView? = null
    var bankAdapter: ActiveMappingAdapter? = null
    var proceedButton: Button? = null
    var searchInput: EditText? = null
    var clearButton: ImageButton? = null
    var cancelButton: Button? = null
    var selectedIndex = -1
    /**
     * Stays null until a row is picked.
     */
    override val pickedBank get() = selectedMapping

    override fun onResume() {
        super.onResume()
        // Runs on every resume; before the view exists searchInput is null and nothing is
        // attached.
        searchInput?.let { editText ->
            FileNameResolver.attachListener(SearchTextListener(1, this), editText)
        }
    }

    fun disableProceed() {
        proceedButton?.alpha = 0.5f
        proceedButton?.isEnabled = false
        // R.string.proceed takes one format argument, which is empty here. In enableProceed it
        // becomes "(amountType amount)", so an amountType of "X" and amount text "100" give "(X
        // 100)".
        proceedButton?.text = String.format(getString(R.string.proceed), "")
    }

    fun enableProceed() {
        proceedButton?.alpha = 1.0f
        proceedButton?.isEnabled = true
        proceedButton?.text = String.format(
            getString(R.string.proceed),
            "(" + paymentDetails?.amountType + " " + (host() as FinalCheckOutPageActivity).amountTextView?.text + ")"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentDetails = arguments?.getParcelable("client_details")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.bank_list_page, container, false)
        // Only paymode id 3 entries are listed, each using its endpoint's bank logo as the image
        // URL; a view made again lists them afresh.
        mappingList.clear()
        paymentDetails?.activeMapping.orEmpty().forEach { mapping ->
            if (mapping != null && mapping.paymode?.paymodeId == 3) {
                val endPoint = mapping.endpoint
                mapping.imageUrl = endPoint?.bankLogoUrl
                mappingList.add(mapping)
            }
        }
        proceedButton = view.findViewById(R.id.proceedButton)
        // The button starts disabled and is enabled only after a row is picked.
        disableProceed()
        recyclerView = view.findViewById(R.id.paymentOptionRecycler)
        searchInput = view.findViewById(R.id.inputField)
        clearButton = view.findViewById(R.id.closeButton)
        cancelButton = view.findViewById(R.id.cancel_button_1)
        val pd = paymentDetails
        // The button is hidden only when chkoutCancelBtn is exactly false; a null flag keeps it
        // shown.
        if (pd != null && pd.chkoutCancelBtn == false) {
            cancelButton?.visibility = View.GONE
        }
        cancelButton?.setOnClickListener(BankListClickListener(this, CANCEL_ACTION))
        clearButton?.setOnClickListener(BankListClickListener(this, CLEAR_ACTION))
        // PICK_ACTION (2) matches no explicit branch in BankListClickListener, so row taps take
        // its selection path.
        bankAdapter = ActiveMappingAdapter(mappingList, BankListClickListener(this, PICK_ACTION), 0)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = bankAdapter
        searchInput?.addTextChangedListener(FieldWatcher(BANK_LIST_INDEX, this))
        if (pd != null) {
            proceedButton?.setOnClickListener(CheckoutClickListener(this, PAY_ACTION, pd))
        }
        return view
    }

    companion object {
        /**
         * These values follow BankListClickListener's when branches: 0 goes back, 1 clears the
         * search, and any other value selects a row.
         */
        private const val CANCEL_ACTION = 0
        private const val CLEAR_ACTION = 1
        private const val PICK_ACTION = 2
        private const val PAY_ACTION = 2
        private const val BANK_LIST_INDEX = 2
    }
}
