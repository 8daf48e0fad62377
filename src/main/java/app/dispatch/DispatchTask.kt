/*
 * Runs one of twenty-one deferred actions, chosen by caseId, on whatever thread calls run. Each
 * constructor stores a receiver object and up to three arguments, and run casts them to the types
 * its branch expects. The branches cover several areas: Firebase app setup that completes a
 * TaskCompletionSource, a UPI payment screen update, forwarding WebView client events to Flutter,
 * chat SDK calls that report through callbacks, and handing transport events to a backend. The
 * instance is never changed after construction, so one object stands for exactly one call.
 */
package app.dispatch

import M2.TaskCompletionSource
import android.net.http.SslError
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.callback.ChatCallback
import callback.ContactCallback
import channels.BasicMessageChannel
import app.chat.AltHolder
import app.chat.ApiCallbackTask
import app.chat.CacheSync
import app.chat.ChatAdapter
import app.chat.ChatClient
import app.chat.ChatOptions
import app.chat.ChatMessageItem
import app.chat.UserInfoRequest
import contact.task.ChatConnectionHelper
import contact.task.ChatListener
import contact.task.ChatSessionHost
import contact.task.ChatUserHelper
import contact.task.ContactResults
import contact.task.ConversationCallback
import contact.task.UserInfoCallback
import com.google.android.gms.internal.measurement.M1_2
import com.google.android.gms.internal.measurement.ChatManagerWrapper
import com.hyphenate.chat.EMCursorResult
import com.hyphenate.chat.adapter.EMAChatManager
import com.hyphenate.chat.adapter.EMAConversation
import com.hyphenate.chat.adapter.EMAConversationFilter
import com.hyphenate.chat.adapter.EMAError
import com.hyphenate.chat.adapter.EMAGroupManager
import com.hyphenate.chat.adapter.message.EMAMessage
import com.sabpaisa.gateway.android.sdk.models.IntentUPIResponseModel
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel
import compat.WebResourceErrorRequest
import errors.ChatException
import firebase.FirebaseAppInstance
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import java.util.concurrent.ExecutorService
import messaging.BinaryMessengerConnection
import n3.FirebaseOptions
import app.payment.PaymentActivity
import payment.ui.PaymentModeFragment
import s2.Preconditions
import app.checkout.PluginUtils
import app.checkout.UpiModeFragment
import tasks.TaskResultHelper
import transportcallback.ResultCallbackAdapter
import transportevent.EventContext
import transportevent.EventPayload
import transportscheduler.EventScheduler
import transportsender.TransportEventSender
import transportstore.EventExecutor
import transporttask.ScheduledEventTask
import webview.bridge.JsCallbackTag
import webview.bridge.JsInterfaceBinding
import webview.bridge.JsInterfaceHolder
import webview.bridge.ResultCallback

/**
 * Path: app/dispatch/DispatchTask.kt
 *
 * Runnable responsible for dispatching task.
 */
class DispatchTask : Runnable {
    /**
     * Selects the branch in run. Values 0 to 19 each have their own branch, and any other value
     * falls to the device-token binding branch.
     */
    @JvmField val caseId: Int
    /**
     * The receiver for the chosen branch, such as a registry, fragment, WebView binding, chat
     * helper or scheduler. It is cast without a check, so a mismatch with caseId throws
     * ClassCastException in run.
     */
    @JvmField val target: Any?
    @JvmField val firstArg: Any?
    @JvmField val fourthArg: Any?
    @JvmField val thirdArg: Any?

    constructor(target: ChatConnectionHelper?, thirdArg: String?, firstArg: String?, fourthArg: ContactCallback?, @Suppress("UNUSED_PARAMETER") unused: String?) {
        // This constructor always selects the group extension update. thirdArg holds the group id,
        // firstArg the extension text and fourthArg the callback, and the last parameter is
        // ignored.
        caseId = 14
        this.target = target
        this.thirdArg = thirdArg
        this.firstArg = firstArg
        this.fourthArg = fourthArg
    }

    /**
     * The caller chooses caseId here. The message list goes into firstArg, the callback into
     * fourthArg and the string into thirdArg, which matches what branch 10 reads.
     */
    constructor(target: ContactResults?, firstArg: ArrayList<*>?, fourthArg: ContactCallback?, thirdArg: String?, caseId: Int) {
        this.caseId = caseId
        this.target = target
        this.firstArg = firstArg
        this.fourthArg = fourthArg
        this.thirdArg = thirdArg
    }

    /**
     * This is the general form, and the fields are filled in parameter order. Each branch decides
     * which of firstArg, thirdArg and fourthArg it reads as what.
     */
    constructor(target: Any?, firstArg: Any?, thirdArg: Any?, fourthArg: Any?, caseId: Int) {
        this.caseId = caseId
        this.target = target
        this.firstArg = firstArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
    }

    /**
     * This differs from the constructor above only in parameter order, with thirdArg second.
     * Callers must pass the arguments in the order matching this signature, or the fields end up
     * swapped.
     */
    constructor(target: Any?, thirdArg: String?, firstArg: Any?, fourthArg: Any?, caseId: Int) {
        this.caseId = caseId
        this.target = target
        this.thirdArg = thirdArg
        this.firstArg = firstArg
        this.fourthArg = fourthArg
    }

    override fun run() {
        when (caseId) {
            0 -> {
                // firstArg holds the options builder, fourthArg holds the completion source the
                // caller waits on, and thirdArg holds the app name.
                val options = firstArg as FirebaseOptionsBuilder
                @Suppress("UNCHECKED_CAST")
                val taskCompletionSource = fourthArg as TaskCompletionSource<Any?>
                val registryLock = FirebaseAppRegistry.tenantIds
                val registry = target as FirebaseAppRegistry
                val firebaseOptions: FirebaseOptions
                val tenantId: String?
                try {
                    // If the API key or app id is empty, the error goes to the completion source
                    // and the branch returns without touching the registry.
                    Preconditions.checkNotEmpty(options.apiKey, "ApiKey must be set.")
                    Preconditions.checkNotEmpty(options.appId, "ApplicationId must be set.")
                    firebaseOptions = FirebaseOptions(
                        options.appId,
                        options.apiKey,
                        options.databaseUrl,
                        options.trackingId,
                        options.messagingSenderId,
                        options.storageBucket,
                        options.projectId
                    )
                    try {
                        // Looper.prepare throws if this thread already has a Looper. That
                        // exception is swallowed, so the branch works on both fresh threads and
                        // threads that already have one.
                        Looper.prepare()
                    } catch (e: Exception) {
                    }
                    tenantId = options.tenantId
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                    return
                }
                val appName = thirdArg as String?
                try {
                    if (tenantId != null) {
                        // The tenant id is stored under the app name before initialize runs. With
                        // no tenant id, any earlier entry for that name is left as it is.
                        FirebaseAppRegistry.tenantIds[appName] = tenantId
                    }
                    val result = FirebaseAppInstance.initialize(registry.context, appName, firebaseOptions)
                    val tcs = TaskCompletionSource<Any?>()
                    // The inner task runs on the cached pool while this thread waits on tcs.future. Any
                    // exception from initialize, this hand-off or the wait reaches
                    // taskCompletionSource through the catch below.
                    FlutterFirebasePlugin.cachedThreadPool.execute(FirebaseInitTask(registry, result, tcs, 0))
                    taskCompletionSource.setResult(TaskResultHelper.await(tcs.future) as FirebaseInitResult?)
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            1 -> {
                val fragment = target as PaymentModeFragment
                val view = fourthArg as View
                (fragment.activity as PaymentActivity).dismissLoadingDialog()
                val cache = UpiModeFragment.upiCache
                val model = firstArg as PaymentDetailsModel
                if (cache != null) {
                    // The UPI response is cached under the sum of the request and donation
                    // amounts. If either amount is null, the !! throws before anything is cached.
                    cache[model.requestAmount!! + model.donationAmount!!] = thirdArg as IntentUPIResponseModel
                }
                val cache2 = UpiModeFragment.upiCache
                // The response is always read back through the cache rather than taken from
                // thirdArg. So when upiCache is null, upiResponse becomes null, and
                // showFeeForwardOptions still runs.
                UpiModeFragment.upiResponse = cache2?.get(model.requestAmount!! + model.donationAmount!!) as IntentUPIResponseModel?
                fragment.showFeeForwardOptions(view)
            }
            2 -> {
                // Branches 2 to 5 serve JsInterfaceBinding with tag 2, while branches 6 to 9 serve
                // JsInterfaceHolder with tag 3. Within each group the same four WebView events are
                // forwarded.
                val callback = JsCallbackTag(2)
                val binding = target as JsInterfaceBinding
                val api = binding.api
                val webView = firstArg as WebView
                val request = thirdArg as WebResourceRequest
                val error = fourthArg as WebResourceErrorRequest?
                val registrar = api.registrar
                val codec = registrar.codec()
                val messenger = registrar.messenger as BinaryMessengerConnection
                // Unlike the other event branches, this one builds the channel itself. The message
                // list holds the binding, view, request and nullable error in that order, and the
                // reply is handled by ResultCallback kind 23.
                BasicMessageChannel(
                    messenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestErrorCompat",
                    codec,
                    null
                ).send(listOf(binding, webView, request, error), ResultCallback(23, callback))
            }
            3 -> {
                val callback = JsCallbackTag(2)
                val binding = target as JsInterfaceBinding
                // The view, request and response are passed through as nullable values, so null
                // arguments reach the api unchanged.
                binding.api.onReceivedHttpError(binding, firstArg as WebView?, thirdArg as WebResourceRequest?, fourthArg as WebResourceResponse?, callback)
            }
            4 -> {
                val callback = JsCallbackTag(2)
                val binding = target as JsInterfaceBinding
                binding.api.onCreateWindow(binding, firstArg as WebView?, thirdArg as Message?, fourthArg as Message?, callback)
            }
            5 -> {
                val callback = JsCallbackTag(2)
                val binding = target as JsInterfaceBinding
                binding.api.onReceivedSslError(binding, firstArg as WebView?, thirdArg as SslErrorHandler?, fourthArg as SslError?, callback)
            }
            6 -> {
                val callback = JsCallbackTag(3)
                val jsHolder = target as JsInterfaceHolder
                // This has the same shape as branch 4 but uses the holder object and callback tag
                // 3.
                jsHolder.api.onCreateWindow(jsHolder, firstArg as WebView?, thirdArg as Message?, fourthArg as Message?, callback)
            }
            7 -> {
                val callback = JsCallbackTag(3)
                val jsHolder = target as JsInterfaceHolder
                jsHolder.api.onReceivedSslError(jsHolder, firstArg as WebView?, thirdArg as SslErrorHandler?, fourthArg as SslError?, callback)
            }
            8 -> {
                val error = fourthArg as WebResourceError
                val callback = JsCallbackTag(3)
                val jsHolder = target as JsInterfaceHolder
                val api = jsHolder.api
                val webView = firstArg as WebView
                val request = thirdArg as WebResourceRequest
                val registrar = api.registrar
                val codec = registrar.codec()
                val messenger = registrar.messenger as BinaryMessengerConnection
                // This uses the same channel pattern as branch 2, but with the non-compat channel
                // name and a platform WebResourceError that is not nullable. The reply is handled
                // by ResultCallback kind 24.
                BasicMessageChannel(
                    messenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError",
                    codec,
                    null
                ).send(listOf(jsHolder, webView, request, error), ResultCallback(24, callback))
            }
            9 -> {
                val callback = JsCallbackTag(3)
                val jsHolder = target as JsInterfaceHolder
                jsHolder.api.onReceivedHttpError(jsHolder, firstArg as WebView?, thirdArg as WebResourceRequest?, fourthArg as WebResourceResponse?, callback)
            }
            10 -> {
                val helper = target as ChatConnectionHelper
                val messages = firstArg as ArrayList<*>
                val callback = fourthArg as ContactCallback?
                val convId = thirdArg as String?
                val impl = ChatClient.getInstance().chatManager()
                // The import runs while holding the chat manager's monitor, so it is serialised
                // with other code that locks the same manager.
                synchronized(impl) {
                    val imported = ArrayList<EMAMessage?>()
                    @Suppress("UNCHECKED_CAST")
                    val typed = messages as ArrayList<ChatMessageItem>
                    // Every element must be a ChatMessageItem. The cast is unchecked, so a wrong
                    // element throws ClassCastException here, inside the lock.
                    typed.mapTo(imported) { (it.value as EMAMessage?) }
                    ChatClient.getInstance().config.nativeConfig.nativeImportMessages(imported)
                }
                // Success is reported with true once the lock is released. Any exception thrown in
                // the block escapes run without reaching the callback.
                ContactResults.sendSuccess(callback, convId, true)
            }
            11 -> {
                val newKey = thirdArg as String?
                val callback = firstArg as ContactCallback?
                val tag = fourthArg as String?
                val host = target as ChatSessionHost
                try {
                    val client = ChatClient.getInstance()
                    // A native error code of 0 means the key change succeeded. Only then are the
                    // configurator paths rebuilt for the new key, and that step is skipped when no
                    // configurator exists.
                    val error = client.nativeClient.native_changeAppkey(newKey)
                    if (error.nativeErrCode() == 0) {
                        (client.config.options as ChatOptions).configurator?.initPaths(newKey)
                    }
                    // checkError runs after the paths step. If it raises a ChatException for a
                    // failed change, the catch turns it into sendError, and success is never sent.
                    ChatClient.checkError(error)
                    ContactResults.sendSuccess(callback, tag, true)
                } catch (e: ChatException) {
                    ContactResults.sendError(callback, e)
                }
            }
            12 -> {
                val handler = target as ChatUserHelper
                val ids = firstArg as ArrayList<*>
                if (ids.size > 0) {
                    val convId = ids[0] as String?
                    // A non-empty list always fails here.
                    throw NullPointerException()
                }
                // With an empty list, success is reported as true under the tag in thirdArg, using
                // the callback in fourthArg.
                ContactResults.sendSuccess(fourthArg as ContactCallback?, thirdArg as String?, true)
            }
            13 -> {
                val handler = target as ChatUserHelper
                ChatClient.getInstance().chatManager().removeConversation(thirdArg as String?)
                // The argument slots differ from branch 12: here firstArg is the callback and
                // fourthArg the tag. The result sent is null.
                ContactResults.sendSuccess(firstArg as ContactCallback?, fourthArg as String?, null)
            }
            14 -> {
                val groupId = thirdArg as String?
                val extension = firstArg as String?
                val helper = target as ChatConnectionHelper
                try {
                    val groupManager = ChatClient.getInstance().groupManager()
                    val error = EMAError()
                    // The native call fills error instead of throwing. checkError on the next line
                    // turns a failure into a ChatException, which the catch reports through the
                    // same callback.
                    val group = (groupManager.nativeManager as EMAGroupManager).nativeUpdateGroupExtension(groupId, extension, error)
                    app.manager.NativeManagerWrapper.checkError(error)
                    // The group is reported under its id.
                    ContactResults.sendSuccess(fourthArg as ContactCallback?, groupId, app.manager.NativeManagerWrapper.groupInfo(group))
                } catch (e: ChatException) {
                    ContactResults.sendError(fourthArg as ContactCallback?, e)
                }
            }
            15 -> {
                val handler = target as ChatUserHelper
                val callback = firstArg as ContactCallback?
                val info = fourthArg as UserInfoRequest?
                val key = thirdArg as String?
                val internal = ChatListener(callback, key, info, 2)
                val manager = ChatClient.getInstance().userInfoManager()
                PluginUtils.debugLog("EMUserInfoManager", "start updateOwnInfo")
                (manager.q as ExecutorService).execute(ApiCallbackTask(manager, info, internal, 4))
            }
            16 -> {
                val handler = target as ChatUserHelper
                val callback = firstArg as ContactCallback?
                val tag = thirdArg as String?
                val internal: M1_2 = UserInfoCallback(handler, callback, tag, 0)
                val manager = ChatClient.getInstance().userInfoManager()
                PluginUtils.debugLog("EMUserInfoManager", "start fetchUserInfoByUserId")
                val ids = fourthArg as Array<String>
                if (ids.isEmpty()) {
                    PluginUtils.debugLog("EMUserInfoManager", "fetchUserInfoByUserId userIds is empty")
                    // An empty id array fails at once on this thread with code 205 and never
                    // reaches the executor. For example, an empty array gives onChatError(205,
                    // "userIds is empty").
                    internal.onChatError(205, "userIds is empty")
                } else {
                    (manager.q as ExecutorService).execute(ApiCallbackTask(manager, ids, internal, 5))
                }
            }
            17 -> { // transport event scheduler dispatch
                val ctx = firstArg as EventContext?
                val cb = thirdArg as ResultCallbackAdapter
                val payload = fourthArg as EventPayload?
                val self = target as EventScheduler
                val logger = EventScheduler.LOGGER
                try {
                    // A null context fails this !! with a NullPointerException. The outer catch
                    // then logs it and passes it to onSchedule.
                    val backend = self.backendRegistry.get(ctx!!.backendName)
                    if (backend == null) {
                        val msg = "Transport backend '${ctx.backendName}' is not registered"
                        logger.warning(msg)
                        // An unknown backend name is reported as an IllegalArgumentException
                        // through the same onSchedule call that signals success with null.
                        cb.onSchedule(IllegalArgumentException(msg))
                    } else {
                        val task = (backend as TransportEventSender).decorate(payload)
                        (self.guard as EventExecutor).runCritical(ScheduledEventTask(self, ctx, task, 1))
                        // onSchedule(null) is called only after runCritical returns. An exception
                        // from decorate or runCritical goes to the catch instead.
                        cb.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event ${e.message}")
                    cb.onSchedule(e)
                }
            }
            18 -> {
                val pageCursor = thirdArg as String?
                val filterHolder = firstArg as AltHolder
                val cb = fourthArg as ConversationCallback
                val self = target as ChatAdapter
                try {
                    val error = EMAError()
                    val cursor = (self.chatManager as EMAChatManager)
                        .nativeGetConversationsFromServerWithCursor(pageCursor, filterHolder.value as EMAConversationFilter?, error)
                    ChatAdapter.checkError(error)
                    val values = cursor.values
                    val list = ArrayList<Any?>()
                    // Null entries are dropped while wrapping the rest. For example, the values
                    // [a, null, b] give a list of two CacheSync items.
                    for (i in 0 until values.size) {
                        if (values[i] != null) {
                            list.add(CacheSync(values[i] as EMAConversation))
                        }
                    }
                    val result = EMCursorResult<Any?>()
                    // Only the wrapped values are put into the result that reaches onSuccess.
                    result.values = list
                    cb.onSuccess(result)
                } catch (e: ChatException) {
                    cb.onError(e.errorCode, e.description)
                }
            }
            19 -> {
                val memberId = thirdArg as String?
                val callback = firstArg as ChatListener
                val groupId = fourthArg as String?
                val self = target as app.manager.NativeManagerWrapper
                try {
                    val list = ArrayList<String?>()
                    // A single member id is wrapped in a one-element list, so a null id still sends a
                    // list of size one.
                    list.add(memberId)
                    val error = EMAError()
                    // Both the group id and the one-element list go to the native call as they
                    // are. checkError raises any filled-in error as a ChatException, which the
                    // catch passes to onError with its code and description.
                    val result = (self.nativeManager as EMAGroupManager)
                        .nativeFetchMemberAllAttribute(groupId, list, error)
                    app.manager.NativeManagerWrapper.checkError(error)
                    callback.onSuccess(result)
                } catch (e: ChatException) {
                    callback.onError(e.errorCode, e.description)
                }
            }
            else -> {
                val notifierName = thirdArg as String?
                val token = firstArg as String?
                val callback = fourthArg as ChatCallback
                val pushManager = target as ChatManagerWrapper
                try {
                    // Only ChatException is caught. Any other exception from pushManager.bindDeviceToken propagates out
                    // of run without reaching the callback.
                    pushManager.bindDeviceToken(notifierName, token)
                    // onSuccess takes no value and is reached only when bindDeviceToken returns
                    // normally.
                    callback.onSuccess()
                } catch (e: ChatException) {
                    callback.onError(e.errorCode, e.description)
                }
            }
        }
    }
}
