/*
 * Routes many clicks in the payment screens through one listener: the integer action chosen at
 * construction picks a branch, and the target object is cast to the type that branch expects. The
 * branches close dialogs, return a result to the calling activity, move the list selection, start
 * a UPI payment, edit input fields, or advance a step-based validator dialog. Whoever creates the
 * listener must pair action and target correctly, because a mismatched target fails with a
 * ClassCastException only when the click arrives. Any action outside 0 to 13 goes to the validator
 * handler.
 */
package app.payment

import com.sabpaisa.gateway.android.sdk.R
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import app.checkout.UpiModeFragment
import app.field.ClearTextIcon
import app.field.DropdownIcon
import app.field.PasswordToggleIcon
import app.bridge.DispatchHolder
import app.util.EnumOrdinal
import app.validator.ValidatorDialog
import com.google.android.gms.internal.measurement.M1_2
import com.sabpaisa.gateway.android.sdk.activity.CheckoutPaymentInformationActivity
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping
import com.sabpaisa.gateway.android.sdk.models.IntentUPIResponseModel
import com.sabpaisa.gateway.android.sdk.models.TransactionResponsesModel
import java.util.ArrayList

/**
 * Holds no state beyond the two fields set at construction, so the same instance can handle
 * repeated clicks.
 */
class ClickDispatcher(
    @JvmField val action: Int,
    @JvmField val target: Any?
) : View.OnClickListener {
    /**
     * The clicked view matters only to actions 9 and 10, which read a list position from its tag.
     */
    override fun onClick(view: View) {
        val source = target
        when (action) {
            0 -> {
                val requestCode = CheckoutPaymentInformationActivity.REQUEST_CODE
                val activity = source as CheckoutPaymentInformationActivity
                // Wrapping the VIEW intent in a chooser lets the user pick which browser opens the
                // disclaimer page.
                activity.startActivity(
                    Intent.createChooser(
                        Intent("android.intent.action.VIEW", Uri.parse("https://gateway.example/disclaimer/")),
                        "Choose browser of your choice"
                    )
                )
            }
            1 -> (source as app.payment.dialog.ConfirmDialogFragment).dismiss()
            2 -> {
                val dialog = source as app.payment.dialog.CenteredDialogFragment
                dialog.dismiss()
            }
            3 -> {
                val dialog = source as app.payment.dialog.ErrorDialog
                dialog.dismiss()
                dialog.listener.javaClass
            }
            4 -> {
                val dialog = source as app.payment.dialog.StatusDialog
                val holder = dialog.statusData as M1_2
                val activity = holder.q as Activity
                val response = holder.p as TransactionResponsesModel?
                if (response != null) {
                    val intent = Intent()
                    intent.putExtra("TransactionResponsesModel", response)
                    activity.setResult(903, intent)
                } else {
                    activity.setResult(903)
                }
                // Finishing after setResult delivers the code to the activity that started this
                // one.
                activity.finish()
            }
            5 -> {
                val dialog = source as app.payment.dialog.SuccessDialog
                // Closing is left to the listener's onDone; this branch does not dismiss the
                // dialog itself.
                dialog.listener.onDone()
            }
            6 -> {
                val dialog = source as app.payment.dialog.PaymentDialogFragment
                // Acts as though Back was pressed in the hosting activity. The safe call means
                // nothing happens when the fragment is detached and activity is null.
                dialog.activity?.onBackPressed()
            }
            7 -> {
                val dialog = source as app.payment.dialog.PaymentDialogFragment
                dialog.dismiss()
            }
            8 -> {
                val dialog = source as app.payment.dialog.StatusDialog
                val activity = (dialog.statusData as DispatchHolder).value as PaymentActivity
                // Restarts the payment with the stored details, passing a timeout message and code
                // CH0004 for a payer who did not finish.
                activity.startPayment(
                    activity.paymentDetails,
                    activity,
                    "Payer screen time out and did not complete the transaction",
                    "CH0004"
                )
            }
            9 -> {
                val fragment = source as app.checkout.PaymentOptionsFragment
                // The row's tag must hold its integer position; any other tag makes parseInt throw
                // NumberFormatException.
                val position = Integer.parseInt(view.tag.toString())
                val adapter = fragment.adapter
                val items: ArrayList<ActiveMapping>? = adapter?.items
                val previousIndex = fragment.selectedIndex
                // -1 means nothing is selected yet, so there is no earlier row to clear. Example:
                // with row 2 selected and row 5 tapped, row 2 is unflagged and redrawn, then row 5
                // is flagged, stored as selectedIndex and redrawn.
                if (previousIndex != -1) {
                    val mapping: ActiveMapping? = if (items != null) items[previousIndex] else null
                    mapping?.selectedAndroid = false
                    val previousAdapter = fragment.adapter
                    previousAdapter?.refreshItem(fragment.selectedIndex)
                }
                // With no adapter items the chosen mapping becomes null, yet the pay button is
                // still enabled and the index is still recorded.
                fragment.mapping = if (items != null) items[position] else null
                // Enabling the button and restoring full alpha show that a payment option is now
                // chosen.
                val button = fragment.payButton
                button?.isEnabled = true
                val sameButton = fragment.payButton
                sameButton?.alpha = 1.0f
                val mapping: ActiveMapping? = if (items != null) items[position] else null
                mapping?.selectedAndroid = true
                fragment.selectedIndex = position
                val currentAdapter = fragment.adapter
                currentAdapter?.refreshItem(position)
            }
            10 -> {
                val upiResponse: IntentUPIResponseModel? = UpiModeFragment.upiResponse
                val fragment = source as UpiModeFragment
                val position = Integer.parseInt(view.tag.toString())
                // Any exception while starting the UPI payment is caught and shown as a message
                // suggesting another method, so the click does not crash the screen.
                try {
                    fragment.startUpiPayment(fragment.modes[position] as ActiveMapping)
                } catch (e: Exception) {
                    val activity = fragment.hostActivity()
                    (activity as PaymentActivity).showMessage("Seems like you don't have the required UPI App installed or configured properly. Try Different method.")
                    e.printStackTrace()
                }
            }
            11 -> {
                val icon = source as ClearTextIcon
                val editText = icon.editText
                // Without an attached EditText the click does nothing; otherwise the text is
                // emptied and the icon refreshes to match.
                if (editText != null) {
                    val text = editText.text
                    text?.clear()
                    icon.refreshState()
                }
            }
            12 -> (source as DropdownIcon).handleClick()
            13 -> {
                val icon = source as PasswordToggleIcon
                val field = icon.editText
                if (field != null) {
                    // The cursor position is read before the switch because changing the
                    // transformation method can reset the selection. It is restored only when the
                    // field reported one, meaning selectionEnd >= 0.
                    val selectionEnd = field.selectionEnd
                    val current = icon.editText
                    // A field that currently masks its text switches to plain text. Any other
                    // state, including no transformation at all, switches to masking.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        icon.editText.transformationMethod = null
                    } else {
                        icon.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        icon.editText.setSelection(selectionEnd)
                    }
                    icon.refreshState()
                }
            }
            else -> handleValidatorClick(source as ValidatorDialog, view)
        }
    }

    /**
     * Moves the dialog through the steps kept in dialog.step. Step 1 shows the input that fits the
     * routing type. Step 2 captures the key and value and fills the six test cases. Step 3 closes
     * the dialog. Any other step value leaves the click without effect.
     */
    private fun handleValidatorClick(dialog: ValidatorDialog, view: View) {
        val actionButton = dialog.actionButton
        val promptText = dialog.promptText
        val customKeyLayout = dialog.customKeyLayout
        val valueInput = dialog.valueInput
        val step = dialog.step
        if (step != 1) {
            if (step != 2) {
                if (step == 3) {
                    dialog.dismiss()
                }
            } else {
                // The routing type's ordinal decides where the typed value goes: 0 stores it under
                // the canonical URL key and 1 under the deep link path key. Other ordinals leave
                // linkKey unchanged.
                val ordinal = EnumOrdinal.of(dialog.routingType)
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        dialog.linkKey = "\$deeplink_path"
                        dialog.linkValue = valueInput.text.toString()
                    }
                } else {
                    dialog.linkKey = "\$canonical_url"
                    dialog.linkValue = valueInput.text.toString()
                }
                // Once at step 3, the next click only dismisses the dialog.
                dialog.step = step + 1
                valueInput.visibility = View.GONE
                customKeyLayout.visibility = View.GONE
                promptText.visibility = View.GONE
                actionButton.text = "Done"
                dialog.resultsView.visibility = View.VISIBLE
                val text = dialog.findViewById<EditText>(R.id.validator_custom_key)
                val text1 = dialog.findViewById<EditText>(R.id.validator_custom_value)
                // fall back to the custom key and value fields
                if (dialog.linkKey.isEmpty()) {
                    // An empty linkKey at this point makes the custom key and value fields the
                    // source. This happens for ordinals other than 0 and 1 unless a key had been
                    // set earlier.
                    dialog.linkKey = text.text.toString()
                    dialog.linkValue = text1.text.toString()
                }
                // Each test case is built from the current linkKey and linkValue, a fixed index
                // from 0 to 5, and an extras array. The extras array is empty or holds one key
                // followed by its value.
                var key = dialog.linkKey
                var value = dialog.linkValue
                var extras = arrayOfNulls<String>(0)
                dialog.appLinkCase.setup("Link using App Link", "Verifies that Universal Links / App Links are working correctly for your Branch domain", "Ensure you’ve entered the correct SHA 256s on the dashboard and added your Branch domains to the Android Manifest", key, value, "regularBranchLink", true, 0, extras)
                key = dialog.linkKey
                value = dialog.linkValue
                extras = arrayOf("\$uri_redirect_mode", "2")
                dialog.uriSchemeCase.setup("Link using URI scheme", "Verifies that URI schemes work correctly for your Branch domain", "Ensure that you’ve added a unique Branch URI scheme to the dashboard and Android Manifest", key, value, "uriFallbackBranchLink", true, 1, extras)
                key = dialog.linkKey
                value = dialog.linkValue
                extras = arrayOf("\$web_only", "true")
                dialog.webOnlyCase.setup("Web-only link", "Verifies that web-only links are handled correctly to take you to the mobile web", "Ensure that your code checks for \$web-only in the link data, and if it is true routes the user to the mobile web", key, value, "webOnlyBranchLink", true, 2, extras)
                key = dialog.linkKey
                extras = arrayOfNulls(0)
                // This case passes an empty value instead of linkValue, so its link carries no
                // routing value.
                dialog.missingDataCase.setup("Link with missing data", "Verifies that your app gracefully handles Branch links missing deep link data", "Ensure that your code gracefully handles missing or invalid deep link data like taking them to the home screen", key, "", "missingDataBranchLink", true, 3, extras)
                key = dialog.linkKey
                value = dialog.linkValue
                extras = arrayOfNulls(0)
                // The last two cases pass false where the first four pass true.
                dialog.warmStartCase.setup("Warm start use case", "Click the button to simulate a deep link click for the warm start use case", "Ensure that you are initializing Branch inside of onStart() and that the code is called anytime the app enters the foreground", key, value, "warmStartUseCase", false, 4, extras)
                key = dialog.linkKey
                value = dialog.linkValue
                extras = arrayOfNulls<String?>(0)
                dialog.foregroundClickCase.setup("Foreground click use case", "Click the button to simulate a deep link click for the foreground use case", "Ensure that you are calling reInit() inside of onNewIntent() after checking if branch_force_new_session is true", key, value, "foregroundClickUseCase", false, 5, extras)
            }
        } else {
            // Step 1 hides the intro and shows only the input that suits the routing type: the
            // single value field for ordinals 0 and 1, or the custom key layout for 2. Other
            // ordinals show neither.
            dialog.step = step + 1
            actionButton.text = "  Generate Links for Testing  "
            dialog.introView.visibility = View.GONE
            val ordinal = EnumOrdinal.of(dialog.routingType)
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        customKeyLayout.visibility = View.VISIBLE
                        promptText.text = "Please enter your custom key and value for routing"
                    }
                } else {
                    valueInput.visibility = View.VISIBLE
                    promptText.text = "Please paste in a value for the \$deeplink_path"
                }
            } else {
                valueInput.visibility = View.VISIBLE
                promptText.text = "Please paste in a web link for the \$canonical_url"
            }
        }
    }
}
