/*
 * Runs one of twenty-one small jobs, chosen by the integer callType given at construction, on
 * whatever thread executes the runnable. The target and payload are untyped, and each branch casts
 * them to the types it expects, so a mismatched pair fails with ClassCastException only when run.
 * Most branches hand a result to someone waiting for it: a task completion source, a latch, a
 * message sink, a callback, a value provider or a value type. A few switch threads themselves, by
 * posting to an activity's UI thread or to a main-looper handler. The two secondary constructors
 * fix the call type for the push-config branch (8) and the JavaScript-message branch (5).
 */
package app.dispatch

import M2.TaskCompletionSource
import X1.Priority
import android.app.job.JobParameters
import android.content.Context
import android.database.SQLException
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import androidx.activity.ComponentActivity
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.core.content.res.ResourcesCompat
import callback.ContactCallback
import channels.MessageChannelSender
import contact.task.ChatListener
import contact.task.ChatSessionHost
import contact.task.ContactResults
import contact.task.NetworkStateListener
import app.chat.CacheSync
import chatsdk.ChatRuntime
import codec.ImageFormat
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.measurement.ChatManagerWrapper
import com.google.android.gms.internal.measurement.ConsentUpdate
import com.google.android.gms.internal.measurement.ConsentUpdater
import com.google.android.gms.internal.measurement.M1_2
import com.hyphenate.chat.adapter.EMAError
import com.hyphenate.chat.adapter.EMAPushManager
import consent.ConsentHolder
import contacts.ContactListBinding
import diagnostics.Debug
import errors.ChatException
import events.ProgressBarUpdate
import exif.ExifReader
import firebase.FirebaseAppInstance
import formats.ImageFormatRegistry
import futures.ValueType
import imaging.ImageRequest
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.util.Collections
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import lifecycle.ActivityResultListener
import messaging.BinaryMessengerConnection
import messaging.MessageSink
import app.payment.dialog.PaymentSummaryDialog
import privacy.ConsentManager
import profile.DelayedInit
import providers.PendingValues
import providers.ValueProvider
import reply.ReplyCallback
import s2.Preconditions
import sorting.ChatSortComparator
import support.ImageLog
import tasks.BackgroundTask
import threads.ThreadConfig
import threads.ValueHolder
import threads.ValueTypeImpl
import transport.EventContext
import transport.EventHub
import values.ValueFuture
import values.ValueListener
import webview.bridge.JsCallbackTag
import webview.WebViewChannel

/**
 * The three values are fixed at construction and read only inside run, so an instance can be
 * queued on any executor and run later; running it twice repeats the same branch with the same
 * objects.
 */
class TaskRunnable(val target: Any?, val callType: Int, val payload: Any?) : Runnable {
    override fun run() {
        // Any call type not listed, including negative values and values above 20, falls through
        // to the else branch at the end.
        when (callType) {
            0 -> {
                val str = target as String
                val source = payload as TaskCompletionSource<Any>
                try {
                    val firebaseAppInstance =
                        FirebaseAppInstance.forName(str)
                    // An IllegalStateException from initialize is swallowed, so the source still
                    // completes with null; any other exception from the lookup or initialization
                    // fails the source instead.
                    try {
                        firebaseAppInstance.initialize()
                    } catch (ignored: IllegalStateException) {
                    }
                    source.setResult(null)
                } catch (exception: Exception) {
                    source.setException(exception)
                }
            }
            1 -> {
                val taskCompletionSource = payload as TaskCompletionSource<Any>
                // Hands the app instance, which may be null, and the completion source to the
                // registry helper, which is responsible for completing it.
                FlutterFirebasePluginRegistry.b(
                    target as FirebaseAppInstance?,
                    taskCompletionSource
                )
            }
            2 -> {
                val task = target as BackgroundTask
                // The SQLException is ignored so that the latch below is still counted down after
                // a database failure; a thread awaiting the latch stays blocked until this point
                // is reached.
                try {
                    EventHub.get().dispatcher.dispatch(
                        (task.holder.connection as EventContext)
                            .create(Priority.HIGHEST), 1
                    )
                } catch (ignored: SQLException) {
                }
                val countDownLatch = payload as CountDownLatch
                countDownLatch.countDown()
            }
            3 -> {
                (target as ResourcesCompat.FontCallback).onFontRetrieved(payload as Typeface)
            }
            4 -> {
                val paymentSummaryDialog = payload as PaymentSummaryDialog
                // Loops until interrupted, and interruption during sleep is the only exit. Every
                // 100 ms it posts a progress update to the activity's UI thread, if an activity
                // was given, and bumps the dialog's counter, so after one second the counter has
                // risen by about ten.
                while (true) {
                    try {
                        Thread.sleep(100)
                        val home = target as ComponentActivity?
                        if (home != null) {
                            home.runOnUiThread(
                                ProgressBarUpdate(
                                    2,
                                    paymentSummaryDialog
                                )
                            )
                        }
                        paymentSummaryDialog.progressValue++
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                        return
                    }
                }
            }
            5 -> {
                // The channel object and the message go out as a two-element list on the pigeon
                // channel name below, encoded with the registrar's codec, and any reply goes to a
                // ReplyCallback tagged 23 that wraps an empty JsCallbackTag.
                val reply = JsCallbackTag(0)
                val webViewChannel = payload as WebViewChannel
                val bridge = webViewChannel.bridge
                val message = target as String
                val registrar = bridge.registrar
                val codec = registrar.messageCodec()
                MessageChannelSender(
                    registrar.connection as BinaryMessengerConnection,
                    "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                    codec,
                    null
                ).send(listOf(
                    webViewChannel,
                    message
                ), ReplyCallback(23, reply))
            }
            6 -> {
                val messages = payload as ArrayList<Any?>
                val listener = target as ChatListener
                val results: MutableList<Any> = ArrayList()
                // Sorting is retried whenever the comparator rejects the ordering.
                while (true) {
                    try {
                        // The sort runs in place on the payload list, so the caller's own list is
                        // reordered.
                        Collections.sort(messages, ChatSortComparator(3))
                        val iterator = messages.iterator()
                        if (iterator.hasNext()) {
                            iterator.next() as CacheSync
                            HashMap<String, Any>()
                            throw ClassCastException()
                        }
                    } catch (ignored: IllegalArgumentException) {
                        continue
                    }
                    listener.notifyListeners(results)
                    return
                }
            }
            // Forwards the payload map, which may be null, to the owning host's method channel as
            // an onConnected call with no result callback.
            7 -> ((target as NetworkStateListener).owner as ChatSessionHost).channel
                .invokeMethod("onConnected", payload as HashMap<*, *>?, null)
            8 -> {
                // A ChatException raised anywhere in this block is reported to the ContactCallback
                // passed as payload, and other exception types propagate out of run.
                try {
                    val pushService = ChatRuntime.current().pushService()
                    val error = EMAError()
                    (pushService.q as EMAPushManager).nativeGetPushConfigsFromServer(
                        error
                    )
                    ChatManagerWrapper.checkError(error)
                    HashMap<String, Any>()
                    throw NullPointerException()
                } catch (e: ChatException) {
                    ContactResults.reportError(payload as ContactCallback, e)
                }
            }
            9 -> {
                val arguments = target as M1_2
                val hashMap: HashMap<String, Any?> = HashMap<String, Any?>()
                // A null payload produces an empty map rather than a map holding a null entry.
                if (payload != null) {
                    hashMap[arguments.q as String] = payload
                }
                (arguments.p as MessageSink).success(hashMap)
            }
            10 -> {
                // Builds a nested result such as {error: {code: 2, description: "..."}} and
                // delivers it through success, not through an error path, so the receiver has to
                // look for the error key itself.
                val hashMap: HashMap<String, Any?> = HashMap<String, Any?>()
                val hashMap2: HashMap<String, Any?> = HashMap<String, Any?>()
                val err: ChatException = target as ChatException
                hashMap2.put("code", err.errorCode)
                hashMap2.put("description", err.description)
                hashMap.put("error", hashMap2)
                (payload as MessageSink).success(hashMap)
            }
            11 -> {
                val imageRequest: ImageRequest = target as ImageRequest
                val context = payload as Context

                // The arguments arrive as a positional list, and the index order is the contract:
                // bytes, the value later used as width (named orientation here), height, quality,
                // extra rotation, the auto-rotate flag, format index, the EXIF keep flag and
                // sample size.
                val callArguments: List<Any> = imageRequest.call.arguments as List<Any>
                val bytes = callArguments[0] as ByteArray
                val orientation = callArguments[1] as Int
                var targetHeight = callArguments[2] as Int
                val quality = callArguments[3] as Int
                var rotation = callArguments[4] as Int
                val autoRotate = callArguments[5] as Boolean
                val formatIndex = callArguments[6] as Int
                val keepExif = callArguments[7] as Boolean
                val sampleSize = callArguments[8] as Int

                var exifAngle: Int
                val targetWidth: Int
                // The EXIF orientation is read only when autoRotate is set, and EXIF data that
                // cannot be read counts as 0 degrees instead of failing the request.
                if (autoRotate) {
                    try {
                        exifAngle = ExifReader(ByteArrayInputStream(bytes))
                            .orientation()
                    } catch (ignore: Exception) {
                        exifAngle = 0
                    }
                } else {
                    exifAngle = 0
                }

                // A quarter turn swaps the requested dimensions.
                if (exifAngle == 90 || exifAngle == 270) {
                    // Example: a request for 800 by 600 with an EXIF angle of 90 is converted with
                    // width 600 and height 800.
                    targetWidth = targetHeight
                    targetHeight = orientation
                } else {
                    targetWidth = orientation
                }

                // An index with no registered format gets a null reply and returns before any
                // conversion or stream is created.
                val format = ImageFormatRegistry.formats[formatIndex] as ImageFormat?
                if (format == null) {
                    ImageLog.warn("No support format.")
                    imageRequest.reply(null)
                    return
                } else {
                    // The EXIF angle is added to the caller's rotation, so 90 plus an EXIF angle
                    // of 270 is passed to convert as 360, not reduced.
                    rotation += exifAngle
                    val output = ByteArrayOutputStream()
                    // The conversion replies with the encoded bytes, or with null after any
                    // exception, and the output stream is closed either way.
                    try {
                        format.convert(
                            context, bytes, output,
                            targetWidth, targetHeight, quality, rotation, keepExif, sampleSize
                        )
                        imageRequest.reply(output.toByteArray())
                    } catch (ignore: Exception) {
                        if (Debug.enabled) ignore.printStackTrace()
                        imageRequest.reply(null)
                    } finally {
                        output.close()
                    }
                }
            }
            12 -> {
                // A null callback makes this branch do nothing.
                val contactCallback = target as ContactCallback?
                contactCallback?.onSuccess(payload as Serializable?)
            }
            13 -> {
                (target as ContactListBinding).listener.publish(payload as ArrayList<Map<Any, Any>?>)
            }
            14 -> {
                val activityHost = target as ComponentActivity
                // Wraps the payload listener together with the activity; per AndroidX, the
                // listener fires once a context is available, or immediately if the activity
                // already has one.
                activityHost.addOnContextAvailableListener(ActivityResultListener(payload as OnContextAvailableListener, activityHost))
            }
            // Passes false as the reschedule flag, so the scheduler treats the job as done and
            // does not retry it.
            15 -> (target as JobInfoSchedulerService).jobFinished(payload as JobParameters, false)
            16 -> {
                val valueProvider = target as ValueProvider
                val valueFuture = payload as ValueFuture<Any>
                // A provider accepts one future only; a second call throws before any state is
                // touched.
                if (valueProvider.value !== ValueProvider.UNSET) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                var pendingListener: ValueListener<Any>?
                synchronized((valueProvider)) {
                    pendingListener = valueProvider.listener
                    valueProvider.listener = null
                    valueProvider.value = valueFuture
                }

                pendingListener!!.complete(valueFuture)
            }
            17 -> {
                val pendingValues = target as PendingValues<Any?>
                val valueFuture = payload as ValueFuture<Any?>
                // Under the lock, once the values list exists the future's result is appended to
                // it directly; until then the future is queued in pendingFutures.
                synchronized(pendingValues) {
                    val values = pendingValues.values
                    if (values != null) {
                        values.add(valueFuture.get())
                        return
                    }
                    pendingValues.pendingFutures.add(valueFuture)
                }
            }
            18 -> {
                // The granted flag is read from the payload before the lock is taken, so the
                // update carries the state at this moment.
                val state = (payload as ConsentHolder)
                    .state
                val granted = state.granted
                // Locks on the ConsentManager class, checks that the singleton instance is
                // present, and passes a ConsentUpdate carrying the granted flag to the store's
                // analytics updater.
                synchronized(ConsentManager::class.java) {
                    val consentManager = ConsentManager.instance
                    Preconditions.checkNotNull(consentManager)
                    val consentStore = consentManager
                        .store
                    val measurement = consentStore.analytics as ConsentUpdater
                    measurement.b(ConsentUpdate(measurement, granted))
                }
            }
            19 -> {
                val threadConfig = target as ThreadConfig
                // The priority, and the StrictMode policy if one is given, apply to the current
                // thread, so this branch must run on the worker thread that then executes the
                // payload runnable; both settings stay in effect after it returns.
                Process.setThreadPriority(threadConfig.priority)
                if (threadConfig.policy != null) {
                    StrictMode.setThreadPolicy(threadConfig.policy!!)
                }
                (payload as Runnable).run()
            }
            20 -> {
                val task: Callable<*> = target as Callable<*>
                // The callable's result completes the value, and any Exception it throws fails the
                // value instead, so exceptions never leave run from this branch.
                val valueType: ValueType<Any> = ((payload as ValueHolder<*>).value) as ValueTypeImpl<Any>
                try {
                    valueType.complete(task.call())
                } catch (e: Exception) {
                    valueType.fail(e)
                }
            }
            else -> {
                // API 28 and later use an asynchronous handler; older versions use a plain Handler
                // on the main looper.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    Handler.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // The delay ends up between 5000 and 5999 ms, because nextInt(1000) yields 0 to
                // 999 and 5000 is added to it.
                val delay = Math.max(1000, 1)
                handler.postDelayed(
                    DelayedInit(
                        payload as Context, 0
                    ), (Random().nextInt(delay) + 5000).toLong()
                )
            }
        }
    }

    /**
     * Builds a call-type 8 runnable with the wrapper as target and the callback as payload,
     * matching the casts in that branch.
     */
    constructor(wrapper: ChatManagerWrapper, callback: ContactCallback, name: String) : this(
        wrapper,
        8,
        callback
    )

    /**
     * Builds a call-type 5 runnable with the message as target and the channel as payload,
     * matching the casts in that branch.
     */
    constructor(channel: WebViewChannel, message: String) : this(message, 5, channel)
}
