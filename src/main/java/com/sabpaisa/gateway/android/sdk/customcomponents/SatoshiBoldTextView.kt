/*
 * Applies a bold style at construction, keeping whatever typeface the layout or theme had already
 * set on the view.
 */
package com.sabpaisa.gateway.android.sdk.customcomponents

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view in the SDK's bold face. */
class SatoshiBoldTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        setTypeface(typeface, Typeface.BOLD)
    }
}
