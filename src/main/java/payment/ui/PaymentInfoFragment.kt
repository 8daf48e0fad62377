/*
 * Shows the payer information form for a PaymentDetailsModel read from the "client_details"
 * argument, prefilling client code, amount and payer fields. The email, mobile and name fields are
 * enabled and validated only when the details hold "NA" for them. Each of those fields then gets a
 * TextWatcher that keeps a validity flag current, and the pay button reads the three flags through
 * isValid. An invalid form shakes the fields; a valid one hands the click to
 * PaymentFormClickListener. onCreate must read the arguments before onCreateView uses
 * paymentDetails, and the view setup also fills header views owned by the host
 * CheckoutPaymentInformationActivity and loads the client logo.
 */
package payment.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.payment.ClickDispatcher
import app.payment2.NetBankingViewModel
import com.sabpaisa.gateway.android.sdk.R
import helper.TaskResultHelper
import com.sabpaisa.gateway.android.sdk.activity.CheckoutPaymentInformationActivity
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel
import java.util.regex.Pattern
import payment.util.PaymentUtils

class PaymentInfoFragment : Fragment() {
    /**
     * Null when no arguments were given; the fields are then prefilled with the text "null", for
     * example the client code field.
     */
    var paymentDetails: PaymentDetailsModel? = null
    @JvmField
    var backButton: TextView? = null
    @JvmField
    var titleView: TextView? = null
    var headerLayout: ConstraintLayout? = null
    var logoView: ImageView? = null
    var iconView: ImageView? = null
    var infoTitleView: TextView? = null
    var toggleView: TextView? = null
    var donationLayout: ConstraintLayout? = null
    var clientCodeField: EditText? = null
    var payerNameField: EditText? = null
    var amountField: EditText? = null
    @JvmField
    var emailField: EditText? = null
    @JvmField
    var mobileField: EditText? = null
    var requestAmountView: TextView? = null
    var payButton: Button? = null
    /**
     * Each of the email, mobile and name checks sets its own flag, both at setup and on each edit.
     * The form is valid only while all three hold; a field not opened for input keeps its flag.
     */
    @JvmField
    var emailValid = true
    @JvmField
    var mobileValid = true
    @JvmField
    var nameValid = true
    /**
     * Nullable in type but always true or false, which is why the pay button compares it with !=
     * true.
     */
    val isValid: Boolean?
        get() = emailValid && mobileValid && nameValid

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            paymentDetails = it.getParcelable("client_details")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.payment_info_form, container, false)
        val viewModel = ViewModelProvider(this)[NetBankingViewModel::class.java]

        backButton = rootView.findViewById(R.id.back_button)
        headerLayout = rootView.findViewById(R.id.header_layout)
        titleView = rootView.findViewById(R.id.header_title)
        logoView = rootView.findViewById(R.id.main_logo)
        iconView = rootView.findViewById(R.id.img_icon)
        infoTitleView = rootView.findViewById(R.id.text_info_title)
        toggleView = rootView.findViewById(R.id.tv_toggle)
        donationLayout = rootView.findViewById(R.id.donation_container)
        payButton = rootView.findViewById(R.id.payment_button)
        clientCodeField = rootView.findViewById(R.id.client_code)
        payerNameField = rootView.findViewById(R.id.payer_name)
        amountField = rootView.findViewById(R.id.amount)
        requestAmountView = rootView.findViewById(R.id.request_amount)
        val clientNameView: TextView? = rootView.findViewById(R.id.client_name)
        emailField = rootView.findViewById(R.id.payer_email)
        mobileField = rootView.findViewById(R.id.payer_mobile)

        // Set click listeners
        backButton?.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        titleView?.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        infoTitleView?.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // The disclaimer view is wired to a ClickDispatcher built with code 0 and the activity.
        rootView.findViewById<View>(R.id.disclaimer).setOnClickListener(ClickDispatcher(0, requireActivity()))
        // Each tap flips the donation container between shown and hidden and swaps the label to
        // match.
        toggleView?.setOnClickListener {
            if (donationLayout?.visibility == View.VISIBLE) {
                toggleView?.setText(R.string._see_details)
                donationLayout?.visibility = View.GONE
            } else {
                toggleView?.setText(R.string._hide_details)
                donationLayout?.visibility = View.VISIBLE
            }
        }
        // On an invalid form all three fields shake, even when only one of them failed.
        payButton?.setOnClickListener {
            if (isValid != true) {
                shakeView(payerNameField)
                shakeView(emailField)
                shakeView(mobileField)
            } else {
                // The listener is built with code 4 and invoked directly with the pay button as
                // the clicked view.
                PaymentFormClickListener(this, 4).onClick(it)
            }
        }

        // Populate client details
        clientCodeField?.setText(paymentDetails?.clientCode.toString())
        // Shows amountType and requestAmount separated by a space, e.g. type X and 500 give "X
        // 500".
        amountField?.setText("${paymentDetails?.amountType} ${paymentDetails?.requestAmount}")

        // Validate and set listeners for email, mobile, and name fields
        if (paymentDetails?.payerEmail.equals("NA", ignoreCase = false)) {
            emailField?.isEnabled = true
            emailField?.hint = getString(R.string.empty_email)
            // Checks the text present at setup, so an empty field marks the form invalid until a
            // valid address is typed.
            if (!emailField?.text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(emailField?.text).matches()) {
                emailValid = true
                setValidStyle(emailField)
            } else {
                emailValid = false
                setInvalidStyle(emailField)
            }
            emailField?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Patterns.EMAIL_ADDRESS must match the whole text, and empty text never
                    // matches.
                    if (Patterns.EMAIL_ADDRESS.matcher(s).matches()) {
                        emailValid = true
                        setValidStyle(emailField)
                    } else {
                        emailValid = false
                        setInvalidStyle(emailField)
                    }
                }
            })
        } else {
            emailField?.setText(paymentDetails?.payerEmail)
        }

        if (paymentDetails?.payerMobNumber.equals("NA", ignoreCase = false)) {
            mobileField?.isEnabled = true
            mobileField?.hint = getString(R.string.empty_phone)
            // An optional "+91" followed by exactly ten digits. Pattern.matches requires the whole
            // input to fit, so "1234567890" and "+911234567890" pass and "01234567890" fails.
            val mobilePattern = "(\\+91|)[0-9]{10}"
            if (!Pattern.matches(mobilePattern, mobileField?.text)) {
                mobileValid = false
                setInvalidStyle(mobileField)
            } else {
                mobileValid = true
                setValidStyle(mobileField)
            }
            mobileField?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Reads the field's current text rather than s; both hold the same content
                    // after the edit.
                    if (Pattern.matches(mobilePattern, mobileField?.text)) {
                        mobileValid = true
                        setValidStyle(mobileField)
                    } else {
                        mobileValid = false
                        setInvalidStyle(mobileField)
                    }
                }
            })
        } else {
            mobileField?.setText(paymentDetails?.payerMobNumber)
        }

        // Unlike the email and mobile checks, this one trims and ignores case, so " na " also
        // opens the field.
        if (paymentDetails?.payerName?.trim().equals("NA", ignoreCase = true)) {
            payerNameField?.isEnabled = true
            payerNameField?.hint = getString(R.string.empty_name)
            // Sets the initial name flag and style from the field's text at setup, in the same way
            // as the email and mobile checks.
            validateName(payerNameField?.text)
            payerNameField?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    validateName(s)
                }
            })
        } else {
            payerNameField?.setText(paymentDetails?.payerName)
        }

        requestAmountView?.setText(paymentDetails?.requestAmount.toString())

        // Initialize UI via activity
        (activity as CheckoutPaymentInformationActivity).initUI(rootView)
        (activity as CheckoutPaymentInformationActivity).apply {
            // These views read the activity's own paymentDetailsModel, not this fragment's
            // paymentDetails. The formatted name is set to null when clientName is null.
            formattedClientNameView?.text =
                paymentDetailsModel?.clientName?.let { TaskResultHelper.formatClientName(it) }
            clientNameTextView?.text = paymentDetailsModel?.clientName // Client name
            payerNameTextView?.text = paymentDetailsModel?.payerName // Payer name
            // Shows the app_label string, a colon and the client code, e.g. "<label>: ABC".
            clientCodeTextView?.text = "${getString(R.string.app_label)}: ${paymentDetailsModel?.clientCode}"
            amountTextView?.text = paymentDetailsModel?.requestAmount.toString()
        }

        PaymentUtils.loadClientLogo(context, rootView, paymentDetails)

        return rootView
    }

    fun validateName(s: Editable?) {
        // Length counts every character, including spaces: "abcd" is invalid and "abcde" is valid.
        if (s?.toString()?.length!! < 5) {
            nameValid = false
            setInvalidStyle(payerNameField)
        } else {
            nameValid = true
            setValidStyle(payerNameField)
        }
    }

    /**
     * Padding is set again after the background because changing a background can replace the
     * view's padding with the drawable's. It is skipped when there is no context.
     */
    fun setInvalidStyle(editText: EditText?) {
        editText?.setBackgroundResource(R.drawable.error_single_boarder_white_bg)
        val paddingPixel = context?.resources?.getDimension(R.dimen.dp_4)?.toInt()
        if (paddingPixel != null) {
            editText?.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel)
        }
    }

    /**
     * Same padding step as setInvalidStyle, so switching between the two styles leaves the padding
     * unchanged.
     */
    fun setValidStyle(editText: EditText?) {
        editText?.setBackgroundResource(R.drawable.single_boarder_white_bg)
        val paddingPixel = context?.resources?.getDimension(R.dimen.dp_4)?.toInt()
        if (paddingPixel != null) {
            editText?.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel)
        }
    }

    companion object {
        @JvmStatic
        fun shakeView(editText: EditText?) {
            val valueAnimator = ValueAnimator.ofFloat(
                -20f, 0f, 20f, 0f, -20f, 0f, 20f, 0f
            )
            valueAnimator.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                editText?.translationX = value
            }
            valueAnimator.duration = 500
            valueAnimator.interpolator = AccelerateDecelerateInterpolator()
            valueAnimator.start()
        }
    }
}
