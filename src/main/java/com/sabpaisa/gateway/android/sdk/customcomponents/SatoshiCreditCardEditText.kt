/*
 * Holds the card-number entry. A watcher is attached once at construction and acts on each edit,
 * while the two setters only store the objects they are given, so setting them has no effect of
 * its own.
 */
package com.sabpaisa.gateway.android.sdk.customcomponents

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.ui.CardNumberWatcher

/**
 * The card-number field: CardNumberWatcher formats it and reports the card to cardNumberListener;
 * a complete number moves the focus to nextField.
 */
class SatoshiCreditCardEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    @JvmField
    var cardNumberListener: Any? = null
    @JvmField
    var nextField: View? = null

    init {
        // The watcher gets this view itself, so it sees whatever listener and next field are set
        // later, even after typing has begun.
        addTextChangedListener(CardNumberWatcher(this))
    }

    fun setOnCardErrorListener(listener: Any?) {
        cardNumberListener = listener
    }

    fun setRequestFocusItem(view: View) {
        nextField = view
    }
}
