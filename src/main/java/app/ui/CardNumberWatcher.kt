/*
 * Keeps a card-number field laid out as groups of four digits separated by spaces, and keeps the
 * owning payment screen in step with each edit. afterTextChanged checks the text against that
 * layout and, if it fails, rebuilds it from at most 16 of its digits and writes it back. It then
 * reaches the CardPaymentFragment2 through the field's cardNumberListener to clear card info or
 * schedule its delayed check. Last, it restyles the field and re-runs the form validation that
 * switches the pay button.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.checkout.CardPaymentFragment2
import app.gesture.GestureHolder
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity
import com.sabpaisa.gateway.android.sdk.customcomponents.SatoshiCreditCardEditText

class CardNumberWatcher(editText: SatoshiCreditCardEditText) : TextWatcher {
    @JvmField
    val editText: SatoshiCreditCardEditText

    @JvmField
    val groupSize = 4

    init {
        this.editText = editText
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        // Valid means at most 19 characters (16 digits plus 3 spaces), a space at indexes 4, 9 and
        // 14, and digits everywhere else: "1234 5678" passes, while "12345" fails because index 4
        // holds a digit.
        var isValid = s.length <= 19

        for (i in 0 until s.length) {
            if (i > 0 && (i + 1) % (groupSize + 1) == 0) {
                isValid = isValid and (' ' == s[i])
            } else {
                isValid = isValid and Character.isDigit(s[i])
            }
        }

        if (!isValid) {
            val origin: Int = s.length
            val srcChars = CharArray(16) // Max 16 digits
            var destIndex = 0

            for (srcIndex in 0 until s.length) {
                if (destIndex >= srcChars.size) break
                val currentChar: Char = s[srcIndex]
                if (Character.isDigit(currentChar)) {
                    srcChars[destIndex++] = currentChar
                }
            }

            val stringBuilder = StringBuilder()
            for (i in srcChars.indices) {
                if (srcChars[i] != '\u0000') {
                    stringBuilder.append(srcChars[i])
                    // A space follows the digits at indexes 3, 7 and 11 but never the 16th, so
                    // "12345" becomes "1234 5" and 16 digits give 19 characters.
                    if (i > 0 && i < srcChars.size - 1 && (i + 1) % groupSize == 0) {
                        stringBuilder.append(' ')
                    }
                }
            }

            val str = stringBuilder.toString()
            // Replacing the text calls this watcher again; the rebuilt text always passes the
            // check above, so the nested call makes no second replacement, and the steps below run
            // in both the nested and the outer call.
            s.replace(0, origin, str)
        }

        // Under six characters the card info is cleared, otherwise a delayed check is scheduled
        val plainTextNumber: String = s.toString().replace(" ", "")
        if (editText.cardNumberListener != null) {
            val card = s.toString()
            // Throws ClassCastException unless the listener is a GestureHolder whose owner is a
            // CardPaymentFragment2.
            val fragment = (editText.cardNumberListener as GestureHolder).owner as CardPaymentFragment2
            if (card.length < 6) {
                (fragment.activity as FinalCheckOutPageActivity).resetCardInfo()
                fragment.clearCardInfo()
            } else {
                fragment.handler.postDelayed(fragment.delayedRunnable, fragment.delayMillis)
            }
        }

        // A complete 16-digit number also moves the focus on
        if (plainTextNumber.length == 16) {
            // Setting a background drawable can replace the view's padding with the drawable's
            // own, so the R.dimen.value_5 padding is set again on all four sides right after it.
            editText.setBackgroundResource(R.drawable.card_bk_focus)
            val size: Int = editText.context.resources.getDimension(R.dimen.value_5).toInt()
            editText.setPadding(size, size, size, size)

            if (editText.cardNumberListener != null) {
                val fragment = (editText.cardNumberListener as GestureHolder).owner as CardPaymentFragment2
                fragment.errorText?.visibility = View.GONE
                if (fragment.validateCardForm()) {
                    fragment.enablePayButton()
                } else {
                    fragment.disablePayButton()
                }
            }
            // Only a complete 16-digit number moves focus to nextField; the other branch does the
            // same styling and validation without moving focus.
            editText.nextField?.requestFocus()

        } else {
            editText.setBackgroundResource(R.drawable.card_bk_focus)
            val size: Int = editText.context.resources.getDimension(R.dimen.value_5).toInt()
            editText.setPadding(size, size, size, size)

            if (editText.cardNumberListener != null) {
                val fragment = (editText.cardNumberListener as GestureHolder).owner as CardPaymentFragment2
                fragment.errorText?.visibility = View.GONE
                if (fragment.validateCardForm()) {
                    fragment.enablePayButton()
                } else {
                    fragment.disablePayButton()
                }
            }


        }

    }


}
