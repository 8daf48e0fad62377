/*
 * Serves several input fields through one TextWatcher, with kind choosing both the behaviour and
 * what target must be: 0 an expiry-date field, 1 the card form fragment, 2 the bank list fragment,
 * 3 the UPI fragment, 4 a TextInputLayout, and any other value a SearchView. onTextChanged does
 * the lighter work, such as re-checking the pay button or revealing the bank list.
 * afterTextChanged then formats, colours, filters or schedules validation, and because it runs
 * later for the same edit, its result wins where both touch one view. The SearchView and
 * TextInputLayout kinds drive those widgets' private state through the reflection helpers at the
 * end, which look members up by name on every use.
 */
package app.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import app.checkout.BankListFragment
import app.checkout.CardPaymentFragment2
import app.checkout.UpiPaymentFragment
import app.gesture.GestureHolder
import app.payment2.CreditCardFlow
import com.google.android.material.textfield.TextInputLayout
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity
import com.sabpaisa.gateway.android.sdk.customcomponents.SatoshiExpDateEditText
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping
import java.util.Calendar

/**
 * A target of the wrong type for its kind makes the cast in the matching branch throw
 * ClassCastException.
 */
class FieldWatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : TextWatcher {
    /**
     * This method is called to notify you that, within s, the
     * `count` characters beginning at `start` are about
     * to be replaced by new text with length `after`.
     * It is an error to attempt to make changes to s from
     * this callback.
     */
    override fun beforeTextChanged(
        s: kotlin.CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        when (kind) {
            0 -> {}
            else -> {}
        }
    }

    /**
     * This method is called to notify you that, within s, the
     * `count` characters beginning at `start` have just replaced old text that had length `before`.
     * It is an error to attempt to make changes to s from
     * this callback.
     */
    override fun onTextChanged(
        s: kotlin.CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        when (kind) {
            0 -> {}
            1 -> {
                // Every keystroke in a kind 1 field re-runs the whole card form validation and
                // switches the pay button to match.
                if ((target as CardPaymentFragment2).validateCardForm()) {
                    target.enablePayButton()
                } else {
                    target.disablePayButton()
                }
            }
            // The list is shown on each change; afterTextChanged runs later for the same edit and
            // hides it again when no bank matches.
            2 -> {
                (target as BankListFragment).recyclerView?.setVisibility(View.VISIBLE)
            }

            3 -> {}
            4 -> {}
            else -> {
                (target as SearchView).userQuery = target.searchSrcTextView.getText()
                val isEmpty = TextUtils.isEmpty(target.userQuery)
                target.updateSubmitButton(
                    !isEmpty,
                )
                // The voice button is shown only when voice search is enabled, the view is
                // expanded and the query is empty, and in that case the go button is hidden; every
                // other combination hides the voice button.
                var visibility = View.GONE
                if (target.voiceButtonEnabled) {
                    if (!target.iconified) {
                        if (isEmpty) {
                            target.goButton.setVisibility(View.GONE)
                            visibility = View.VISIBLE
                        }
                    }
                }
                target.voiceButton.setVisibility(visibility)
                target.updateCloseButton()
                target.updateSubmitArea()
                s.toString()
            }
        }
    }

    /**
     * This method is called to notify you that, somewhere within
     * `s`, the text has been changed.
     * It is legitimate to make further changes to `s` from
     * this callback, but be careful not to get yourself into an infinite
     * loop, because any changes you make will cause this method to be
     * called again recursively.
     * (You are not told where the change took place because other
     * afterTextChanged() methods may already have made other changes
     * and invalidated the offsets.  But if you need to know here,
     * you can use [android.text.Spannable.setSpan] in [.onTextChanged]
     * to mark your place and then look up from here where the span
     * ended up.
     */
    override fun afterTextChanged(s: Editable?) {

        when (kind) {
            0 -> {
                // s must be non-null here. Typing a third character after a bare month turns "123"
                // into "12/3"; the insert fires this watcher again with four characters and a
                // slash, so no second slash is added. Five characters is a full MM/YY, so focus
                // moves on.
                if (s!!.length == 3 && !s.toString().contains("/")) {
                    s.insert(2, "/")
                } else if (s.length == 5) {
                    (target as SatoshiExpDateEditText).focusEdittext?.requestFocus()
                }

                // Throws unless iOnExpDateCardError is a GestureHolder whose owner is a
                // CardPaymentFragment2; the pay button is refreshed on every edit, whatever the
                // colour check below decides.
                if ((target as SatoshiExpDateEditText).iOnExpDateCardError != null) {
                    val fragment =
                        (target.iOnExpDateCardError as GestureHolder).owner as CardPaymentFragment2
                    if (fragment.validateCardForm()) {
                        fragment.enablePayButton()
                    } else {
                        fragment.disablePayButton()
                    }
                }
                if (s.length > 0) {
                    val input = target.text.toString()
                    if (input.contains("/")) {
                        val parts: List<String?> = input.split("/")
                        val month = parts[0]!!.toInt()

                        // Only a month from 1 to 12 with exactly two year digits goes on to the
                        // date comparison; "12/3" while still typing gets the incorrect colour, as
                        // does text with no slash yet, such as "12".
                        if (month >= 1 && month < 13 && parts[1]!!.length > 0 && parts[1]!!.length == 2) {
                            val now = Calendar.getInstance()
                            val user_month_int_s =
                                s.toString().split("/")[0].toInt()
                            val user_year_int_s =
                                s.toString().split("/")[1].toInt()
                            if (user_month_int_s >= 1 && user_year_int_s >= 1 && user_month_int_s <= 12) {

                                var year = now[Calendar.YEAR]
                                // An entered year below 100 is compared with the current year
                                // minus 2000; Calendar.MONTH is zero-based, hence the + 1 on the
                                // next line.
                                if (user_year_int_s < 100) year -= 2000
                                val month = now[Calendar.MONTH] + 1
                                // Only an expiry month after the current one is marked as correct
                                if (year == user_year_int_s) {
                                    // Within the current year only a later month gets the correct
                                    // colour: if the current month is 5, then 06 turns correct
                                    // while 05 or 04 keeps whatever colour the field already had,
                                    // and a past year likewise sets no colour.
                                    if (month < user_month_int_s) {
                                        target.setTextColor(
                                            ContextCompat.getColor(
                                                target.context,
                                                R.color.date_check_correct_crd,
                                            )
                                        )
                                    }
                                } else if (year < user_year_int_s) target.setTextColor(
                                    ContextCompat.getColor(
                                        target.context,
                                        R.color.date_check_correct_crd,
                                    )
                                )
                            }
                        } else {
                            target.setTextColor(
                                ContextCompat.getColor(
                                    target.context,
                                    R.color.date_check_in_correct_crd,
                                )
                            )
                        }

                    } else {
                        target.setTextColor(
                            ContextCompat.getColor(
                                target.context,
                                R.color.date_check_in_correct_crd,
                            )
                        )
                    }
                }


            }

            1 -> {

                // An empty CVV gets the incorrect colour and any other content the correct one,
                // whatever its length; activity!! requires the fragment to be attached.
                if (s != null && s.length == 0) {
                    (target as CardPaymentFragment2).cvvInput?.setTextColor(
                        ContextCompat.getColor(target.activity!!, R.color.date_check_in_correct_crd)
                    )
                } else {
                    (target as CardPaymentFragment2).cvvInput?.setTextColor(
                        ContextCompat.getColor(target.activity!!, R.color.date_check_correct_crd)
                    )
                }

            }

            2 -> {

                (target as BankListFragment).disableProceed()
                val filteredList = ArrayList<ActiveMapping>()
                // Matching is a case-insensitive substring test on each mapping's bank name, so an
                // empty query keeps every bank; a mapping with no endpoint or bank name makes the
                // !! throw.
                for (item in target.mappingList) {
                    // Check if the object's variable contains the input text
                    val containsInput: String? = item.endpoint?.bankName?.lowercase()
                    val charsequance: String = s.toString().lowercase()
                    if (containsInput!!.contains(charsequance, true)) {
                        filteredList.add(item)
                    }
                }
                if (filteredList.size == 0) {
                    target.recyclerView?.setVisibility(View.GONE)
                } else {
                    target.recyclerView?.setVisibility(View.VISIBLE)
                    // At most four rows are shown
                    if (filteredList.size <= 4) {
                        // The height is the row count times R.dimen.value_50, capped at four rows:
                        // three matches give 3 × value_50 and seven give 4 × value_50.
                        val params = target.recyclerView?.layoutParams
                        params?.height = (filteredList.size *
                                target.activity!!.resources.getDimension(R.dimen.value_50)).toInt()
                        target.recyclerView?.setLayoutParams(params)
                    } else {
                        val params = target.recyclerView?.layoutParams
                        params?.height = (target.activity!!.resources.getDimension(R.dimen.value_50)
                                * 4).toInt()
                        target.recyclerView?.setLayoutParams(params)
                    }
                }
                val adapter = target.bankAdapter;

                // The adapter gets the filtered list and a full refresh; if bankAdapter is null,
                // the visibility and height changes above still apply.
                adapter?.mappings = filteredList
                adapter?.notifyDataSetChanged()

            }

            3 -> {
                // A UPI id goes on to checking only with exactly one "@" and more than one
                // character on each side: "ab@cd" passes, while "a@bank" fails because its left
                // part has one character.
                if (s != null && s.contains("@")
                    && (s.split("@").size == 2)
                    && s.split("@")[0]
                        .length > 1
                    && s.split("@")[1]
                        .length > 1
                ) {
                    (target as UpiPaymentFragment).disableProceed();
                    target.amountLabel?.visibility = View.INVISIBLE;
                    target.verifiedIcon?.visibility = View.INVISIBLE;
                    target.payerView?.visibility = View.VISIBLE;
                    // A request is built only when the checkout activity has a creditCardFlow;
                    // otherwise cardRequest is set to null and no validation is scheduled.
                    target.cardRequest =
                        if ((target.activity as FinalCheckOutPageActivity).creditCardFlow != null) {
                            CreditCardFlow.buildCreditCardRequest(
                                target.paymentDetails!!,
                                target.upiMapping,
                            )
                        } else {
                            null
                        }
                    if (target.cardRequest != null) {
                        // udf1 takes upiIdInput's text, not s.
                        target.cardRequest?.udf1 = target.upiIdInput?.text.toString()
                        // Each qualifying keystroke stamps lastInputTime and posts another
                        // validationTask after debounceDelay.
                        target.lastInputTime = System.currentTimeMillis();
                        target.uiHandler.postDelayed(target.validationTask, target.debounceDelay);
                    }

                } else {
                    (target as UpiPaymentFragment).verifiedIcon?.visibility = View.INVISIBLE;
                    target.amountLabel?.visibility = View.INVISIBLE;
                    target.payerView?.visibility = View.VISIBLE;
                    target.disableProceed();
                }
            }

            4 -> {
                val ll = target as TextInputLayout
                // The label is refreshed with animation except while the layout restores saved
                // state, and never forced; the counter and placeholder update only when the layout
                // has them enabled.
                ll.updateLabelState(
                    !ll.restoringSavedState,
                    false
                )
                if (ll.isCounterEnabled) ll.updateCounter(s)
                if (ll.placeholderEnabled) ll.updatePlaceholderText(s)
            }

            else -> {}
        }

    }
}

// SearchView and TextInputLayout keep the members kinds 4 and 5 use to themselves: reached here
// by their names in appcompat and material.
private fun Any.member(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
/**
 * Picks the first declared method with the given name and argument count, ignoring parameter
 * types, and throws NoSuchElementException if none matches; reflection unboxes the Boolean and Int
 * arguments on invoke.
 */
private fun Any.call(owner: Class<*>, name: String, vararg args: Any) {
    owner.declaredMethods.first { it.name == name && it.parameterTypes.size == args.size }
        .apply { isAccessible = true }.invoke(this, *args)
}

/**
 * Each access looks the field up again with getDeclaredField and makes it accessible; a field
 * missing under that name throws NoSuchFieldException.
 */
private var SearchView.userQuery: CharSequence?
    get() = member(SearchView::class.java, "mUserQuery").get(this) as CharSequence?
    set(value) = member(SearchView::class.java, "mUserQuery").set(this, value)
private val SearchView.searchSrcTextView: android.widget.TextView get() = member(SearchView::class.java, "mSearchSrcTextView").get(this) as android.widget.TextView
private val SearchView.voiceButtonEnabled: Boolean get() = member(SearchView::class.java, "mVoiceButtonEnabled").getBoolean(this)
private val SearchView.iconified: Boolean get() = member(SearchView::class.java, "mIconified").getBoolean(this)
private val SearchView.goButton: View get() = member(SearchView::class.java, "mGoButton").get(this) as View
private val SearchView.voiceButton: View get() = member(SearchView::class.java, "mVoiceButton").get(this) as View
private fun SearchView.updateSubmitButton(hasText: Boolean) = call(SearchView::class.java, "updateSubmitButton", hasText)
private fun SearchView.updateCloseButton() = call(SearchView::class.java, "updateCloseButton")
private fun SearchView.updateSubmitArea() = call(SearchView::class.java, "updateSubmitArea")

private val TextInputLayout.restoringSavedState: Boolean get() = member(TextInputLayout::class.java, "restoringSavedState").getBoolean(this)
private val TextInputLayout.placeholderEnabled: Boolean get() = member(TextInputLayout::class.java, "placeholderEnabled").getBoolean(this)
private fun TextInputLayout.updateLabelState(animate: Boolean, force: Boolean) = call(TextInputLayout::class.java, "updateLabelState", animate, force)
// Both take the text's length.
private fun TextInputLayout.updateCounter(text: Editable?) = call(TextInputLayout::class.java, "updateCounter", text?.length ?: 0)
private fun TextInputLayout.updatePlaceholderText(text: Editable?) = call(TextInputLayout::class.java, "updatePlaceholderText", text?.length ?: 0)
