/*
 * Top-level helpers for an Android UI layer: directional focus geometry, header name and value
 * checks, duration conversion, guarded logging, and small view and data utilities. The focus
 * functions share one convention: direction is a View FOCUS_* constant, rect is the source and
 * rect1/rect2 are candidates, and any other direction throws IllegalArgumentException.
 * isBetterCandidate builds on overlapsInDirection and getGapInDirection, and headersOf runs both
 * header checks on each pair before building a HeaderList. suppressLayoutAvailable is process-wide
 * state that setLayoutSuppressed clears once suppressLayout proves missing.
 */
package payment.ui

import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.Button
import androidx.core.view.ViewCompat
import app.chat.Contact
import app.common.AppUtils
import app.focus.AlternateStrategy
import app.focus.DefaultStrategy
import app.focus.FocusSpec
import app.format.StringFormatter
import app.http.HeaderList
import app.throwable.ThrowableHelper
import kotlin.math.absoluteValue
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

@JvmField
var suppressLayoutAvailable = true

fun addSuppressed(e: Throwable, exception: Throwable) {
    // Throwable.addSuppressed rejects a throwable suppressing itself, so identical references are
    // skipped instead of being passed to the strategy.
    if (e !== exception) {
        ThrowableHelper.strategy.addSuppressed(e, exception)
    }
}

/**
 * Directions are View focus constants (FOCUS_LEFT, FOCUS_UP, FOCUS_RIGHT, FOCUS_DOWN). This returns
 * false unless rect1 overlaps rect's beam and rect2 does not.
 */
fun isBetterCandidate(direction: Int, rect: Rect, rect1: Rect, rect2: Rect): Boolean {
    val isCandidate = overlapsInDirection(direction, rect, rect1)
    val isCandidate2 = overlapsInDirection(direction, rect, rect2)
    // Bails out when rect2 is also in the beam, because overlap then gives rect1 no advantage, or
    // when rect1 is outside it.
    if (isCandidate2 || !isCandidate) {
        return false
    }
    // rect2 is not entirely past rect in the given direction
    val notBeyond = when (direction) {
        View.FOCUS_LEFT -> rect.left < rect2.right
        View.FOCUS_UP -> rect.top < rect2.bottom
        View.FOCUS_RIGHT -> rect.right > rect2.left
        View.FOCUS_DOWN -> rect.bottom > rect2.top
        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
    }
    if (notBeyond) {
        return true
    }

    // Once past the first check, LEFT and RIGHT always return true; only UP and DOWN go on to
    // compare distances.
    return if (direction == View.FOCUS_RIGHT || direction == View.FOCUS_LEFT) {
        true
    } else {
        // distance to the far edge of rect2
        val farEdgeDistance = when (direction) {
            View.FOCUS_UP -> rect.top - rect2.top
            View.FOCUS_DOWN -> rect2.bottom - rect.bottom
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
        // Example, FOCUS_UP: rect.top=100 and rect1.bottom=90 give a gap of 10; rect2 spanning
        // 40..60 gives a far-edge distance of 60; 10 < 60, so rect1 wins. Math.max keeps the
        // threshold at least 1.
        getGapInDirection(direction, rect, rect1) < Math.max(1, farEdgeDistance)
    }

}

/**
 * LEFT and RIGHT test vertical overlap with rect, while UP and DOWN test horizontal overlap. Edges
 * count inclusively, so rects that only touch still overlap.
 */
fun overlapsInDirection(direction: Int, rect: Rect, rect1: Rect): Boolean {
    if (direction != View.FOCUS_LEFT) {
        return if (direction == View.FOCUS_UP) {
            rect1.right >= rect.left && rect1.left <= rect.right
        } else if (direction != View.FOCUS_RIGHT) {
            if (direction != View.FOCUS_DOWN) {
                throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            rect1.right >= rect.left && rect1.left <= rect.right
        } else {
            rect1.bottom >= rect.top && rect1.top <= rect.bottom
        }
    }
    return rect1.bottom >= rect.top && rect1.top <= rect.bottom
}

fun checkHeaderName(name: String) {
    if (name.length <= 0) {
        throw IllegalArgumentException("name is empty")
    }
    // Accepts only visible ASCII from '!' to '~'; a space, control or non-ASCII char throws,
    // reporting its code and index.
    for (i in 0 until name.length) {
        val charAt = name[i]
        if ('!' > charAt || '~' < charAt) {
            throw IllegalArgumentException(StringFormatter.format("Unexpected char %#04x at %d in header name: %s", charAt.code, i, name).toString())
        }
    }
}

fun checkHeaderValue(value: String, name: String) {
    for (i in 0 until value.length) {
        val charAt = value[i]
        // Values may also hold a space or tab but no other control or non-ASCII char. The full
        // value is appended to the message only when StringFormatter.shouldHideValue(name) is
        // false.
        if (charAt != '\t' && (' ' > charAt || '~' < charAt)) {
            val message = StringBuilder()
                .append(StringFormatter.format("Unexpected char %#04x at %d in %s value", charAt.code, i, name))
                .append(if (StringFormatter.shouldHideValue(name)) "" else ": " + value)
                .toString()
            throw IllegalArgumentException(message)
        }
    }
}

/**
 * TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE/MAX_VALUE, so 1500 ms to
 * seconds gives 1.
 */
fun convertDuration(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())

/**
 * Type 0 maps to DefaultStrategy and 1 to AlternateStrategy; any other value falls back to
 * DefaultStrategy.
 */
fun createStrategy(type: Int): AppUtils = when(type){
    0 -> DefaultStrategy()
    1 -> AlternateStrategy()
    else -> DefaultStrategy()
}

/**
 * This is true when rect1 lies in the direction from rect. For LEFT, rect1's left edge must be
 * strictly left of rect's left edge.
 */
fun isBeyondInDirection(direction: Int, rect: Rect, rect1: Rect): Boolean {
    return when (direction) {
        View.FOCUS_LEFT -> (rect.right > rect1.right || rect.left >= rect1.right) && rect.left > rect1.left
        View.FOCUS_UP -> (rect.bottom > rect1.bottom || rect.top >= rect1.bottom) && rect.top > rect1.top
        View.FOCUS_RIGHT -> (rect.left < rect1.left || rect.right <= rect1.left) && rect.right < rect1.right
        View.FOCUS_DOWN -> (rect.top < rect1.top || rect.bottom <= rect1.top) && rect.bottom < rect1.bottom
        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
    }
}

/**
 * Each log helper checks Log.isLoggable for its fixed tag and level first, so a message is dropped
 * unless that level is enabled for the tag.
 */
fun logInstallReferrerVerbose(message: String){
    if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
        Log.v("InstallReferrerClient", message)
    }
}

fun logGsReferrerVerbose(message: String){
    if (Log.isLoggable("GSReferrerClient", Log.VERBOSE)) {
        Log.v("GSReferrerClient", message)
    }
}

fun logInstallReferrerWarning(message: String){
    if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
        Log.w("InstallReferrerClient", message)
    }
}

fun logGsReferrerWarning(message: String){
    if (Log.isLoggable("GSReferrerClient", Log.WARN)) {
        Log.w("GSReferrerClient", message)
    }
}

/**
 * Edge-to-edge distance from rect to rect1 along the direction; overlap clamps to 0, e.g. LEFT
 * with rect.left=50 and rect1.right=60 yields 0.
 */
fun getGapInDirection(direction: Int, rect: Rect, rect1: Rect): Int {
    return when (direction) {
        View.FOCUS_LEFT -> rect.left - rect1.right
        View.FOCUS_UP -> rect.top - rect1.bottom
        View.FOCUS_RIGHT -> rect1.left - rect.right
        View.FOCUS_DOWN -> rect1.top - rect.bottom
        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
    }.coerceAtLeast(0)
}

/**
 * Offset between centers on the axis across the direction, using integer halves: RIGHT with rect
 * at top 0, height 20 (center 10) and rect1 at top 30, height 10 (center 35) gives 25.
 */
fun getCenterDistanceInDirection(direction: Int, rect: Rect, rect1: Rect): Int {
    return when (direction) {
        View.FOCUS_LEFT, View.FOCUS_RIGHT ->
            (rect1.top + rect1.height() / 2) - (rect.top + rect.height() / 2)
        View.FOCUS_UP, View.FOCUS_DOWN ->
            (rect1.left + rect1.width() / 2) - (rect.left + rect.width() / 2)
        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
    }.absoluteValue
}

fun headersOf(vararg inputArray: String): HeaderList {
    require(inputArray.size % 2 == 0) { "Expected alternating header names and values" }

    // Works on a copy, so the caller's array stays untouched while every entry is trimmed.
    @Suppress("UNCHECKED_CAST")
    val namesAndValues = inputArray.clone() as Array<String>
    for (i in namesAndValues.indices) {
        requireNotNull(namesAndValues[i]) { "Headers cannot be null" }
        namesAndValues[i] = namesAndValues[i].trim()
    }

    // Check for malformed headers.
    val progression = namesAndValues.indices step 2
    // Even indices hold names and the next odd index holds the value; the size check above keeps i
    // + 1 in range.
    for (i in progression) {
        val name = namesAndValues[i]
        val value = namesAndValues[i + 1]
        checkHeaderName(name)
        checkHeaderValue(value, name)
    }
    return HeaderList(namesAndValues)
}

/**
 * This sums ViewCompat.getElevation over every View ancestor and refreshes only when the total
 * changes.
 */
fun Button.updateElevationOffset(spec : FocusSpec) {
    val config = spec.state.config
    // With no config, or a disabled one, nothing is summed and no refresh happens.
    if (config != null && config.enabled) {
        var parent: ViewParent? = this.parent
        var viewParents = 0f
        while (parent is View) {
            viewParents += ViewCompat.getElevation(parent)
            parent = parent.parent
        }
        val state = spec.state
        if (state.elevationOffset != viewParents) {
            state.elevationOffset = viewParents
            spec.refresh()
        }
    }
}

fun setLayoutSuppressed(group: ViewGroup, suppress: Boolean) {
    // From Q onward the method is public API; on older releases the call is attempted, and a
    // NoSuchMethodError turns every later attempt into a no-op.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        group.suppressLayout(suppress)
    } else if (suppressLayoutAvailable) {
        try {
            group.suppressLayout(suppress)
        } catch (e: NoSuchMethodError) {
            suppressLayoutAvailable = false
        }
    }
}

fun Contact.contactInfoMap(): HashMap<String, String> {
    val map = HashMap<String, String>()
    // The native getters are used when contact is present; otherwise the receiver's own username
    // and remark fill in. A null remark leaves the key absent.
    map["userId"] = contact.let { if (it == null) username else it.nativeGetUsername() }
    val remark = contact.let { if (it == null) this.remark else it.nativeGetRemark() }
    if (remark != null) {
        map["remark"] = remark
    }
    return map
}

fun Throwable.describeThrowable(): ArrayList<String> {
    // Entries are positional: toString(), then the simple class name, then the cause plus the full
    // stack trace from Log.getStackTraceString.
    val successList = ArrayList<String>(3)
    successList.add(toString())
    successList.add(this::class.java.simpleName)
    successList.add("Cause: $cause, Stacktrace: ${Log.getStackTraceString(this)}")
    return successList
}
