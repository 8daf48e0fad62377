/*
 * Holds the expiry-date entry, whose checks live in a watcher attached at construction. The view
 * itself only stores the error listener and the view that gets focus next. Each of the two is
 * reachable both as a public field and as a property, and both names read and write the same
 * storage.
 */
package com.sabpaisa.gateway.android.sdk.customcomponents

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.ui.FieldWatcher

/**
 * The card's expiry field (MM/YY): FieldWatcher kind 0 checks it, reports a bad date to
 * iOnExpDateCardError and moves the focus to focusEdittext once complete.
 */
class SatoshiExpDateEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    @JvmField
    var focusEdittext: View? = null
    @JvmField
    var iOnExpDateCardError: Any? = null

    // The same two under the names the card screen sets them by.
    var requestFocusItem: View?
        get() = focusEdittext
        set(value) {
            focusEdittext = value
        }
    var onDateComplete: Any?
        get() = iOnExpDateCardError
        set(value) {
            iOnExpDateCardError = value
        }

    init {
        // The watcher gets this view itself, so error listener and focus target may be assigned at
        // any time before the date is typed.
        addTextChangedListener(FieldWatcher(0, this))
    }
}
