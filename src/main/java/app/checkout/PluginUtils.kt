/*
 * Gathers static helpers that each work only on their arguments, plus a few shared values: stream
 * copying, drawable lookup, null checks, reading emoji metadata from a memory-mapped font, and
 * building a native silent-mode parameter from JSON. The log helpers share the mutable
 * debugEnabled flag and the client's nativeLogging setting to pick between the platform log and
 * native logging. Other helpers bind three client-certificate message channels to one handler type
 * told apart by an index, and take expired nodes off the shared TimeoutNode queue. The rest bridge
 * suspend code to job completion states and to listenable futures.
 */
package app.checkout

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import app.channel.PluginChannel
import app.chat.AltHolder
import app.chat.ChatClient
import com.hyphenate.chat.adapter.EMAChatConfig
import com.hyphenate.chat.adapter.EMASilentModeParam
import com.hyphenate.chat.adapter.EMASilentModeTime
import emoji.EmojiMetadata
import futures.CompleterFuture
import futures.FutureCompleter
import futures.PendingFuture
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.ArrayList
import app.coroutine.CompletedExceptionally
import jobs.DeferredJob
import jobs.JobStates
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import logging.Logger
import messaging.BinaryMessengerConnection
import messaging.BinaryMessengerHandler
import org.json.JSONObject
import androidx.appcompat.widget.AppCompatDrawableManager
import scope.ScopedCoroutine
import store.CompletionCallback
import store.DataUpdater
import store.MigrationStep
import timeout.TimeoutNode
import types.ConversationTypes
import webview.ClientCertRequestApi
import webview.ClientCertRequestHandler
import webview.DefaultCodec
import wrappers.RegistrationTag

object PluginUtils {

    /**
     * Neither stream is closed here, so the caller owns both and must close them.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun copyStream(
        inputStream: FileInputStream,
        outputStream: OutputStream,
        bufferSize: Int
    ): Long {
        var nread: Long = 0L
        val buf = ByteArray(bufferSize)
        // Loops until read returns -1 and writes exactly the n bytes each read filled. With
        // bufferSize 8192, reads of 8192, 8192 and 100 bytes return 16484.
        var n = inputStream.read(buf)
        while (n >= 0) {
            outputStream.write(buf, 0, n)
            // The total is a Long, so copies larger than Int.MAX_VALUE bytes still count
            // correctly.
            nread += n.toLong()
            n = inputStream.read(buf)
        }
        return nread
    }

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? {
        return AppCompatDrawableManager.get().getDrawable(context, id)
    }

    /**
     * Checks only the first count slots and reports the first null found. If array[2] is null the
     * message is "at index 2". A count larger than the array size makes the indexing throw
     * ArrayIndexOutOfBoundsException.
     */
    @JvmStatic
    fun checkElementsNotNull(count: Int, array: Array<Any?>) {
        for (i in 0 until count) {
            if (array[i] == null) {
                throw NullPointerException(StringBuilder(20).append("at index ").append(i).toString())
            }
        }
    }

    /**
     * Scans the font header for the record tagged meta, then scans that table's data map for an
     * emji or Emji entry, and returns an EmojiMetadata that points at the root table stored there.
     * If either search finds nothing, it throws IOException.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readFontTable(buffer: MappedByteBuffer): EmojiMetadata {
        // Works on a duplicate, so the position moves and the byte-order switch below leave the
        // caller's cursor alone, while the bytes stay shared. The order is set explicitly because
        // each lookup depends on it.
        val buf = buffer.duplicate()
        buf.order(ByteOrder.BIG_ENDIAN)

        // Skips the 4-byte field before the table count.
        buf.position(buf.position() + 4)

        // Reads the count as unsigned 16 bits, and any count above 100 is rejected.
        val numTables = buf.getShort().toInt() and 0xffff
        if (numTables > 100) {
            throw IOException("Cannot read metadata.")
        }

        // Skips the rest of the header so that the position lands on the first 16-byte table
        // record.
        buf.position(buf.position() + 6)
        var tableOffset = -1L
        // Each record holds a tag, 4 skipped bytes, an unsigned 32-bit offset and 4 more skipped
        // bytes. The loop stops at the first meta match.
        for (i in 0 until numTables) {
            val tag = buf.getInt()
            buf.position(buf.position() + 4)
            val offset = buf.getInt().toLong() and 0xFFFFFFFFL
            buf.position(buf.position() + 4)
            if (TAG_META == tag) {
                tableOffset = offset
                break
            }
        }
        if (tableOffset != -1L) {
            // The stored offset counts from the start of the buffer, so it becomes a jump from the
            // current position. Records ending at 60 with tableOffset 400 give a jump of 340.
            val metaMapOffset = (tableOffset - buf.position()).toInt()
            buf.position(buf.position() + metaMapOffset)
            // Skips the 12 header bytes that come before the data map count.
            buf.position(buf.position() + 12)
            val dataMapSize = buf.getInt().toLong() and 0xFFFFFFFFL
            // Each map entry is 12 bytes long: a tag, an offset relative to the meta table, and a
            // length that is read and ignored.
            for (i in 0 until dataMapSize) {
                val tag = buf.getInt()
                val dataOffset = buf.getInt().toLong() and 0xFFFFFFFFL
                buf.getInt()
                if (TAG_EMJI_UPPER == tag || TAG_EMJI == tag) {
                    // The absolute position is the table offset plus the entry offset, so 400 plus
                    // 32 gives 432.
                    buf.position((dataOffset + tableOffset).toInt())
                    val metadata = EmojiMetadata()
                    // The embedded data is read little-endian from here on.
                    buf.order(ByteOrder.LITTLE_ENDIAN)
                    // The root table starts at the offset stored at the current position.
                    val start = buf.position() + buf.getInt(buf.position())
                    metadata.buffer = buf
                    metadata.position = start
                    // The vtable starts at the root minus the signed int stored at the root. A
                    // root at 500 holding 8 puts the vtable at 492, and its first short is the
                    // vtable size.
                    metadata.vtableStart = start - buf.getInt(start)
                    metadata.vtableSize = (metadata.buffer as ByteBuffer).getShort(metadata.vtableStart).toInt()
                    return metadata
                }
            }
        }

        // Reached when no meta record exists, or when the meta table has no emji entry.
        throw IOException("Cannot read metadata.")
    }

    // "Emji"
    private const val TAG_EMJI_UPPER = 1164798569
    // "emji"
    private const val TAG_EMJI = 1701669481
    // "meta"
    private const val TAG_META = 1835365473

    /**
     * paramType is required, because getInt throws JSONException when it is missing. The time
     * pair, remindType and duration are applied only when present. The native object is
     * initialised before any setter runs and is returned inside an AltHolder.
     */
    @JvmStatic
    fun parseSilentMode(arguments: JSONObject): AltHolder {
        val paramType = arguments.getInt("paramType")

        // Mode types are numbered from 1.
        val e_a_s_m_t =
            when (paramType) {
                // Maps 0, 1 and 2 to 1, 2 and 3. Any other value falls back to 1, the same as 0.
                0 -> 1
                1 -> 2
                2 -> 3
                else -> 1
            }
        val silentModeParam = AltHolder()
        val param = EMASilentModeParam()
        param.nativeInit()
        silentModeParam.value = param
        (silentModeParam.value as EMASilentModeParam).nativeSetParamType(
            ConversationTypes.ordinalOf(e_a_s_m_t)
        )

        // Times are set only when both keys exist, so a lone startTime is ignored. Each time
        // object needs hour and minute, or getInt throws.
        if (arguments.has("startTime") && arguments.has("endTime")) {
            val startHour = arguments.getJSONObject("startTime")
            val startHourValue = startHour.getInt("hour")
            val startMinuteValue = startHour.getInt("minute")
            val start = EMASilentModeTime()
            start.nativeInit(startHourValue, startMinuteValue)

            val endHour = arguments.getJSONObject("endTime")
            val endHourValue = endHour.getInt("hour")
            val endMinuteValue = endHour.getInt("minute")
            val end = EMASilentModeTime()
            end.nativeInit(endHourValue, endMinuteValue)

            (silentModeParam.value as EMASilentModeParam).nativeSetStartTime(start)
            (silentModeParam.value as EMASilentModeParam).nativeSetEndTime(end)
        }

        if (arguments.has("remindType")) {
            // Uses the same 0 to 2 mapping as paramType. The value passed on is
            // ConversationTypes.ordinalOf of the mapped code plus one.
            val prov =
                when (arguments.getInt("remindType")) {
                    0 -> 1
                    1 -> 2
                    2 -> 3
                    else -> 1
                }
            val progress = (ConversationTypes.ordinalOf(prov) + 1)
            (silentModeParam.value as EMASilentModeParam).nativeSetRemindType(progress)
        }

        // The duration is passed through as given, with no range check.
        if (arguments.has("duration")) {
            (silentModeParam.value as EMASilentModeParam).nativeSetSilentDuration(
                arguments.getInt("duration"))
        }

        return silentModeParam
    }

    /**
     * Null messages are dropped. Errors are written whatever debugEnabled is set to, using the
     * platform log unless the client has native logging on.
     */
    @JvmStatic
    fun errorLog(tag: String, msg: String?) {
        if (msg == null) return

        if (!ChatClient.getInstance().nativeLogging) {
            Log.e(tag, msg)
        } else {
            EMAChatConfig.nativeLogE(tag, msg)
        }
    }

    /**
     * Uses the same routing as errorLog, but writes only while debugEnabled is true.
     */
    @JvmStatic
    fun debugLog(tag: String, msg: String?) {
        if (msg == null) return

        if (PluginUtils.debugEnabled) {
            if (!ChatClient.getInstance().nativeLogging) {
                Log.d(tag, msg)
            } else {
                EMAChatConfig.nativeLogD(tag, msg)
            }
        }
    }

    /**
     * Behaves like debugLog at info level, and is also gated by debugEnabled.
     */
    @JvmStatic
    fun infoLog(tag: String, msg: String?) {
        if (msg == null) return

        if (PluginUtils.debugEnabled) {
            if (!ChatClient.getInstance().nativeLogging) {
                Log.i(tag, msg)
            } else {
                EMAChatConfig.nativeLogI(tag, msg)
            }
        }
    }

    /**
     * Read by debugLog and infoLog only, and starts false, so those two write nothing until it is
     * set.
     */
    @JvmField
    var debugEnabled = false
    @JvmField
    var logger: Logger? = null

    /**
     * Sets up the cancel, ignore and proceed channels in turn, and all three share one codec. A
     * non-null api gives the channels handlers with indexes 0, 1 and 2 in that order. A null api
     * passes null as the handler for every channel.
     */
    @JvmStatic
    fun setUpClientCertRequestApi(
        binaryMessenger: BinaryMessengerConnection,
        api: ClientCertRequestApi?
    ) {
        val registrar = api?.registrar
        // The codec comes from the api's registrar when both are non-null, and is a fresh
        // DefaultCodec otherwise.
        val binaryMessengerVar: BinaryMessengerHandler =
            if (registrar != null) registrar.codec() else DefaultCodec()
        run { // Scope to prevent the redeclaration
            val channelName =
                ("dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.cancel")
            val channel: PluginChannel =
                PluginChannel(
                    binaryMessenger,
                    channelName,
                    binaryMessengerVar,
                    null)
            if (api != null) {
                channel.setMessageHandler(ClientCertRequestHandler(api, 0))
            } else {
                channel.setMessageHandler(null)
            }
        }
        run {
            val channelName2 =
                ("dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.ignore")
            val channel2: PluginChannel =
                PluginChannel(
                    binaryMessenger,
                    channelName2,
                    binaryMessengerVar,
                    null)
            if (api != null) {
                channel2.setMessageHandler(ClientCertRequestHandler(api, 1))
            } else {
                channel2.setMessageHandler(null)
            }
        }
        run {
            val channelName3 =
                ("dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.proceed")
            val channel3: PluginChannel =
                PluginChannel(
                    binaryMessenger,
                    channelName3,
                    binaryMessengerVar,
                    null)
            if (api != null) {
                channel3.setMessageHandler(ClientCertRequestHandler(api, 2))
            } else {
                channel3.setMessageHandler(null)
            }
        }
    }

/**
 * The caller must hold the lock that owns TimeoutNode.condition, as Condition.await requires.
 * Returns the unlinked expired first node, or the head sentinel after an idle wait of at least
 * idleNanos, or null so that the caller checks again.
 */
@JvmStatic
@Throws(java.lang.InterruptedException::class)
fun awaitTimeout(): TimeoutNode? {
    val newc = TimeoutNode.head!!.next
    if (newc == null) {
        // Idle queue. Record the current time and wait for a timeout.
        val beforeSleep = System.nanoTime()
        // The wait can end early on a signal, which is why emptiness and the elapsed time are
        // checked again afterwards.
        TimeoutNode.condition.await(TimeoutNode.idleMillis, java.util.concurrent.TimeUnit.MILLISECONDS)
        return if (TimeoutNode.head!!.next == null &&
            System.nanoTime() - beforeSleep >= TimeoutNode.idleNanos)
            TimeoutNode.head // Return the sentinel.
        else
            null
    } else {
        val nowNanos = System.nanoTime()
        // If the first node is due 5,000,000 ns from now, the method waits up to 5 ms and returns
        // null so that the caller loops.
        val timeoutNanos = newc.timeoutAt - nowNanos
        if (timeoutNanos > 0) {
            TimeoutNode.condition.await(timeoutNanos, java.util.concurrent.TimeUnit.NANOSECONDS)
            return null
        } else {
            // The first node has timed out.
            TimeoutNode.head!!.next = newc.next
            // Clearing next stops the removed node from still linking into the queue.
            newc.next = null
            return newc
        }
    }
}

    /**
     * The accumulator receives a MigrationStep holding the transformers list, and the list is run
     * after update returns. Every block runs in order even after a failure. The first exception is
     * rethrown with later ones attached as suppressed.
     */
    @JvmStatic
    suspend fun runAllSuspending(
        coroutines: List<Any?>,
        accumulator: DataUpdater
    ) {
        val transformers: MutableList<suspend () -> Unit> = ArrayList()
        val migrationStep =
            MigrationStep(
                coroutines,
                transformers,
                null)
        accumulator.update(migrationStep)

        var exception: Throwable? = null
        for (transformer in transformers) {
            try {
                transformer()
            } catch (e: Throwable) {
                if (exception == null) {
                    exception = e
                } else {
                    exception.addSuppressed(e)
                }
            }
        }
        if (exception != null) throw exception
    }

    /**
     * A thrown exception becomes CompletedExceptionally. A suspended marker is passed straight
     * back. Any other result goes to parentContext.completeOnce, and the returned state decides
     * the outcome: waiting for children means suspended, an exceptional state rethrows its cause,
     * and anything else is unboxed and returned.
     */
    @JvmStatic
    fun runInCoroutine(
        parentContext: ScopedCoroutine,
        handlerContext: ScopedCoroutine,
        block: suspend ScopedCoroutine.() -> Any?
    ): Any? = try {
    // Calls the suspend block as a plain function of receiver and continuation, so it starts at
    // once on this thread and returns either its value or COROUTINE_SUSPENDED.
    @Suppress("UNCHECKED_CAST")
    (block as (ScopedCoroutine, Continuation<Any?>) -> Any?).invoke(handlerContext, parentContext)
} catch (t: Throwable) {
    CompletedExceptionally(t, false)
}.let {
    if (it == COROUTINE_SUSPENDED) {
        COROUTINE_SUSPENDED
    } else when (val state = parentContext.completeOnce(it)) {
        JobStates.WAITING_CHILDREN -> COROUTINE_SUSPENDED
        is CompletedExceptionally -> throw state.cause
        else -> JobStates.unboxState(state)
    }
}

    @JvmStatic
    fun DeferredJob.asListenableFuture(): CompleterFuture {
        // The completer holds both the pending future and the returned wrapper, and the callback
        // reaches the wrapper through it.
        val completer = FutureCompleter()

        completer.future = PendingFuture()

        val result = CompleterFuture(completer)

        completer.safeFuture = result
        completer.tag = RegistrationTag::class.java

        try {
            // Registers a callback built from the completer, code 2 and this job. If registration
            // throws, the returned future fails with that exception, and the tag stays set to the
            // class.
            invokeOnCompletion(
                false,
                true,
                CompletionCallback(completer, 2, this)
            )
            completer.tag = "Deferred.asListenableFuture"
        } catch (t: Exception) {
            result.delegate.setException(t)
        }

        return result
    }
}
