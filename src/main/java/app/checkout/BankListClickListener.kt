/*
 * Handles clicks on the bank-list screen, choosing the behaviour from the action code given at
 * construction. Code 0 goes back through the host activity, and code 1 clears the search and shows
 * the whole list again. Any other code reads the clicked row's tag as an index into the adapter's
 * current items, selects that item and shows its bank name in the search field, then sets the
 * proceed button from the host's canProceed check.
 */
package app.checkout

import android.view.View
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity
import app.payment.PaymentActivity

class BankListClickListener(val owner: BankListFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                (owner.host() as FinalCheckOutPageActivity).onBackPressed()
                return
            }
            1 -> {
                (owner.host() as FinalCheckOutPageActivity).onSearchCleared()
                // Setting items back to owner.mappingList shows every entry the fragment listed.
                owner.bankAdapter?.let {
                    // Restore the full bank list and redraw it
                    it.items = owner.mappingList
                    it.notifyDataSetChanged()
                }
                owner.recyclerView?.visibility = View.VISIBLE
                owner.searchInput?.setText("")
                owner.disableProceed()
                return
            }
            else -> {}
        }
        // The tag must hold the row position as text, so tag "4" selects items[4]; a missing tag
        // or a non-numeric tag throws.
        val parsedInt = view!!.tag.toString().toInt()
        val list = owner.bankAdapter?.items
        owner.selectedMapping = list?.get(parsedInt)
        owner.enableProceed()
        list?.get(parsedInt)?.selectedAndroid = true
        // Only the changed row is redrawn, so that row can reflect its selectedAndroid flag.
        owner.bankAdapter?.refreshItem(parsedInt)
        val inputField = owner.searchInput
        val selected = owner.selectedMapping
        val bankName = selected?.endpoint?.bankName
        inputField?.setText(bankName)
        owner.searchInput?.isCursorVisible = false
        (owner.host() as PaymentActivity).closeSoftInputKeyboard(owner.searchInput)
        owner.recyclerView?.visibility = View.GONE
        (owner.host() as FinalCheckOutPageActivity).scrollView?.smoothScrollTo(0, 0)
        // This check sets the button's final state and overrides the enable call made just after
        // selection.
        if ((owner.host() as FinalCheckOutPageActivity).canProceed(owner.selectedMapping!!)) {
            owner.enableProceed()
        } else {
            owner.disableProceed()
        }
    }
}
