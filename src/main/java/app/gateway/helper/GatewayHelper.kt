/*
 * Holds one payload object whose expected type depends on kind, and serves each interface callback
 * or helper method by casting that payload. A method called on an instance whose payload has
 * another type therefore throws ClassCastException. The secondary constructors fix the kind and
 * payload together: for example 16 wraps a main-looper Handler, 18 a StateCell, 28 a
 * TransferRequest and 13 a ContentInfo.Builder. For HTTP transfers, openConnection2 builds the
 * connection, and executeRequest connects, writes the body and reads the result. updateState and
 * currentState share one StateCell atomically, and the companion helpers convert JSON and label
 * network transports.
 */
package app.gateway.helper

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import app.bridge.ConnectionHolder
import app.bridge.DispatchHolder
import app.chat.ChatClient
import app.chat.ChatOptions
import app.checkout.UpiModeFragment
import app.checkout.YLog
import app.payment.PaymentActivity
import binder.BaseProxy
import cards.CardBrandsViewModel
import client.BaseClient
import com.hyphenate.chat.adapter.EMAChatConfig
import com.sabpaisa.gateway.android.sdk.activity.WebViewActivity
import com.sabpaisa.gateway.android.sdk.models.CardBrands
import com.sabpaisa.gateway.android.sdk.models.EncryptModelResponse
import com.sabpaisa.gateway.android.sdk.models.IntentUPIResponseModel
import compat.ContentInfoApi
import content.ContentBuilder
import content.ContentPayload
import encoding.EncoderConfig
import encoding.JsonEncoderContext
import events.ResultListener
import failures.UnhandledCallbackError
import flow.StateCell
import fragment.HostFragment
import hooks.ResultHook
import http.HttpCall
import http.HttpCallback
import http.ResponseBox
import inject.InstanceProvider
import inputcontent.LinkedContent
import layout.BoundsCallback
import layout.ChildLayout
import layout.ChildParams
import looper.AsyncHandlers
import marker.NullMarker
import measurement.ConfigFetcher
import measurement.ConsentParser
import measurement.ConsentStatus
import measurement.FetchCallback
import measurement.MeasurementService
import net.HttpResult
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import platform.PlatformContent
import reflection.BoundaryCaster
import remote.RemoteInvocation
import remoteservice.ParcelWriter
import remoteservice.ServiceClient
import remoteservice.ServiceProxy
import remoteservice.TaskCallback
import request.RemoteRequest
import session.ChatSession
import state.DoneState
import state.IdleState
import state.ProgressState
import state.ResetState
import state.ScreenState
import storage.EventDatabaseHelper
import tasks.PendingTask
import transfer.TransferRequest
import webview.ProviderFactory
import java.io.DataOutputStream
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.InvocationTargetException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

/**
 * kind selects the branch taken in failure and done. payload is mutable, and several constructors
 * assign it only after delegating here with null.
 */
class GatewayHelper(@JvmField val kind: Int, @JvmField var payload: Any?) : BoundsCallback, RemoteInvocation,
    InstanceProvider, FetchCallback, ProviderFactory, ContentBuilder, HttpCallback, ResultListener, ResultHook {

    /**
     * This form picks the payload from kind. Kind 16 gets a Handler on the main looper built with
     * async set to true, and 18 gets a StateCell starting at IdleState.instance. Any other kind
     * gets an empty HashSet, which is the type items() expects.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            16 -> {
                val looper = Looper.getMainLooper()
                val handler: Handler
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = AsyncHandlers.createAsync(looper)
                } else {
                    // Before API 28 the async Handler constructor is only reachable by reflection.
                    handler = try {
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        ).newInstance(looper, null, true)
                    } catch (ignored: IllegalAccessException) {
                        // Access, instantiation and lookup failures all log and fall back to
                        // Handler(looper), a plain handler whose messages are not marked
                        // asynchronous.
                        Log.w(
                            "HandlerCompat",
                            "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                            ignored
                        )
                        Handler(looper)
                    } catch (ignored: InstantiationException) {
                        Log.w(
                            "HandlerCompat",
                            "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                            ignored
                        )
                        Handler(looper)
                    } catch (ignored: NoSuchMethodException) {
                        Log.w(
                            "HandlerCompat",
                            "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                            ignored
                        )
                        Handler(looper)
                    } catch (e: InvocationTargetException) {
                        // An exception thrown inside the constructor itself is unwrapped. Runtime
                        // exceptions and errors are rethrown as they are, and any other cause is
                        // wrapped in RuntimeException.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                }
                payload = handler
            }

            18 -> {
                payload = StateCell(IdleState.instance)
            }

            else -> {
                payload = HashSet<Any?>()
            }
        }
    }

    /**
     * flag is ignored. payload stays null until the caller sets it, as getInstance does.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * name is ignored. Kind 8 stores the fetcher, which onRequestFailed casts back to
     * ConfigFetcher.
     */
    constructor(fetcher: ConfigFetcher, name: String?) : this(8, fetcher)

    /**
     * Kind 28 wraps the context in a new TransferRequest, the payload that openConnection2 and
     * executeRequest read.
     */
    constructor(context: Context) : this(28, TransferRequest(context, 7))

    /**
     * From API 25 the three values go into a LinkedContent, and below that into a ResponseBox.
     * Either one becomes the payload for kind 15.
     */
    constructor(uri: Uri?, description: ClipDescription?, linkUri: Uri?) : this(15, null) {
        payload = if (Build.VERSION.SDK_INT >= 25) {
            LinkedContent(uri, description, linkUri)
        } else {
            ResponseBox(uri, description, linkUri, 19)
        }
    }

    /**
     * Kind 13 stores a ContentInfo.Builder made from the clip and the int. onFileSelected,
     * setExtras and setInsetsDelta all change this same builder, so only calls made before
     * buildContentInfo shape its result.
     */
    constructor(data: ClipData?, i: Int) : this(13, null) {
        payload = ContentInfoApi.createBuilder(data, i)
    }

    /**
     * Kind 4 treats failure as an unhandled error and throws. Every other kind expects an
     * UpiModeFragment payload, dismisses the host PaymentActivity's loading dialog if one is
     * shown, and clears that field.
     */
    override fun failure(message: String?, error: Throwable?) {
        when (kind) {
            4 -> throw UnhandledCallbackError()
            else -> {
                val activity = (payload as UpiModeFragment).hostActivity() as PaymentActivity
                activity.loadingDialog?.dismiss()
                activity.loadingDialog = null
            }

        }
    }

    /**
     * Returns the layout's width minus its right padding; for example, width 400 and padding 16
     * give 384.
     */
    override fun height(): Int {
        val layout = payload as ChildLayout
        return layout.layoutWidth - layout.paddingRight()
    }

    /**
     * Sets the link Uri on the stored ContentInfo.Builder, passing a null uri through as it is.
     */
    override fun onFileSelected(uri: Uri?) {
        ContentInfoApi.setLinkUri(payload as ContentInfo.Builder, uri)
    }

    /**
     * Delegates to childAt on the ChildLayout payload, so the result can be null.
     */
    override fun findView(i: Int): View? {
        return (payload as ChildLayout).childAt(i)
    }

    /**
     * Builds the builder's current state, then wraps it first in PlatformContent and then in
     * ContentPayload.
     */
    override fun buildContentInfo(): ContentPayload {
        return ContentPayload(
            PlatformContent(
                (payload as ContentInfo.Builder).build()
            )
        )
    }

    /**
     * Expects a DispatchHolder payload whose value is a Context. Each call creates a new
     * EventDatabaseHelper with the shared schemaVersion and a fixed database name.
     */
    override fun get(): Any {
        val context = (payload as DispatchHolder).value as Context
        return EventDatabaseHelper(EventDatabaseHelper.schemaVersion, context, "com.google.android.datatransport.events")
    }

    /**
     * Reads the statics object from the factory payload and casts the untyped object through
     * BoundaryCaster into the requested interface.
     */
    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryCaster.castTo(
            StaticsBoundaryInterface::class.java,
            (payload as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun setExtras(bundle: Bundle?) {
        ContentInfoApi.setExtras(payload as ContentInfo.Builder, bundle)
    }

    /**
     * Same pattern as getStatics, applied to the converter object of the same factory payload.
     */
    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryCaster.castTo(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (payload as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    /**
     * Returns the ChildLayout payload's left padding.
     */
    override fun count(): Int {
        return (payload as ChildLayout).paddingLeft()
    }

    /**
     * Returns true only when the MeasurementService's appId is null or empty and its logger
     * accepts level 3. A non-empty appId always gives false. checkReady runs on the logger before
     * the logger is queried.
     */
    fun isPendingSetup(): Boolean {
        val service = payload as MeasurementService
        if (TextUtils.isEmpty(
                service.appId
            )
        ) {
            val logger = service.logger
            MeasurementService.checkReady(logger)
            return logger.isLoggable(3)
        }

        return false
    }

    /**
     * Sends the RemoteRequest payload to the bound service. The parcel carries the request, then a
     * TaskCallback binder wrapping the PendingTask, then a null string, and goes out with
     * transaction code 63. Parcel reads follow write order, so this order must match the receiving
     * side.
     */
    override fun onResult(input: Any?, completion: Any?) {
        val task = completion as PendingTask
        val client: BaseClient = input as ServiceClient
        val request = payload as RemoteRequest
        val service: BaseProxy = client.getService() as ServiceProxy
        val callback = TaskCallback(0, task)
        val parcel: Parcel = service.obtainParcel()
        ParcelWriter.writeParcelable(parcel, request)
        parcel.writeStrongBinder(callback)
        parcel.writeString(null)
        service.transact(parcel, 63)
    }

    /**
     * Outer right edge is the view's right, plus its decoration inset, plus its right margin; for
     * example, 300 + 8 + 12 gives 320.
     */
    override fun getRight(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ChildParams
        return view.right + (view.layoutParams as ChildParams).decorInsets.right + layoutParams.rightMargin
    }

    /**
     * Reads the StateCell slot directly. A slot holding NullMarker.NULL is reported as null.
     */
    fun currentState(): ScreenState? {
        val holder = payload as StateCell
        val nullMarker = NullMarker.NULL
        val obj = StateCell.STATE.get(holder)
        return (if (obj === nullMarker) null else obj) as ScreenState?
    }

    /**
     * Mirror of getRight: the view's left minus its inset minus its left margin; for example, 50 −
     * 8 − 12 gives 30.
     */
    override fun getLeft(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ChildParams
        return view.left - (view.layoutParams as ChildParams).decorInsets.left - layoutParams.leftMargin
    }

    /**
     * Returns the feature names exactly as the factory payload gives them, with no conversion.
     */
    override fun getSupportedFeatures(): Array<String> {
        return (payload as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * Kind 4 casts the reason to EncryptModelResponse and asks the WebViewActivity payload for the
     * payment status. Other kinds take the UpiModeFragment path below.
     */
    override fun done(reason: Any?) {
        when (kind) {
            4 -> {
                val response = reason as EncryptModelResponse
                response.value
                val activity = payload as WebViewActivity
                val paymodeId = activity.callbackPaymodeId
                if (paymodeId != null && paymodeId == 8) {
                    val current = activity.callbackPaymodeId
                    if (current != null && current == 4) {
                        return
                    }
                }
                activity.requestPaymentStatus()
            }

            else -> {
                // The response is stored in the shared static upiResponse before the dialog is
                // closed, so code running after the dismissal can already read it.
                UpiModeFragment.upiResponse = reason as IntentUPIResponseModel
                val activity = (payload as UpiModeFragment).hostActivity() as PaymentActivity
                activity.loadingDialog?.dismiss()
                activity.loadingDialog = null
            }
        }
    }

    /**
     * Passes value to the stored builder as its flags.
     */
    override fun setInsetsDelta(value: Int) {
        ContentInfoApi.setFlags(payload as ContentInfo.Builder, value)
    }

    /**
     * Encodes value into an in-memory writer, using a JsonEncoderContext built from the
     * EncoderConfig payload's encoders and null policy. finish and flush run before the writer is
     * read. If an IOException occurs, the method returns whatever text was written up to that
     * point.
     */
    fun serializeToString(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = payload as EncoderConfig
            val context = JsonEncoderContext(
                writer,
                config.objectEncoders, config.valueEncoders, config.fallbackEncoder,
                config.ignoreNullValues
            )
            context.encode(value)
            context.finish()
            context.output.flush()
        } catch (e: IOException) {
        }

        return writer.toString()
    }

    /**
     * Lock-free update of the shared StateCell. Each pass reads the slot, works out the next state
     * from the current one, and tries to swap it in.
     */
    fun updateState(newState: ScreenState) {
        var holder: StateCell
        var expected: Any?
        var update: Any?
        // Retries until the state is swapped atomically.
        do {
            holder = payload as StateCell
            update = NullMarker.NULL
            expected = StateCell.STATE.get(holder)
            // A stored NullMarker.NULL is treated as null before the current state is classified.
            if (expected === update) {
                expected = null
            }
            val current = expected as ScreenState?
            val next: ScreenState? = if (if (current is ResetState) false else current != IdleState.instance) {
                when (current) {
                    is ProgressState -> if (newState.level > current.level) newState else current
                    is DoneState -> current
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                newState
            }
            // expected is turned back into the marker so that compareAndSet compares against the
            // object actually stored in the slot.
            if (expected == null) {
                expected = update
            }
            if (next != null) {
                update = next
            }
        } while (!holder.compareAndSet(expected, update))
    }

    /**
     * Opens and connects through openConnection2, writes output only when the connection has
     * doOutput set, then reads the response. A 401 status is passed to the chat client together
     * with the response content, and the response is still returned. IO and illegal-state errors
     * are logged and rethrown.
     */
    @Throws(IOException::class)
    fun executeRequest(): HttpResult {
        try {
            val urlConnection = openConnection2()
            urlConnection.connection.connect()
            val connection: URLConnection = urlConnection.connection
            val doOutput = connection.doOutput
            val holder = payload as TransferRequest
            if (doOutput) {
                val out = DataOutputStream(connection.outputStream)
                try {
                    // A null or empty body is skipped, but the params are written either way. The
                    // finally block closes the stream even if a write fails.
                    val body = holder.body as String?
                    if (!TextUtils.isEmpty(body)) {
                        out.write(body!!.toByteArray())
                        out.flush()
                    }
                    ConnectionHolder.writeParams(holder.params as HashMap<*, *>, out)
                } finally {
                    out.close()
                }
            }
            val networkResponse = TransferRequest.readResponse(urlConnection)
            if (networkResponse.statusCode == 401) {
                ChatClient.getInstance().onUnauthorized(networkResponse.content as String?)
            }
            return networkResponse
        } catch (e1: IOException) {
            YLog.log(
                "HttpClientManager",
                "exception: " + e1.javaClass.simpleName + " error message = " + e1.message
            )
            throw e1
        } catch (e1: IllegalStateException) {
            YLog.log("HttpClientManager", "error message = " + e1.message)
            throw e1
        }
    }

    /**
     * Runs the pending operations of the HostFragment payload's child manager.
     */
    fun flushPending() {
        (payload as HostFragment).childManager.runPending()
    }

    /**
     * Builds a configured connection from the TransferRequest payload without connecting it;
     * executeRequest calls connect.
     */
    @Throws(IOException::class)
    fun openConnection2(): ConnectionHolder {
        val payload1 = payload as TransferRequest
        val urlConnection = ConnectionHolder()
        var chatFileUrl = payload1.url as String
        // A url that does not start with "http" is treated as a file path and prefixed with the
        // session's base URL and "/chatfiles/". For example, "a/b.jpg" becomes base +
        // "/chatfiles/a/b.jpg".
        if (!chatFileUrl.startsWith("http")) {
            val baseUrl = ((DispatchHolder.instance().value as ChatSession).chatConfig as EMAChatConfig)
                .nativegetBaseUrl(true, false)
            val chatfiles = baseUrl + ("/" + "chatfiles" + "/") + chatFileUrl
            chatFileUrl = chatfiles
        }
        // Plus signs and hashes are percent-encoded so they reach the server as literal
        // characters; otherwise "#" would start the fragment. For example, "x+y#1" becomes
        // "x%2By%231".
        if (chatFileUrl.contains("+")) {
            chatFileUrl = chatFileUrl.replace("\\+".toRegex(), "%2B")
        }
        if (chatFileUrl.contains("#")) {
            chatFileUrl = chatFileUrl.replace("#", "%23")
        }

        val url = URL(chatFileUrl)
        val protocol: String = url.protocol
        val port = url.port
        val url2 = URL(protocol, url.host, if (port == -1) -1 else port, url.file)
        urlConnection.connection = url2.openConnection() as HttpURLConnection
        urlConnection.connection.requestMethod = payload1.method as String
        // GET only enables input. DELETE and every other method also enable output and disable
        // caches, which makes executeRequest write the body and params.
        if ("GET".equals(payload1.method as String, ignoreCase = true)) {
            urlConnection.connection.doInput = true
        } else if ("DELETE".equals(payload1.method as String, ignoreCase = true)) {
            urlConnection.connection.doOutput = true
            urlConnection.connection.doInput = true
            urlConnection.connection.useCaches = false
        } else {
            urlConnection.connection.doOutput = true
            urlConnection.connection.doInput = true
            urlConnection.connection.useCaches = false
        }
        // Both the connect and read timeouts are 60 seconds (60000 ms).
        urlConnection.connection.connectTimeout = 60000
        urlConnection.connection.readTimeout = 60000
        val connection: URLConnection = urlConnection.connection
        ChatClient.getInstance()
        connection.setRequestProperty("User-agent", "Easemob-SDK(Android) 4.10.3")
        urlConnection.connection.setRequestProperty("Connection", "Keep-Alive")
        // A bearer token from the client's token store becomes the default Authorization header. A
        // non-empty Authorization entry in the caller's headers replaces it in the loop below.
        urlConnection.connection.setRequestProperty(
            "Authorization",
            "Bearer " + (ChatClient.getInstance().config.options as ChatOptions).tokenStore.token()
        )
        urlConnection.connection.instanceFollowRedirects = true
        val headers = payload1.headers as HashMap<String, String?>
        // An Authorization key present with an empty value is filled with the bearer token, so the
        // loop does not overwrite the default with a blank value.
        if (headers.keys.contains("Authorization") && TextUtils.isEmpty(
                headers["Authorization"]
            )
        ) {
            headers["Authorization"] =
                "Bearer " + (ChatClient.getInstance().config.options as ChatOptions).tokenStore.token()
        }
        // The caller's headers are applied last, so each one replaces any same-named property set
        // above, such as Connection.
        if (headers != null && headers.size > 0) {
            for (entry in headers.entries) {
                urlConnection.connection.setRequestProperty(entry.key, entry.value)
            }
        }

        return urlConnection
    }

    /**
     * A null body is ignored; only a non-null CardBrands reaches the view model.
     */
    override fun onCallResult(call: HttpCall, response: ResponseBox) {
        val cardsResponse = response.body as CardBrands?
        if (cardsResponse != null) {
            (payload as CardBrandsViewModel).onCardBrands(cardsResponse)
        }
    }

    /**
     * Forwards to the ConfigFetcher payload with the leading flag set to true. name and headers
     * are not passed on.
     */
    override fun onRequestFailed(name: String?, status: Int, cause: IOException?, body: ByteArray?, headers: Map<*, *>?) {
        (payload as ConfigFetcher).handleResponse(true, status, cause, body)
    }

    /**
     * Only logs the request body and the throwable's message; nothing is reported back to a
     * caller.
     */
    override fun onFailure(
        call: HttpCall,
        throwable: Throwable,
    ) {
        val activation = call.request().body
        Log.e(
            "SABPAISA API CALL...",
            "Failure Response : " + activation
        )
        Log.e(
            "SABPAISA API CALL...",
            "request Object: " + throwable.message
        )
        throwable.message
    }

    /**
     * From API 23 the labels come from the active network's capabilities through transportsOf.
     * Older versions map the legacy NetworkInfo type to exactly one label, or return "none" when
     * no network is connected.
     */
    fun activeTransports(): ArrayList<String> {
        val sdk = Build.VERSION.SDK_INT
        val manager = payload as ConnectivityManager
        if (sdk >= 23) {
            return transportsOf(manager.getNetworkCapabilities(manager.activeNetwork))
        }
        val activeNetworkInfo: NetworkInfo? = manager.activeNetworkInfo
        val list = ArrayList<String>()
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            // Several type numbers share a label, as the branches show; for example, 4 and 5 both
            // count as mobile. Any unlisted type becomes "other".
            when (activeNetworkInfo.type) {
                0, 4, 5 -> list.add("mobile")
                1, 6 -> list.add("wifi")
                7 -> list.add("bluetooth")
                9 -> list.add("ethernet")
                17 -> list.add("vpn")
                else -> list.add("other")
            }
        } else {
            list.add("none")
        }
        return list
    }

    /**
     * Returns a read-only view over the live HashSet rather than a copy. The lock is held only
     * while the view is made, so later changes to the set show through it.
     */
    fun items(): Set<Any?> {
        synchronized(payload as HashSet<Any?>) {
            return Collections.unmodifiableSet(payload as HashSet<Any?>)
        }
    }

    companion object {

        @Volatile
        @JvmField
        var sInstance: GatewayHelper? = null

        /**
         * Filled lazily by getInstance and then returned on every later call.
         */
        @JvmField
        var cachedHelper: GatewayHelper? = null

        @JvmField
        var sharedHelper: GatewayHelper? = null

        /**
         * On the first call, creates a kind 9 helper and replaces its null payload with an empty
         * ArrayList. Later calls return that same helper.
         */
        @JvmStatic
        fun getInstance(): GatewayHelper? {
            if (cachedHelper == null) {
                val handler =
                    GatewayHelper(9, false)
                handler.payload = ArrayList<Any?>()
                cachedHelper = handler
            }

            return cachedHelper
        }

        /**
         * Recursively converts a JSONObject to a HashMap and a JSONArray to a HashSet. Any other
         * value, including JSONObject.NULL, is returned unchanged. Because arrays become sets,
         * order is lost and duplicates collapse: [1,1,2] yields {1,2}.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun jsonToJava(json: Any?): Any? {
            when (json) {
                is JSONObject -> {
                    val jsonMap: MutableMap<String, Any?> = HashMap()
                    val keys = json.keys()

                    var key: String
                    while (keys.hasNext()) {
                        key = keys.next()
                        jsonMap[key] = jsonToJava(json.get(key))
                    }

                    return jsonMap
                }

                is JSONArray -> {
                    val jsonSet: MutableSet<Any?> = HashSet()

                    for (i in 0 until json.length()) {
                        jsonSet.add(jsonToJava(json.get(i)))
                    }

                    return jsonSet
                }

                else -> {
                    return json
                }
            }
        }

        /**
         * Returns ["none"] when capabilities is null or lacks capability 12. Otherwise each
         * present transport adds its label in the fixed order below; for example, ids 1 and 4 give
         * [wifi, vpn]. Transport 5 also counts as wifi.
         */
        @JvmStatic
        fun transportsOf(capabilities: NetworkCapabilities?): ArrayList<String> {
            val list = ArrayList<String>()
            if (capabilities != null && capabilities.hasCapability(12)) {
                if (capabilities.hasTransport(1) || capabilities.hasTransport(5)) {
                    list.add("wifi")
                }
                if (capabilities.hasTransport(3)) {
                    list.add("ethernet")
                }
                if (capabilities.hasTransport(4)) {
                    list.add("vpn")
                }
                if (capabilities.hasTransport(0)) {
                    list.add("mobile")
                }
                if (capabilities.hasTransport(2)) {
                    list.add("bluetooth")
                }
                // A network with none of the listed transports is labelled "other".
                if (list.isEmpty() && capabilities.hasCapability(12)) {
                    list.add("other")
                }
                if (list.isEmpty()) {
                    list.add("none")
                }
                return list
            }
            list.add("none")
            return list
        }

        /**
         * A string of exactly one character is parsed by ConsentParser.fromChar. Null, empty or
         * longer strings give UNINITIALIZED. The result is a kind 6 helper holding that status.
         */
        @JvmStatic
        fun initPaths(str: String?): GatewayHelper {
            return GatewayHelper(
                6, if (
                    !TextUtils.isEmpty(str) && str!!.length <= 1
                ) ConsentParser.fromChar(
                    str[0]
                ) else ConsentStatus.UNINITIALIZED
            )
        }
    }
}
