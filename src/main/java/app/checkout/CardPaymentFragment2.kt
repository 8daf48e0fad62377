/*
 * Builds the card payment form and keeps its pay button in step with what the payer typed.
 * bindViews and setListeners wire the card number, name, expiry and CVV fields; validateCardForm
 * checks them and enables or disables pay. requestCardInfo sends the card digits for a lookup, and
 * handleCardInfo maps the answer's card type and brand to an active mapping (paymode 1, 2, 12 or
 * 14), styles the tabs and brand icon, and can go on to submit. createRequest and
 * submitEncryptedCard build the payment request and send the card fields with the AES key and IV.
 * State shared across these steps: selectedMapping, cardExists, brandRecognized and
 * binLookupRunning.
 */
package app.checkout

import android.content.res.Resources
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
import androidx.appcompat.content.res.AppCompatResources.getDrawable
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.res.ResourcesCompat
import fragment.BaseFragment
import app.common.AppUtils
import app.gateway.helper.GatewayHelper
import app.gesture.GestureHolder
import app.network.StatusCallback
import app.payment.PaymentActivity
import app.payment.dialog.PaymentOptionsDialog
import app.session.LinkSession
import app.runtime.BooleanHolder
import app.runtime.RedirectTimerState
import app.task.DelayedRunnable
import app.ui.FieldWatcher
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity
import com.sabpaisa.gateway.android.sdk.customcomponents.SatoshiCreditCardEditText
import com.sabpaisa.gateway.android.sdk.customcomponents.SatoshiExpDateEditText
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping
import com.sabpaisa.gateway.android.sdk.models.CardBean
import com.sabpaisa.gateway.android.sdk.models.CreditCardRequest
import com.sabpaisa.gateway.android.sdk.models.DebitCreditCardInfoRequest
import com.sabpaisa.gateway.android.sdk.models.DebitCreditCardInfoResponse
import com.sabpaisa.gateway.android.sdk.models.EncryptModel
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel
import payment.util.PaymentUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * The fragment's fields hold both the bound views, set in bindViews, and the lookup state that
 * handleCardInfo and clearCardInfo write and validateCardForm reads.
 */
class CardPaymentFragment2 : BaseFragment() {

    var closeImage: ImageView? = null
    var expDateLine: View? = null
    var cardNumberLine: View? = null
    /**
     * Set in onCreate from the "client_details" argument. It supplies the donation amount, the AES
     * key and IV and the amount type shown on the pay button.
     */
    @JvmField
    var paymentDetails: PaymentDetailsModel? = null
    var payButton: Button? = null
    /**
     * True only when handleCardInfo matched a known brand name and cardExists is not false.
     * clearCardInfo resets it, and hasPendingRequest returns it.
     */
    @JvmField
    var brandRecognized: Boolean = false
    /**
     * While true, requestCardInfo returns without a new call; in this class it is only ever set
     * back to false, by clearCardInfo.
     */
    @JvmField
    var binLookupRunning: Boolean = false
    /**
     * The brand code the payer picked in the card options dialog when the lookup found none.
     */
    @JvmField
    var pendingText: String? = null
    /**
     * Null until a lookup returns a brand. It is true when the brand code is in
     * FinalCheckOutPageActivity.cardTypes, false otherwise; false makes a submitted request carry
     * binUpdateFlag.
     */
    var cardExists: Boolean? = null
    /**
     * The first mapping of the matched paymode. Its paymode and endpoint go into the request, and
     * its performanceFlag can block validation.
     */
    var selectedMapping: ActiveMapping? = null
    var cancelButton: Button? = null
    @JvmField
    var nameInput: EditText? = null
    var cardNumberInput: SatoshiCreditCardEditText? = null
    var cardBrandIcon: ImageView? = null
    var errorText: TextView? = null
    var cvvInput: EditText? = null
    var expDateInput: SatoshiExpDateEditText? = null
    var leftTab: TextView? = null
    var rightTab: TextView? = null
    var performanceBanner: LinearLayoutCompat? = null
    var cardNumberText: String = ""
    val handler = Handler(Looper.getMainLooper())
    val delayMillis = 2000L
    val delayedRunnable = DelayedRunnable(8, this)

    /**
     * Expects expiry text with a slash, such as "MM/YY"; without one, expText[1] throws.
     * validateCardForm checks that only when the text is five characters long.
     */
    fun createRequest(pd: PaymentDetailsModel): CreditCardRequest {
        val expText = expDateInput?.text.toString().split("/")
        val month = expText[0]
        val year = expText[1]

        val baseTotal = FinalCheckOutPageActivity.totalAmount
        // donationAmount must be non-null here, or the !! throws.
        val total = baseTotal + paymentDetails?.donationAmount!!
        // Rounds to two decimals: a total of 150.456 becomes 15045.6, rounds to 15046, and is
        // returned as 150.46.
        val rounded = Math.round(total * 100.0f).toDouble() / 100.0

        val screenW = Resources.getSystem().displayMetrics.widthPixels
        val screenH = Resources.getSystem().displayMetrics.heightPixels

        // The rounded total and the unrounded pd.requestAmount travel separately. The card number
        // goes in with its spaces removed, and the expiry month and year are the two halves split
        // above.
        return CreditCardRequest(
            pd.clientId?.toLong(),
            rounded,
            null,
            pd.clientTxnid,
            pd.clientName,
            pd.clientCode,
            pd.requestAmount,
            pd.payerEmail,
            pd.payerMobNumber,
            pd.amountType,
            null,
            null,
            "",
            "Android",
            CardBean(
                cardNumberInput?.text.toString().replace(" ", ""),
                nameInput?.text.toString(),
                cvvInput?.text.toString(),
                null,
                month,
                year
            ),
            false,
            pd.donationAmount,
            PaymentUtils.getDeviceInfo()
        )
    }

    /**
     * Pay is dimmed and disabled, and its label is formatted with an empty amount part.
     */
    fun disablePayButton() {
        payButton?.alpha = 0.5f
        payButton?.isEnabled = false
        payButton?.text = String.format(getString(R.string.proceed), "")
    }

    /**
     * The label gets the amount type and the host's amount text; for example "INR" and "100.00"
     * give the part "(INR 100.00)". The host must be a FinalCheckOutPageActivity, or the cast
     * throws.
     */
    fun enablePayButton() {
        payButton?.alpha = 1.0f
        payButton?.isEnabled = true
        payButton?.text = "${String.format(
            getString(R.string.proceed),
            "(" + paymentDetails?.amountType + " " + (activity as FinalCheckOutPageActivity).amountText?.text + ")"
        )}"
    }

    /**
     * Sends nothing when the request has no cardBean. The card fields go with the AES key and IV
     * from paymentDetails, and the callback keeps the request, this fragment and the mapping for
     * the response.
     */
    fun submitEncryptedCard(request: CreditCardRequest, mapping: ActiveMapping?) {
        val card = request.cardBean ?: return
        val encryptModel = EncryptModel(
            card.cardNumber,
            card.cardHolderName,
            card.cvv,
            card.expMonth,
            card.expYY,
            paymentDetails?.aes_api_key,
            paymentDetails?.aes_api_iv
        )
        val callback = PaymentCallback(request, this, mapping)
        PaymentActivity.sendStatusRequest(encryptModel, callback)
    }

    /**
     * Skips when a lookup is flagged as running or the host has no client details. Only the digits
     * are sent. LinkSession holds pd, the override flag and the request, the same values
     * handleCardInfo takes next to a lookup response.
     */
    fun requestCardInfo(pd: PaymentDetailsModel,
                        request: CreditCardRequest?,
                        mappingOverride: Boolean) {
        if (binLookupRunning) return
        if ((activity as FinalCheckOutPageActivity).clientDetails == null) return

        val infoReq = DebitCreditCardInfoRequest(
            cardNumberInput?.text.toString().replace(" ", ""), false)
        val callback = LinkSession(this, pd, mappingOverride, request)
        val call = AppUtils.getDefaultClient()?.get()?.createCall(infoReq)
        Log.d("SABPAISA API CALL...", "Request : " + call?.request()?.url + "SABPAISA API CALL...")
        // The call runs asynchronously; the GestureHolder wrapper receives the result.
        call?.enqueue(GestureHolder(16, callback))
    }

    fun bindViews(root: View) {
        payButton = root.findViewById(R.id.btnPayAmount)
        // Pay starts disabled until a validation pass enables it.
        disablePayButton()

        nameInput = root.findViewById(R.id.et_name)
        cvvInput = root.findViewById(R.id.et_cvv)
        expDateInput = root.findViewById(R.id.et_expdate)
        errorText = root.findViewById(R.id.errorText)

        val cardDetailsContainer = root.findViewById<ConstraintLayout>(R.id.cardDetailsContainer)
        val sabpaisaText = root.findViewById<TextView>(R.id.textViewPoweredBy)
        val secureText = root.findViewById<TextView>(R.id.textViewPoweredByText2)
        closeImage = root.findViewById(R.id.closeImage)
        cancelButton = root.findViewById(R.id.cancel_button)
        performanceBanner = root.findViewById(R.id.lowSuccessRateInfoLayout)
        leftTab = root.findViewById(R.id.left_tab)
        rightTab = root.findViewById(R.id.right_tab)
        expDateLine = root.findViewById(R.id.bottom_line_expdate)
        cardNumberLine = root.findViewById(R.id.bottom_line_cardnumber)
        cardNumberInput = root.findViewById(R.id.et_cardnumber)
        cardBrandIcon = root.findViewById(R.id.ivCardIcon)

        // nameInput!! needs the layout to contain et_name, or binding throws.
        cardNumberInput?.setRequestFocusItem(nameInput!!)
        expDateInput?.let {
            // Likewise, cvvInput!! needs et_cvv whenever the expiry field exists.
            val cvv = cvvInput!!
            val onDateComplete = GestureHolder(10, this)
            it.requestFocusItem = cvv
            it.onDateComplete = onDateComplete
        }
        cardNumberInput?.setOnCardErrorListener(GestureHolder(9, this))

        // The watcher shares these two holders between text changes; position starts at -1.
        val tracker = BooleanHolder()
        val lastLength = RedirectTimerState()
        lastLength.position = -1
        nameInput?.addTextChangedListener(
            SpaceCollapseWatcher(this, lastLength, tracker))

        // Each field gets its own index: card number 0, name 1, expiry 2, CVV 3.
        cardNumberInput?.let { FileNameResolver.attachListener(ScrollToViewFunction(this, 0), it) }
        nameInput?.let { FileNameResolver.attachListener(ScrollToViewFunction(this, 1), it) }
        expDateInput?.let { FileNameResolver.attachListener(ScrollToViewFunction(this, 2), it) }
        cvvInput?.let { FileNameResolver.attachListener(ScrollToViewFunction(this, 3), it) }
        nameInput?.onFocusChangeListener = DispatchingFocusListener(0, this)
    }

    /**
     * The dialog gets the card number as typed, spaces included. It cannot be cancelled and is
     * stored on the host as infoDialog before it is shown. The host must be a PaymentActivity.
     */
    fun startAuthentication() {
        val activity = activity as PaymentActivity
        val dialog = PaymentOptionsDialog(
            cardNumberInput?.text.toString(),
            this
        )
        activity.infoDialog = dialog
        dialog.isCancelable = false
        activity.infoDialog!!.show(activity.supportFragmentManager, "")
    }

    /**
     * On a "Not found." detail (exact case), it sets cardExists true and brandRecognized false,
     * then returns before any mapping, styling or submission.
     */
    fun handleCardInfo(response: DebitCreditCardInfoResponse,
                       pd: PaymentDetailsModel?,
                       mappingOverride: Boolean,
                       request: CreditCardRequest?) {
        if (response.card_Brand != null) {
            cardExists = FinalCheckOutPageActivity.cardTypes.any {
                it.cardType == response.card_Brand_Code
            }.also {
                if (it) Log.d("SABPAISA", ": xyz Exist " + response.card_Brand!!)
                else Log.d("SABPAISA", ": xyz Not Exists " + response.card_Brand!!)
            }
            if (response.detail.equals("Not found.", ignoreCase = false)) {
                cardExists = true
                brandRecognized = false
                return
            }
        }

        // Pick the first active mapping of the paymode that matches the card type and brand
        val mappings = ArrayList<ActiveMapping?>()
        // Case-sensitive dispatch: CC non-"RuPay" gives paymode 2 and tab 1; DC non-"RuPay" gives
        // 1 and tab 0; DC "RuPay" gives 12 and tab 0; CC "RuPay" gives 14 and tab 1. A brand
        // spelled "Rupay" falls to else. Only the first filtered mapping's active flag is checked.
        // An error return keeps the previous selectedMapping and skips validation and submission.
        when {
            response.card_Type_Code.equals("CC", ignoreCase = false) &&
                    !response.card_Brand_Code.equals("RuPay", ignoreCase = false) -> {
                // Throws if pd or its activeMapping list is null.
                pd?.activeMapping!!.filterTo(mappings) {
                    it?.paymode?.paymodeId?.toInt() == 2
                }
                if (mappings.isEmpty() || mappings[0]?.paymode?.active == false) {
                    errorText?.text = "We cannot process Credit Card."
                    errorText?.visibility = View.VISIBLE
                    return
                }
                errorText?.visibility = View.GONE
                selectedMapping = mappings[0]
                highlightTab(1)
                (activity as FinalCheckOutPageActivity).setPaymodeId(2)
            }
            response.card_Type_Code.equals("DC", ignoreCase = false) &&
                    !response.card_Brand_Code.equals("RuPay", ignoreCase = false) -> {
                pd?.activeMapping!!.filterTo(mappings) {
                    it?.paymode?.paymodeId?.toInt() == 1
                }
                if (mappings.isEmpty() || mappings[0]?.paymode?.active == false) {
                    errorText?.text = "We cannot process Debit Card."
                    errorText?.visibility = View.VISIBLE
                    return
                }
                errorText?.visibility = View.GONE
                selectedMapping = mappings[0]
                highlightTab(0)
                (activity as FinalCheckOutPageActivity).setPaymodeId(1)
            }
            response.card_Type_Code.equals("DC", ignoreCase = false) &&
                    response.card_Brand_Code.equals("RuPay", ignoreCase = false) -> {
                pd?.activeMapping!!.filterTo(mappings) {
                    it?.paymode?.paymodeId?.toInt() == 12
                }
                if (mappings.isEmpty() || mappings[0]?.paymode?.active == false) {
                    errorText?.text = "We cannot process Rupay Debit Card."
                    errorText?.visibility = View.VISIBLE
                    return
                }
                errorText?.visibility = View.GONE
                selectedMapping = mappings[0]
                highlightTab(0)
                (activity as FinalCheckOutPageActivity).setPaymodeId(12)
            }
            response.card_Type_Code.equals("CC", ignoreCase = false) &&
                    response.card_Brand_Code.equals("RuPay", ignoreCase = false) -> {
                pd?.activeMapping!!.filterTo(mappings) {
                    it?.paymode?.paymodeId?.toInt() == 14
                }
                if (mappings.isEmpty() || mappings[0]?.paymode?.active == false) {
                    errorText?.text = "We cannot process Rupay Credit Card."
                    errorText?.visibility = View.VISIBLE
                    return
                }
                errorText?.visibility = View.GONE
                selectedMapping = mappings[0]
                highlightTab(1)
                (activity as FinalCheckOutPageActivity).setPaymodeId(14)
            }
            else -> {
                // With no mapping, validation sees no performance flag, and a submission sends a
                // null paymode and endpoint.
                selectedMapping = null
            }
        }

        // The result is ignored here, but the call still updates the banner and field backgrounds.
        validateCardForm()
        cardBrandIcon?.visibility = View.VISIBLE
        // Brand names are matched ignoring case; "star" matches anywhere in the name. Any other
        // brand hides the icon.
        if (response.card_Brand.equals("visa", ignoreCase = true)) {
            cardBrandIcon?.setImageResource(R.drawable.ic_card_visa)
            brandRecognized = true
        } else if (response.card_Brand.equals("rupay", ignoreCase = true)) {
            cardBrandIcon?.setImageResource(R.drawable.ic_card_rupay)
            brandRecognized = true
        } else if (response.card_Brand.equals("amex", ignoreCase = true)) {
            cardBrandIcon?.setImageResource(R.drawable.ic_card_amex)
            brandRecognized = true
        } else if (response.card_Brand.equals("maestro", ignoreCase = true)) {
            cardBrandIcon?.setImageResource(R.drawable.ic_card_maestro)
            brandRecognized = true
        } else if (response.card_Brand.equals("mastercard", ignoreCase = true)) {
            cardBrandIcon?.setImageResource(R.drawable.ic_card_mastercard)
            brandRecognized = true
        } else if (response.card_Brand.equals("discover", ignoreCase = true)) {
            cardBrandIcon?.setImageResource(R.drawable.ic_card_discover)
            brandRecognized = true
        } else if (response.card_Brand.equals("unionpay", ignoreCase = true)) {
            cardBrandIcon?.setImageResource(R.drawable.ic_card_unionpay)
            brandRecognized = true
        } else if (response.card_Brand.equals("jcb", ignoreCase = true)) {
            cardBrandIcon?.setImageResource(R.drawable.ic_card_jcb)
            brandRecognized = true
        } else if (response.card_Brand?.contains("star", ignoreCase = true) == true) {
            cardBrandIcon?.setImageResource(R.drawable.ic_card_star)
            brandRecognized = true
        } else {
            brandRecognized = false
            cardBrandIcon?.visibility = View.GONE
        }

        // A null brand becomes the string "null" here, since toString is called on the null
        // result.
        context?.let {
            PaymentUtils.loadCachedImage(
                it, cardBrandIcon, response.card_Brand?.lowercase(Locale.getDefault()).toString())
        }

        // An unknown card type overrides any brand match above.
        if (cardExists == false) {
            brandRecognized = false
        }
        // Only with the override flag does the lookup lead to payment: it copies the mapping's
        // paymode and endpoint, flags an unknown card for a BIN update, then submits.
        if (mappingOverride) {
            request?.payMode = selectedMapping?.paymode
            request?.endPoint = selectedMapping?.endpoint
            if (cardExists == false && request != null) {
                request.binUpdateFlag = true
            }
            if (request != null) {
                submitEncryptedCard(request, selectedMapping)
            }
        }
    }

    /**
     * Returns true only when the number has 15 to 19 digits, no flagged paymode, a five-character
     * unexpired expiry, no visible error text, a three-character CVV and a trimmed name of at
     * least two characters. Field backgrounds and the banner update along the way.
     */
    fun validateCardForm(): Boolean {
        // The separator spaces don't count: a card number has 15 to 19 digits.
        val length = cardNumberInput?.text.toString().replace(" ", "").length
        var isValid: Boolean
        if (length !in 15..19) {
            performanceBanner?.visibility = View.GONE
            isValid = false
        } else if (selectedMapping?.paymode?.performanceFlag == true) {
            // A paymode flagged for low performance shows the banner and blocks payment
            performanceBanner?.visibility = View.VISIBLE
            isValid = false
        } else {
            performanceBanner?.visibility = View.GONE
            isValid = true
        }

        // Five characters means the full "MM/YY" form; shorter text is handled after this block.
        if (expDateInput?.text?.isNotEmpty() == true && expDateInput?.text?.length == 5) {
            setFieldNormal(expDateInput)
            val month = expDateInput?.text.toString().split("/")[0]
            val year = expDateInput?.text.toString().split("/")[1]
            // A shown unsupported-card error blocks payment even if every field is filled.
            if (errorText?.visibility == View.VISIBLE) {
                isValid = false
            }
            if (expDateInput?.text.toString().length > 0) {
                val expMonth = month.toInt()
                val expYear = year.toInt()
                // Months outside 1 to 12 count as expired. For expiry month 6 in the current year,
                // months 1 to 6 pass and month 7 on fails.
                val notExpired = if (expMonth >= 1 && expYear >= 1 && expMonth <= 12) {
                    val calendar = Calendar.getInstance()
                    val currentMonth = calendar.get(Calendar.MONTH) + 1
                    var currentYear = calendar.get(Calendar.YEAR)
                    // Two-digit years are compared without the century
                    if (expYear < 100) {
                        // A four-digit year is compared as is.
                        currentYear -= 2000
                    }
                    // A card is valid until the end of its expiry month.
                    if (currentYear == expYear) currentMonth <= expMonth else currentYear < expYear
                } else {
                    false
                }
                if (!notExpired) {
                    setFieldError(expDateInput)
                    isValid = false
                } else {
                    setFieldNormal(expDateInput)
                }
            } else {
                setFieldNormal(expDateInput)
            }

            // An empty CVV keeps its normal look but still fails; one of any length other than 3
            // is marked as an error.
            if (cvvInput?.text.toString().length != 0) {
                if (cvvInput?.text.toString().length == 3) {
                    setFieldNormal(cvvInput)
                } else {
                    setFieldError(cvvInput)
                    isValid = false
                }
            } else {
                isValid = false
            }

            // Trimming means a name of only spaces fails and is marked.
            if (nameInput?.text.toString().trim().length != 0 &&
                nameInput?.text.toString().trim().length >= 2) {
                setFieldNormal(nameInput)
                return isValid
            }
            setFieldError(nameInput)
            return false
        }

        // A partly typed expiry is marked as an error; an empty one stays unmarked. Both return
        // false.
        if (expDateInput?.text?.isNotEmpty() == true) {
            setFieldError(expDateInput)
        }
        return false
    }

    /**
     * The cancel button is hidden only when pd says so. A null pd leaves the button visible and
     * pay without a click listener.
     */
    fun setListeners(pd: PaymentDetailsModel?) {
        if (pd?.chkoutCancelBtn == false) cancelButton?.visibility = View.GONE
        cancelButton?.setOnClickListener(SheetClickListener(this, 0))
        cvvInput?.addTextChangedListener(FieldWatcher(1, this))
        closeImage?.setOnClickListener(SheetClickListener(this, 1))
        pd?.let {
            payButton?.setOnClickListener(
                CheckoutClickListener(this, 0, it))
        }
    }

    /**
     * Clears the underlines, tab dots and fonts and hides the brand icon; text colours stay as
     * they were. context!! needs the fragment attached.
     */
    fun resetTabStyles() {
        cardNumberLine?.setBackgroundColor(getColor(requireContext(), android.R.color.transparent))
        expDateLine?.setBackgroundColor(getColor(requireContext(), android.R.color.transparent))
        rightTab?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        leftTab?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        leftTab?.typeface = ResourcesCompat.getFont(context!!, R.font.azo_sans_regular)
        rightTab?.typeface = ResourcesCompat.getFont(context!!, R.font.azo_sans_regular)
        cardBrandIcon?.visibility = View.GONE
    }

    /**
     * Setting a background can swap the view's padding for the drawable's, so the padding
     * dimension is applied again afterwards.
     */
    fun setFieldError(field: EditText?) {
        field?.setBackgroundResource(R.drawable.bg_card_field_error)
        val resources = context?.resources
        if (resources != null) {
            val padding = resources.getDimension(R.dimen.card_field_padding).toInt()
            field?.setPadding(padding, padding, padding, padding)
        }
    }

    /**
     * Padding is reapplied for the same reason as in setFieldError.
     */
    fun setFieldNormal(field: EditText?) {
        field?.setBackgroundResource(R.drawable.bg_card_field)
        val resources = context?.resources
        if (resources != null) {
            val padding = resources.getDimension(R.dimen.card_field_padding).toInt()
            field?.setPadding(padding, padding, padding, padding)
        }
    }

    /**
     * Index 1 (credit cards) greens the expiry line and dots the left tab; any other index (debit)
     * greens the card number line and dots the right tab.
     */
    fun highlightTab(tabIndex: Int) {
        // Counts the formatted text, separator spaces included. It throws if the card number field
        // is null.
        val length = cardNumberInput?.text?.length!!
        if (length <= 14) {
            resetTabStyles()
            return
        }
        if (tabIndex == 1) {
            expDateLine?.setBackgroundColor(getColor(requireContext(), R.color.app_green))
            cardNumberLine?.setBackgroundColor(getColor(requireContext(), android.R.color.transparent))
            leftTab?.setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(requireContext(), R.drawable.dot_selected), null, null, null)
            leftTab?.setTextColor(getColor(requireContext(), R.color.app_black))
            leftTab?.typeface = ResourcesCompat.getFont(context!!, R.font.azo_sans_medium)
            rightTab?.setTextColor(getColor(requireContext(), R.color.app_layout_text_color))
            rightTab?.typeface = ResourcesCompat.getFont(context!!, R.font.azo_sans_regular)
            rightTab?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            cardNumberLine?.setBackgroundColor(getColor(requireContext(), R.color.app_green))
            expDateLine?.setBackgroundColor(getColor(requireContext(), android.R.color.transparent))
            rightTab?.setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(requireContext(), R.drawable.dot_selected), null, null, null)
            leftTab?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            leftTab?.setTextColor(getColor(requireContext(), R.color.app_layout_text_color))
            leftTab?.typeface = ResourcesCompat.getFont(context!!, R.font.azo_sans_regular)
            rightTab?.setTextColor(getColor(requireContext(), R.color.app_black))
            rightTab?.typeface = ResourcesCompat.getFont(context!!, R.font.azo_sans_medium)
        }
    }

    /** Re-checks the form after the payer picked the card's brand in the options dialog. */
    fun refreshCardBrand() {
        if (validateCardForm()) enablePayButton() else disablePayButton()
    }

    /** The number got too short for a lookup: forget what the last one found or the payer picked. */
    fun clearCardInfo() {
        cardExists = null
        brandRecognized = false
        // Clearing the flag lets the next requestCardInfo start a lookup.
        binLookupRunning = false
        selectedMapping = null
        errorText?.visibility = View.GONE
        resetTabStyles()
        // Pay stays the way into the brand dialog for a card the lookup didn't know.
        refreshCardBrand()
    }

    // The steps after a BIN lookup that gave no card info (see LinkSession.showError): on a pay
    // press the payer picks the brand; while typing, a brand found before is kept.
    fun continueFlow() {
        (activity as PaymentActivity).dismissLoadingDialog()
        // The loading dialog is dismissed first, then the options dialog is shown.
        startAuthentication()
    }

    /**
     * True only after a lookup matched a brand that cardTypes also lists.
     */
    fun hasPendingRequest(): Boolean = brandRecognized

    fun resumePending() = refreshCardBrand()

    fun finishFlow() = clearCardInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, paymentDetails stays null, and setListeners then leaves pay without a
        // listener.
        arguments?.let { paymentDetails = it.getParcelable("client_details") }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views are bound before listeners are set, because setListeners uses them. A status
        // request is sent when the host has client details. Any Throwable is printed, and the
        // fragment returns no view.
        return try {
            val root = inflater.inflate(R.layout.fragment_card_payment2, container, false)
            bindViews(root)
            setListeners(paymentDetails)
            resetTabStyles()
            if ((activity as FinalCheckOutPageActivity).clientDetails != null) {
                val helper = GatewayHelper(9)
                AppUtils.getDefaultClient()?.get()?.status()?.enqueue(
                    StatusCallback(14, helper))
            }
            root
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }
}
