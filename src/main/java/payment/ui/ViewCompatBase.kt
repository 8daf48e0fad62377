/*
 * Gathers unrelated helpers behind one abstract base. Instance methods give defaults for client
 * building, drag callbacks and reflective view updates, and subclasses must supply the abstract
 * hooks. The companion object caches reflected View and CompoundButton members as static fields.
 * Each cache has a fetched flag, so a lookup is tried once and the result is then reused, or
 * skipped if the lookup failed. Static helpers cover Base64-style encoding, media-type parsing,
 * reading an install referrer from a content provider, a failure wrapper that Failure builds and
 * getFailure rethrows, style resource lookup and error formatting.
 */
package payment.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import api.ConnectionCallbacks
import api.ConnectionFailedListener
import api.GmsClient
import app.checkout.Logger
import compat.CompoundButtonApi23
import connection.ClientListener
import encoding.Base64Alphabet
import http.MediaType
import logging.LogForwarder
import org.json.JSONException
import org.json.JSONObject
import referrer.ReferrerDetails
import result.FailureMarker
import settings.ClientSettings
import util.Util
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.URLDecoder
import java.util.Locale

abstract class ViewCompatBase {

    /**
     * Casts both listeners to ClientListener and forwards to the overload below. A listener that
     * does not implement ClientListener fails with ClassCastException before any client is built.
     */
    open fun buildClient(context: Context, callbackLooper: Looper, clientSettings: ClientSettings, optionsObject: Any?, connectedListener: ConnectionCallbacks, connectionFailedListener: ConnectionFailedListener): GmsClient {
        return buildClient(context, callbackLooper, clientSettings, optionsObject, connectedListener as ClientListener, connectionFailedListener as ClientListener)
    }

    /**
     * This default always throws, so a subclass reached through either overload must override it.
     */
    open fun buildClient(context: Context, callbackLooper: Looper, clientSettings: ClientSettings, optionsObject: Any?, connectedListener: ClientListener, connectionFailedListener: ClientListener): GmsClient {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    open fun getViewHorizontalDragRange(view: View): Int {
        return 0
    }

    open fun getMinOffset(): Int {
        return 0
    }

    open fun onViewCaptured(view: View, i: Int) {
    }

    open fun setLeftTopRightBottom(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // The lookup runs at most once, because the flag is set even when setFrame is missing;
        // after a failed lookup, every call does nothing. The cache is static, so all instances
        // share it.
        if (!setFrameMethodFetched) {
            try {
                val intType = Int::class.javaPrimitiveType
                val method = View::class.java.getDeclaredMethod("setFrame", intType, intType, intType, intType)
                setFrameMethod = method
                method.isAccessible = true
            } catch (e: NoSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e)
            }
            setFrameMethodFetched = true
        }
        val method = setFrameMethod
        if (method != null) {
            try {
                // An IllegalAccessException is dropped and the frame stays unchanged. An exception
                // thrown inside setFrame is rethrown as a RuntimeException that carries the
                // original cause.
                method.invoke(view, left, top, right, bottom)
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e.cause)
            }
        }
    }

    open fun setTransitionVisibility(view: View, visibility: Int) {
        // Uses the same once-only cached lookup as setLeftTopRightBottom, here for the view's
        // flags field. If the lookup fails, later calls leave the view untouched.
        if (!viewFlagsFieldFetched) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFieldFetched = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                // Writes the field directly instead of calling setVisibility, so only the stored
                // flags change.
                val flags = field.getInt(view)
                // Replace the visibility bits of the view flags
                field.setInt(view, visibility or (flags and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }

    /**
     * These seven hooks have no default, so every concrete subclass must implement all of them.
     */
    abstract fun clampViewPositionHorizontal(child: View, left: Int): Int

    abstract fun clampViewPositionVertical(child: View, top: Int): Int

    abstract fun lookup(name: String, candidates: List<*>): List<*>

    abstract fun onViewDragStateChanged(state: Int)

    abstract fun onViewPositionChanged(changedView: View, left: Int, top: Int)

    abstract fun onViewReleased(releasedChild: View, xVelocity: Float, yVelocity: Float)

    abstract fun tryCaptureView(child: View, pointerId: Int): Boolean

    companion object {
        /**
         * Stays null until the first setLeftTopRightBottom call finds setFrame, and is read only
         * once setFrameMethodFetched is true.
         */
        @JvmField
        var setFrameMethod: Method? = null

        @JvmField
        var setFrameMethodFetched: Boolean = false

        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsFieldFetched: Boolean = false

        /**
         * getButtonDrawable sets this back to null if reading it fails. Its fetched flag stays
         * true, so the reflection is never retried.
         */
        @JvmField
        var buttonDrawableField: Field? = null

        @JvmField
        var buttonDrawableFieldFetched: Boolean = false

        @JvmStatic
        fun Failure(exception: Throwable): FailureMarker {
            return FailureMarker(exception)
        }

        @JvmStatic
        fun encodeBase64(input: ByteArray): ByteArray {
            val length = input.size
            val table = Base64Alphabet.TABLE
            val fullGroups = length / 3 * 4
            // The size rounds up to whole groups. For 5 input bytes, 5/3*4 = 4, plus 4 for the
            // 2-byte tail, gives 8; an empty input gives an empty array.
            val output = ByteArray(if (length % 3 > 0) fullGroups + 4 else fullGroups)
            var inPos = 0
            var outPos = 0
            // Line wrapping is disabled: the counter starts below zero and never reaches it
            var lineCounter = -1
            while (true) {
                val next = inPos + 3
                if (next > length) {
                    break
                }
                // Packs three bytes big-endian into 24 bits. Each byte is masked with 0xff so
                // negative bytes don't sign-extend, and the four shifts then take 6-bit indices
                // from high to low.
                val bits = ((input[inPos].toInt() and 0xff) shl 16) or
                        ((input[inPos + 1].toInt() and 0xff) shl 8) or
                        (input[inPos + 2].toInt() and 0xff)
                output[outPos] = table[(bits shr 18) and 0x3f]
                output[outPos + 1] = table[(bits shr 12) and 0x3f]
                output[outPos + 2] = table[(bits shr 6) and 0x3f]
                output[outPos + 3] = table[bits and 0x3f]
                val afterGroup = outPos + 4
                if (--lineCounter == 0) {
                    outPos += 5
                    output[afterGroup] = 10
                    lineCounter = 19
                } else {
                    outPos = afterGroup
                }
                inPos = next
            }
            // At most two bytes remain after the loop. For 5 input bytes, the loop stops at inPos
            // 3, which equals length - 2, so the two-byte branch runs.
            if (inPos == length - 1) {
                // One leftover byte is shifted left by 4 to fill two 6-bit indices (12 bits), and
                // the last two slots get the padding byte 61.
                val bits = (input[inPos].toInt() and 0xff) shl 4
                output[outPos] = table[(bits shr 6) and 0x3f]
                output[outPos + 1] = table[bits and 0x3f]
                output[outPos + 2] = 61
                output[outPos + 3] = 61
            } else if (inPos == length - 2) {
                // Two leftover bytes give 16 bits, shifted left by 2 to fill three indices (18
                // bits), followed by one padding byte.
                val bits = ((input[inPos].toInt() and 0xff) shl 10) or ((input[inPos + 1].toInt() and 0xff) shl 2)
                output[outPos] = table[(bits shr 12) and 0x3f]
                output[outPos + 1] = table[(bits shr 6) and 0x3f]
                output[outPos + 2] = table[bits and 0x3f]
                output[outPos + 3] = 61
            }
            return output
        }

        @JvmStatic
        fun toMediaType(value: String): MediaType {
            val typeSubtype = MediaType.TYPE_SUBTYPE.matcher(value)
            require(typeSubtype.lookingAt()) { "No subtype found for: \"$value\"" }
            val type = typeSubtype.group(1).lowercase(Locale.US)
            // The subtype is only validated here
            typeSubtype.group(2).lowercase(Locale.US)
            val parameterNamesAndValues = ArrayList<String>()
            val parameter = MediaType.PARAMETER.matcher(value)
            // Each pass anchors PARAMETER at start using region plus lookingAt, so no unmatched
            // text may sit between parameters. The loop ends only when start reaches the end of
            // value.
            var start = typeSubtype.end()
            while (start < value.length) {
                parameter.region(start, value.length)
                require(parameter.lookingAt()) {
                    "Parameter is not formatted correctly: \"${value.substring(start)}\" for: \"$value\""
                }
                val name = parameter.group(1)
                // A match without a name group records nothing and only moves start past the
                // matched text.
                if (name == null) {
                    start = parameter.end()
                    continue
                }
                val token = parameter.group(2)
                // The value comes from group 2, or from group 3 when group 2 is absent. Single
                // quotes around a token are stripped, so 'abc' becomes abc, but '' is kept because
                // its length is not above 2.
                val parameterValue = when {
                    token == null -> parameter.group(3)
                    token.startsWith("'") && token.endsWith("'") && token.length > 2 -> token.substring(1, token.length - 1)
                    else -> token
                }
                // Names and values are stored in pairs, so two parameters give name0, value0,
                // name1, value1. Neither names nor values are lowercased.
                parameterNamesAndValues.add(name)
                parameterNamesAndValues.add(parameterValue)
                start = parameter.end()
            }
            // Only the input string, the lowercased type and the parameter array reach MediaType;
            // the subtype is not passed.
            return MediaType(value, type, parameterNamesAndValues.toTypedArray())
        }

        @JvmStatic
        fun toMediaTypeOrNull(value: String): MediaType? {
            // Only IllegalArgumentException, which each require failure above raises, becomes
            // null; any other exception still propagates.
            return try {
                toMediaType(value)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        @JvmStatic
        fun getButtonDrawable(button: CompoundButton): Drawable? {
            // From API 23 the platform getter is used. Older versions read mButtonDrawable by
            // reflection, looked up once and cached in the companion.
            if (Build.VERSION.SDK_INT >= 23) {
                return CompoundButtonApi23.getButtonDrawable(button)
            }
            if (!buttonDrawableFieldFetched) {
                try {
                    val field = CompoundButton::class.java.getDeclaredField("mButtonDrawable")
                    buttonDrawableField = field
                    field.isAccessible = true
                } catch (e: NoSuchFieldException) {
                    Log.i("CompoundButtonCompat", "Failed to retrieve mButtonDrawable field", e)
                }
                buttonDrawableFieldFetched = true
            }
            val field = buttonDrawableField
            if (field != null) {
                try {
                    return field.get(button) as Drawable?
                } catch (e: IllegalAccessException) {
                    Log.i("CompoundButtonCompat", "Failed to get button drawable via reflection", e)
                    buttonDrawableField = null
                    return null
                }
            }
            return null
        }

        @JvmStatic
        fun getLatestReferrer(referrers: List<ReferrerDetails?>): ReferrerDetails? {
            // Drops null entries, then compares timestamps. An empty or all-null list gives null,
            // and on a tie the first entry with the highest timestamp wins.
            return referrers.filterNotNull().maxByOrNull { it.timestamp }
        }

        /**
         * Returns null on each handled failure: no cursor, empty cursor, a missing column, an
         * undecodable referrer, an empty utm_content or bad JSON. An UnsupportedEncodingException
         * from URLDecoder is an IOException and is not caught here.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun fetchMetaInstallReferrer(context: Context, pendingProviders: String): ReferrerDetails? {
            val cursor = context.contentResolver.query(
                    Uri.parse(pendingProviders),
                    arrayOf("install_referrer", "is_ct", "actual_timestamp"),
                    null,
                    null,
                    null) ?: return null
            // use closes the cursor on every path, including each early return@use null, and only
            // the first row is read.
            return cursor.use { metaCursor ->
                if (!metaCursor.moveToFirst()) {
                    Logger.d("getMetaInstallReferrerDetails - cursor is empty or null for provider $pendingProviders")
                    return@use null
                }

                val tsIndex = metaCursor.getColumnIndex("actual_timestamp")
                val ctIndex = metaCursor.getColumnIndex("is_ct")
                val referrerIndex = metaCursor.getColumnIndex("install_referrer")
                if (tsIndex == -1 || ctIndex == -1 || referrerIndex == -1) {
                    Logger.w("getMetaInstallReferrerDetails - Required column not found in cursor for provider $pendingProviders")
                    return@use null
                }
                val requestDate = metaCursor.getLong(tsIndex)
                // Only the exact value 1 counts as true; any other integer is false.
                val isCT = metaCursor.getInt(ctIndex) == 1
                val referrer = metaCursor.getString(referrerIndex)
                // Keeps everything after the first utm_content= in the decoded text, including any
                // later parameters; if the marker is missing, the result is empty. For example,
                // a=b&utm_content={"t":42} yields {"t":42}.
                val sb = try {
                    URLDecoder.decode(referrer, "UTF-8")
                            .substringAfter("utm_content=", "")
                } catch (e: IllegalArgumentException) {
                    Logger.w("getMetaInstallReferrerDetails - Error decoding URL: $e")
                    return@use null
                }
                if (sb.isEmpty()) {
                    Logger.w("getMetaInstallReferrerDetails - utm_content is empty for provider $pendingProviders")
                    return@use null
                }
                val clickType = if (isCT) "click-through" else "view-through"
                val message = "getMetaInstallReferrerDetails - Got Meta Install Referrer as $clickType from provider $pendingProviders: $referrer"
                // Routes through LogForwarder when a log callback is set, and through Log.i
                // otherwise.
                if (Logger.loggingEnabled && 3 <= Util.levelValue(Logger.loggingLevel) && message.isNotEmpty()) {
                    val callback = Logger.logCallback
                    if (callback != null) {
                        LogForwarder.log(message)
                    } else {
                        Log.i("BranchSDK", message)
                    }
                }
                // The kept text must parse as a JSON object with a long field t, which becomes the
                // second constructor argument. The actual_timestamp column goes fourth, and the
                // referrer is stored as read from the cursor, before decoding.
                try {
                    ReferrerDetails("Meta",
                            JSONObject(sb).getLong("t"),
                            referrer,
                            requestDate,
                            null as String?,
                            null as String?,
                            isCT)
                } catch (je: JSONException) {
                    Logger.w("getMetaInstallReferrerDetails - JSONException in queryProvider: $je")
                    return@use null
                }
            }
        }

        @JvmStatic
        fun getFailure(value: Any?) {
            // Values that are not a FailureMarker pass silently, so this throws only the exception
            // that Failure stored.
            if (value is FailureMarker) {
                throw value.exception
            }
        }

        @JvmStatic
        fun resolveAnimationResId(context: Context, attr: Int): Int {
            // Reads attr from the platform Animation_Activity style and returns -1 when the style
            // lacks it. The TypedArray is recycled before the method returns.
            val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val resourceId = array.getResourceId(0, -1)
            array.recycle()
            return resourceId
        }

        @JvmStatic
        fun toOneBasedCode(value: Int): Int {
            // Moves 0, 1 and 2 up by one. Every other input, including 3 and negatives, maps to 1,
            // so toOneBasedCode(5) returns 1.
            return when (value) {
                0 -> 1
                1 -> 2
                2 -> 3
                else -> 1
            }
        }

        @JvmStatic
        fun wrapError(exception: Exception): ArrayList<Any?> {
            // Always holds three strings: the exception's toString, its simple class name, and the
            // cause together with the full stack trace. A missing cause prints as Cause: null.
            val list = ArrayList<Any?>(3)
            list.add(exception.toString())
            list.add(exception.javaClass.simpleName)
            list.add("Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
            return list
        }
    }
}
