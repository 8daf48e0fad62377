/*
 * Bundles many unrelated callback and helper roles into one class, where the int kind chosen at
 * construction decides which branch of the shared interface methods runs. Two untyped slots,
 * lastValue and cache, hold whatever state that role needs, and each method casts them to the
 * types it expects, so a slot filled for one role must not be used through another role's methods.
 * The roles are: a cross-process file lock, discovery of transport backends from service
 * meta-data, and persistence of an installation record as a JSON file. They also include turning
 * HTTP bodies into objects and routing payment, UPI, VPA and status responses to screens or
 * listeners, plus posting operation states, applying window insets to a bottom sheet, and
 * answering method-channel calls for toasts and device info. Several methods fill a slot lazily on
 * first use (findBackend, getInstallationFile), and acquireFileLock must be paired with a later
 * release.
 */
package app.checkout

import L4.CardPaymentCallback
import L4.PaymentScreen
import L4.BankListScreen
import N6.O_2
import N6.Utils
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.internal.measurement.M1_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.ViewUtils
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import app.gateway.helper.GatewayHelper
import body.ResponseContent
import http.RequestUrl
import http.SourceReader
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity
import com.sabpaisa.gateway.android.sdk.activity.SabPaisaActivity
import com.sabpaisa.gateway.android.sdk.models.CreditCardRequest
import com.sabpaisa.gateway.android.sdk.models.CreditCardResponse
import com.sabpaisa.gateway.android.sdk.models.IntentUPIResponseModel
import com.sabpaisa.gateway.android.sdk.models.IntentUpiRequestModel
import com.sabpaisa.gateway.android.sdk.models.PayMode
import com.sabpaisa.gateway.android.sdk.models.PaymentStatusModel
import com.sabpaisa.gateway.android.sdk.models.PaymentStatusResponseModel
import com.sabpaisa.gateway.android.sdk.models.VpaValidationUPiIdRequestBody
import com.sabpaisa.gateway.android.sdk.models.VpaValidationUPiIdResponseBody
import format.LogMessages
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.nio.charset.Charset
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.json.JSONException
import org.json.JSONObject

// Shared implementation of several callbacks; [kind] selects which behaviour each method has.
@Suppress("UNCHECKED_CAST")
class ResponseDispatcher : callback.ResultCallback, y5.MethodCallHandler, N6.CallAdapter, N6.Callback, N6.Converter, T0.h_2,
    o6.d_2, Z0.Operation, OnApplyWindowInsetsListener, c2.b_2 {

    /**
     * Selects the branch taken in e, onResponse, onFailure, q and onMethodCall; the constructors
     * shown set values such as 0, 2, 4, 9 to 22, 25 and 27, and any value without its own branch
     * falls to the else case.
     */
    @JvmField
    val kind: Int
    /**
     * First state slot; depending on the role it holds a FileLock, a cached backend map, an app
     * object, an HTTP call, a TypeAdapter, an executor, a Handler, a request model, a listener or
     * the current Toast.
     */
    @JvmField
    var lastValue: Any? = null
    /**
     * Second state slot; depending on the role it holds a FileChannel, a Context, a Gson instance,
     * a target Type, a callback, a live-data holder or the lazily created installation File.
     */
    @JvmField
    var cache: Any? = null

    /**
     * Stores first in lastValue and second in cache; the Boolean only tells this overload apart
     * from the others.
     */
    constructor(kind: Int, first: Any?, second: Any?, flag: Boolean) {
        this.kind = kind
        this.lastValue = first
        this.cache = second
    }

    /**
     * Leaves both slots null so the role fills them later, as the toast handler does when it
     * stores each Toast it builds.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
        this.lastValue = null
        this.cache = null
    }

    /**
     * Argument order is swapped relative to the slots: arg goes to cache and other to lastValue;
     * acquireFileLock relies on this so release finds the FileLock in lastValue and the
     * FileChannel in cache.
     */
    constructor(arg: Any?, kind: Int, other: Any?) {
        this.kind = kind
        this.lastValue = other
        this.cache = arg
    }

    constructor(kind: Int) {
        this.kind = kind
        this.lastValue = null
        this.cache = null
        // Kind 25 starts with a fresh live-data holder and a SettableFuture and pushes the initial
        // state immediately. Every other kind gets a lock and an insertion-ordered map.
        when (kind) {
            25 -> {
                this.cache = androidx.lifecycle.PostedValue()
                this.lastValue = k1.SettableFuture()
                // Must run after cache is set to the live-data holder, because updateState casts
                // cache to that type and would fail if the order were reversed.
                this.updateState(Z0.Operation.IN_PROGRESS)
            }
            else -> {
                this.cache = ReentrantLock()
                this.lastValue = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Role 11 keeps the delegate in cache and a nested role-9 instance in lastValue; since 9 is
     * not 25, the nested instance is built with a ReentrantLock and a LinkedHashMap.
     */
    constructor(delegate: T0.b_2) {
        this.kind = 11
        val inner = ResponseDispatcher(9)
        this.cache = delegate
        this.lastValue = inner
    }

    /**
     * Role 12 starts with cache null; getInstallationFile fills it with the File on first call,
     * and saveInstallation and readInstallation go through that method.
     */
    constructor(payload: n3.FirebaseApp) {
        this.kind = 12
        this.lastValue = payload
    }

    /**
     * Role 27 keeps the Context in cache and leaves lastValue null, which is the signal
     * findBackend uses to run discovery on its first call.
     */
    constructor(context: Context) {
        this.kind = 27
        this.lastValue = null
        this.cache = context
    }

    /**
     * Undoes acquireFileLock by releasing the lock and then closing the channel; an IOException
     * from either step is logged and not rethrown, and if release throws, the close call is not
     * reached.
     */
    fun release() {
        try {
            (lastValue as FileLock).release()
            (cache as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Wraps the downstream collector together with lastValue and collects the upstream held in
     * cache; the COROUTINE_SUSPENDED marker is returned unchanged so the caller suspends, and any
     * completed result becomes Unit.
     */
    override fun collect(collector: o6.e_2, continuation: R5.d_2): Any? {
        val wrapper = Z3.C_2(collector, lastValue as Z3.F_2, 0)
        val result = (cache as o6.k_2).collect(wrapper, continuation)
        if (result === COROUTINE_SUSPENDED) return result
        return Unit
    }

    companion object {
        @JvmStatic
        fun acquireFileLock(context: Context): ResponseDispatcher? {
            var lockChannel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val lockFile = File(context.filesDir, "generatefid.lock")
                val randomAccessFile = RandomAccessFile(lockFile, "rw")
                lockChannel = randomAccessFile.channel
                lock = lockChannel.lock()
                return ResponseDispatcher(lockChannel, 10, lock)
            } catch (t: Throwable) {
                // Only IOException, Error and OverlappingFileLockException are logged and turned
                // into a null return; any other throwable propagates to the caller.
                if (t !is IOException && t !is Error && t !is OverlappingFileLockException) throw t
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", t)
            }
            // Cleans up whatever was acquired before the failure, and the safe calls skip steps
            // that never ran; for example, a failure inside lock() leaves lock null, so only the
            // channel is closed.
            try { lock?.release() } catch (e: IOException) { /* ignore */ }
            try { lockChannel?.close() } catch (e: IOException) { /* ignore */ }
            return null
        }
    }

    /**
     * Reports the Type kept in cache, so the adapter must be built with that Type in the cache
     * slot.
     */
    override fun responseType(): Type {
        return cache as Type
    }

    /**
     * Error path for the two bank-page roles; role 0 only hides the loading dialog, while the
     * other role also shows the error.
     */
    override fun e(msg: String?, cause: Throwable?) {
        when (kind) {
            0 -> {
                val activity = (cache as PaymentScreen).hostActivity()
                (activity as SabPaisaActivity).dismissLoadingDialog()
            }
            else -> {
                val act = cache as BankListScreen
                (act.hostActivity() as SabPaisaActivity).dismissLoadingDialog()
                // A null or empty message shows a Toast in place of showError, and a non-empty
                // message such as "Card declined" goes to showError.
                if (msg == null || msg.isEmpty()) {
                    val activity = act.hostActivity() as SabPaisaActivity
                    activity.dismissLoadingDialog()
                    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
                } else {
                    (act.hostActivity() as SabPaisaActivity).showError(msg)
                }
            }
        }
    }

    /**
     * With a callback executor in lastValue, the call is wrapped so its callbacks are delivered on
     * that executor; with null, the original call is returned and callbacks run wherever the call
     * completes them.
     */
    override fun adapt(delegate: N6.OkHttpCall): Any {
        val callbackExecutor = lastValue as Executor?
        if (callbackExecutor != null) {
            return N6.ExecutorCallbackCall(callbackExecutor, delegate)
        }
        return delegate
    }

    /**
     * Maps a backend name to a factory instance. The first call with lastValue null reads the
     * meta-data of the TransportBackendDiscovery service and caches the resulting name-to-class
     * map in lastValue, so later calls skip the PackageManager.
     */
    fun findBackend(name: String): CctBackendFactory? {
        if (lastValue == null) {
            val context = cache as Context
            var bundle: Bundle? = null
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                } else {
                    val info = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java),
                        PackageManager.GET_META_DATA
                    )
                    if (info != null) {
                        bundle = info.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
            }
            // When no meta-data could be read, an empty map is cached, so every later lookup
            // returns null without retrying discovery.
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                lastValue = emptyMap<Any, Any>()
            } else {
                val map = HashMap<String, String>()
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    // Only String values under keys starting with "backend:" count; the key after
                    // that 8-character prefix is the class name, and the value lists backend names
                    // separated by commas.
                    if (value is String && key.startsWith("backend:")) {
                        val names = value.split(",")
                        for (backend in names) {
                            val trimmed = backend.trim { it <= ' ' }
                            if (!trimmed.isEmpty()) {
                                // For example, key "backend:x.Factory" with value "a, b " yields
                                // map entries a to x.Factory and b to x.Factory; blank pieces
                                // between commas are skipped, and a later key claiming the same
                                // name overwrites the earlier one.
                                map[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                lastValue = map
            }
        }
        // An unknown name returns null before any reflection is tried.
        val className = (lastValue as Map<*, *>)[name] ?: return null
        // Loads the class and calls its no-arg constructor, so each lookup that succeeds creates a
        // new factory instance; the listed reflection failures are logged and end in a null
        // return.
        try {
            val clazz = Class.forName(className as String)
                .asSubclass(CctBackendFactory::class.java)
            return clazz.getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }

    /**
     * Builds a new registry on every call, taking the Context from the holder in cache and the
     * creation-context factory from the provider in lastValue.
     */
    override fun get(): Any {
        val context = (cache as q4.ContextHolder).context as Context
        val creator = (lastValue as i5.t_2).get()
        return b2.MetadataBackendRegistry(context, creator as b2.CreationContextFactory)
    }

    /**
     * Double-checked lazy creation under the instance monitor, so concurrent first calls create
     * the File once; for a persistence key "abc" the path is
     * filesDir/PersistedInstallation.abc.json.
     */
    fun getInstallationFile(): File {
        if (cache == null) {
            synchronized(this) {
                if (cache == null) {
                    val firebaseOptions = (lastValue as n3.FirebaseApp)
                    // The app is checked before its application context and persistence key are
                    // read.
                    firebaseOptions.checkNotDeleted()
                    val dir = firebaseOptions.applicationContext.filesDir
                    val fid = (lastValue as n3.FirebaseApp).getPersistenceKey()
                    val filename = "PersistedInstallation.$fid.json"
                    cache = File(dir, filename)
                }
            }
        }
        return cache as File
    }

    /**
     * Serialises the installation to JSON, writes it to a temp file in the same directory and
     * renames that file onto the target, so the target is replaced by a finished file and never
     * written in place.
     */
    fun saveInstallation(installation: S3.InstallationEntry) {
        try {
            val json = JSONObject()
            json.put("Fid", installation.fid)
            // The status is stored as an ordinal number; readInstallation turns it back by
            // indexing the values from ordinalsFor(5).
            json.put("Status", util.ModeUtils.ordinalOf(installation.registrationStatus))
            json.put("AuthToken", installation.authToken)
            json.put("RefreshToken", installation.refreshToken)
            json.put("TokenCreationEpochInSecs", installation.tokenCreationEpochInSecs)
            json.put("ExpiresInSecs", installation.expiresInSecs)
            json.put("FisError", installation.fisError)
            val firebaseOptions = (lastValue as n3.FirebaseApp)
            firebaseOptions.checkNotDeleted()
            val dir = firebaseOptions.applicationContext.filesDir
            val temp = File.createTempFile("PersistedInstallation", "tmp", dir)
            FileOutputStream(temp).use { fos -> fos.write("$json".toByteArray(charset("UTF-8"))) }
            // A failed rename throws IOException, which the catch below swallows together with
            // JSON errors, so callers get no signal that the save did not happen.
            if (!temp.renameTo(getInstallationFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (ignored: JSONException) {
        } catch (ignored: IOException) {
        }
    }

    /**
     * Parses the raw response with the call in lastValue; a parse failure goes to reportFailure
     * and onResponse is skipped, so the callback in cache sees exactly one of the two outcomes.
     */
    fun executeCall(rawResponse: v6.RawResponse) {
        val call = lastValue as N6.OkHttpCall
        val response: O_2
        try {
            response = call.parseResponse(rawResponse)
        } catch (e: Throwable) {
            Utils.throwIfFatal(e)
            reportFailure(e)
            return
        }
        try {
            (cache as N6.Callback).onResponse(call, response)
        } catch (e: Throwable) {
            // Exceptions thrown by the callback are passed to Utils.throwIfFatal and printed, never propagated
            // to the caller.
            Utils.throwIfFatal(e)
            // After throwIfFatal, a callback exception is only printed, so a failing onResponse
            // does not fall through to onFailure.
            e.printStackTrace()
        }
    }

    /**
     * Sends the throwable to the callback in cache, passing the call kept in lastValue; exceptions
     * from onFailure are handled the same way as in executeCall.
     */
    fun reportFailure(t: Throwable) {
        try {
            (cache as N6.Callback).onFailure(lastValue as N6.OkHttpCall, t)
        } catch (e: Throwable) {
            Utils.throwIfFatal(e)
            e.printStackTrace()
        }
    }

    /**
     * Reuses the body's reader if one was already made; otherwise it builds one over the body
     * source and stores it on the body, so later reads share the same reader.
     */
    override fun convert(converter: Any?): Any? {
        val body = converter as ResponseContent
        var reader = body.reader
        if (reader == null) {
            val source = body.source()
            val contentType = body.contentType()
            // The charset comes from the content type when present, with UTF-8 as the fallback
            // both when there is no content type and when it names no charset.
            var charset: Charset? = if (contentType == null) null else contentType.charset(Charsets.UTF_8)
            if (charset == null) charset = Charsets.UTF_8
            reader = SourceReader(source, charset)
            body.reader = reader
        }
        // Gson in cache creates the JSON reader, and the TypeAdapter in lastValue does the
        // reading.
        val gson = cache as Gson
        val json = gson.newJsonReader(reader)
        try {
            val adapter = lastValue as TypeAdapter<*>
            val result = adapter.read(json)
            // Rejects trailing content: a body such as {"a":1}{"b":2} reads the first object and
            // then throws JsonIOException because the document is not at its end.
            if (json.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return result
        } finally {
            // The body is closed in finally, so it is released whether the read succeeds, fails to
            // parse or hits trailing data.
            body.body.close()
        }
    }

    /**
     * Reads the whole persisted file in 16384-byte chunks; a missing file or invalid JSON gives an
     * empty object, so every field falls back to null or 0 and the status index becomes 0.
     */
    fun readInstallation(): S3.InstallationEntry {
        val buffer = ByteArrayOutputStream()
        val byteArray = ByteArray(16384)
        var json: JSONObject
        try {
            val fis = FileInputStream(getInstallationFile())
            fis.use { input ->
                while (true) {
                    val read = input.read(byteArray, 0, 16384)
                    if (read < 0) break
                    buffer.write(byteArray, 0, read)
                }
            }
            json = JSONObject(buffer.toString())
        } catch (ignored: IOException) {
            json = JSONObject()
        } catch (ignored: JSONException) {
            json = JSONObject()
        }
        val fid = json.optString("Fid", null)
        val statusVal = json.optInt("Status", 0)
        val authToken = json.optString("AuthToken", null)
        val refreshToken = json.optString("RefreshToken", null)
        val tokenCreationEpoch = json.optLong("TokenCreationEpochInSecs", 0L)
        val expiresIn = json.optLong("ExpiresInSecs", 0L)
        val fisError = json.optString("FisError", null)
        // Reverse of the ordinalOf mapping in saveInstallation: the stored number is used as an
        // index into the values returned by ordinalsFor(5).
        val registrationStatus = util.ModeUtils.ordinalsFor(5)[statusVal]
        // A status that maps to 0 is treated as absent and ends in NullPointerException, which is
        // the result for the empty-object fallback above.
        if (registrationStatus == 0) {
            throw NullPointerException("Null registrationStatus")
        }
        val missing = if (registrationStatus == 0) " registrationStatus" else ""
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        // The constructor takes expiresIn before tokenCreationEpoch, the reverse of the JSON key
        // order, so changes to either side must keep this order.
        return S3.InstallationEntry(fid, registrationStatus, authToken, refreshToken, expiresIn, tokenCreationEpoch, fisError)
    }

    /**
     * Role 4 moves delivery onto the callback executor; the other roles pass a non-null body to
     * their listener's q and log and report a null body as an error.
     */
    override fun onResponse(call: N6.Call, response: O_2) {
        when (kind) {
            4 -> {
                (lastValue as N6.ExecutorCallbackCall).callbackExecutor.execute(D5.CallbackDelivery(this, cache as N6.Callback, response, 8))
            }
            13 -> {
                val creditCard = response.body
                val cb = cache as CardPaymentCallback
                if (creditCard != null) cb.q(creditCard as CreditCardResponse)
                if (creditCard == null) {
                    Log.e("SABPAISA API Error URL", ((response.raw as v6.RawResponse).request.c as RequestUrl).j)

                    val body = response.errorBody as ResponseContent?
                    Log.e("SABPAISA Err Res", (body?.body?.contentLength()).toString())
                    try {
                        // Reads the error body in full and takes its errorMessage; when there is
                        // no error body the !! throws, the catch turns that into the generic retry
                        // message, and any other parse failure does the same.
                        val myObj = Gson().fromJson((body?.body?.string())!!, CreditCardResponse::class.java)
                        cb.e(myObj.errorMessage, null)
                    } catch (e: java.lang.Exception) {
                        cb.e("Something Went Wrong. Please Try Again.", null)
                    }
                }
            }
            // Unlike role 13, the response is logged before the null check, and Gson turns a null
            // body into the text null; on failure the request kept in lastValue is also logged.
            14 -> {
                val creditCard = response.body
                val cb = cache as M1_2
                if (creditCard != null) cb.q(creditCard as CreditCardResponse)
                val responseJson = Gson().toJson(creditCard)
                T4.ApiLog.logResponse(call, responseJson)
                if (creditCard == null) {
                    val requestJson = Gson().toJson(lastValue as CreditCardRequest)
                    T4.ApiLog.logFailedRequest(response, requestJson)
                    try {
                        val myObj = Gson().fromJson(((response.errorBody as ResponseContent?)?.body?.string())!!, CreditCardResponse::class.java)
                        cb.e(myObj.errorMessage, null)
                    } catch (e: java.lang.Exception) {
                        cb.e("Something Went Wrong. Please Try Again.", null)
                    }
                }
            }
            15 -> {
                val creditCard = response.body
                val cb = cache as M4.ResultListener
                if (creditCard != null) cb.q(creditCard as CreditCardResponse)
                val responseJson = Gson().toJson(creditCard)
                T4.ApiLog.logResponse(call, responseJson)
                if (creditCard == null) {
                    val requestJson = Gson().toJson(lastValue as CreditCardRequest)
                    T4.ApiLog.logFailedRequest(response, requestJson)
                    try {
                        val myObj = Gson().fromJson(((response.errorBody as ResponseContent?)?.body?.string())!!, CreditCardResponse::class.java)
                        cb.e(myObj.errorMessage, null)
                    } catch (e: java.lang.Exception) {
                        cb.e("Something Went Wrong. Please Try Again.", null)
                    }
                }
            }
            // Roles 16, 19, 21 and 22 keep the listener in lastValue and the request model in
            // cache, the reverse of the card roles; on an empty body they log the request JSON and
            // report failure without parsing the error body.
            16 -> {
                val reply = response.body
                val cb = lastValue as GatewayHelper
                if (reply != null) cb.done(reply as IntentUPIResponseModel)
                if (reply == null) {
                    val requestJson = Gson().toJson(cache as IntentUpiRequestModel)
                    Log.e("SABPAISA API Error URL", ((response.raw as v6.RawResponse).request.c as RequestUrl).j)

                    Log.e("SABPAISA API Body", "Response: $requestJson")
                    val body = response.errorBody as ResponseContent?
                    Log.e("SABPAISA Err Res", (body?.body?.contentLength()).toString())
                    // Reports failure with an empty message and no throwable, so the listener
                    // cannot tell an empty body from other failures by its text.
                    cb.failure("", null)
                } else {
                    val resp = Gson().toJson(response)
                    val builder = StringBuilder("Request : ")
                    val request = call.rawRequest()
                    Log.d(
                        "SABPAISA API CALL...",
                        LogMessages.build(builder, request?.url(), "SABPAISA API CALL...", "Response Object: ", resp)
                    )
                }
            }
            // Same flow as role 13 but with a ResultListener in cache; roles 18 and 20 repeat this
            // branch unchanged.
            17 -> {
                val creditCard = response.body
                val cb = cache as M4.ResultListener
                if (creditCard != null) cb.q(creditCard as CreditCardResponse)
                if (creditCard == null) {
                    Log.e("SABPAISA API Error URL", ((response.raw as v6.RawResponse).request.c as RequestUrl).j)

                    val body = response.errorBody as ResponseContent?
                    Log.e("SABPAISA Err Res", (body?.body?.contentLength()).toString())
                    try {
                        val myObj = Gson().fromJson((body?.body?.string())!!, CreditCardResponse::class.java)
                        cb.e(myObj.errorMessage, null)
                    } catch (e: java.lang.Exception) {
                        cb.e("Something Went Wrong. Please Try Again.", null)
                    }
                }
            }
            18 -> {
                val creditCard = response.body
                val cb = cache as M4.ResultListener
                if (creditCard != null) cb.q(creditCard as CreditCardResponse)
                if (creditCard == null) {
                    Log.e("SABPAISA API Error URL", ((response.raw as v6.RawResponse).request.c as RequestUrl).j)

                    val body = response.errorBody as ResponseContent?
                    Log.e("SABPAISA Err Res", (body?.body?.contentLength()).toString())
                    try {
                        val myObj = Gson().fromJson((body?.body?.string())!!, CreditCardResponse::class.java)
                        cb.e(myObj.errorMessage, null)
                    } catch (e: java.lang.Exception) {
                        cb.e("Something Went Wrong. Please Try Again.", null)
                    }
                }
            }
            19 -> {
                val reply = response.body
                val cb = lastValue as M4.ResultListener
                if (reply != null) cb.q(reply as VpaValidationUPiIdResponseBody)
                if (reply == null) {
                    val requestJson = Gson().toJson(cache as VpaValidationUPiIdRequestBody)
                    Log.e("SABPAISA API Error URL", ((response.raw as v6.RawResponse).request.c as RequestUrl).j)

                    Log.e("SABPAISA API Body", "Response: $requestJson")
                    val body = response.errorBody as ResponseContent?
                    Log.e("SABPAISA Err Res", (body?.body?.contentLength()).toString())
                    // An empty body from VPA validation reports an error with an empty message and
                    // no cause.
                    cb.e("", null)
                }
            }
            20 -> {
                val creditCard = response.body
                val cb = cache as M4.ResultListener
                if (creditCard != null) cb.q(creditCard as CreditCardResponse)
                if (creditCard == null) {
                    Log.e("SABPAISA API Error URL", ((response.raw as v6.RawResponse).request.c as RequestUrl).j)

                    val body = response.errorBody as ResponseContent?
                    Log.e("SABPAISA Err Res", (body?.body?.contentLength()).toString())
                    try {
                        val myObj = Gson().fromJson((body?.body?.string())!!, CreditCardResponse::class.java)
                        cb.e(myObj.errorMessage, null)
                    } catch (e: java.lang.Exception) {
                        cb.e("Something Went Wrong. Please Try Again.", null)
                    }
                }
            }
            21 -> {
                val reply = response.body
                val cb = lastValue as G4.PaymentStatusCallback
                if (reply != null) cb.q(reply as PaymentStatusResponseModel)
                if (reply == null) {
                    val requestJson = Gson().toJson(cache as PaymentStatusModel)
                    Log.e("SABPAISA API Error URL", ((response.raw as v6.RawResponse).request.c as RequestUrl).j)

                    Log.e("SABPAISA API Body", "Response: $requestJson")
                    val body = response.errorBody as ResponseContent?
                    Log.e("SABPAISA Err Res", (body?.body?.contentLength()).toString())
                    // An empty payment-status body reports an error with an empty message and no
                    // cause.
                    cb.e("", null)
                }
            }
            22 -> {
                val reply = response.body
                val cb = lastValue as M4.ResultListener
                if (reply != null) cb.q(reply as IntentUPIResponseModel)
                if (reply == null) {
                    val requestJson = Gson().toJson(cache as IntentUpiRequestModel)
                    Log.e("SABPAISA API Error URL", ((response.raw as v6.RawResponse).request.c as RequestUrl).j)

                    Log.e("SABPAISA API Body", "Response: $requestJson")
                    val body = response.errorBody as ResponseContent?
                    Log.e("SABPAISA Err Res", (body?.body?.contentLength()).toString())
                    // Role 22 reports an empty body as q(null) and not through e, so its listener
                    // has to treat a null value in q as a failure.
                    cb.q(null)
                } else {
                    val resp = Gson().toJson(reply)
                    val builder = StringBuilder("Request : ")
                    val request = call.rawRequest()
                    Log.d(
                        "SABPAISA API CALL...",
                        LogMessages.build(builder, request?.url(), "SABPAISA API CALL...", "Response Object: ", resp)
                    )
                }
            }
            else -> {
                val creditCard = response.body
                val cb = cache as O_2
                if (creditCard != null) cb.q(creditCard as CreditCardResponse)
                if (creditCard == null) {
                    Log.e("SABPAISA API Error URL", ((response.raw as v6.RawResponse).request.c as RequestUrl).j)

                    val body = response.errorBody as ResponseContent?
                    Log.e("SABPAISA Err Res", (body?.body?.contentLength()).toString())
                    // The fallback role keeps its callback in cache and reports an empty body with
                    // an empty message.
                    cb.e("", null)
                }
            }
        }
    }

    /**
     * Role 4 moves the failure onto the callback executor; every other role logs the request URL
     * and the error message and then forwards the failure to its listener.
     */
    override fun onFailure(call: N6.Call, t: Throwable) {
        when (kind) {
            4 -> {
                (lastValue as N6.ExecutorCallbackCall).callbackExecutor.execute(D5.CallbackDelivery(this, cache as N6.Callback, t, 9))
            }
            13 -> {
                val body = call.rawRequest().url()
                Log.e("SABPAISA API CALL...", "Failure Response : $body")
                Log.e("SABPAISA API CALL...", "request Object: ${t.message}")
                (cache as CardPaymentCallback).e(t.message.toString(), t)
            }
            14 -> {
                val body = call.rawRequest().url()
                Log.e("SABPAISA API CALL...", "Failure Response : $body")
                Log.e("SABPAISA API CALL...", "request Object: ${t.message}")
                (cache as M1_2).e(t.message.toString(), t)
            }
            15 -> {
                val body = call.rawRequest().url()
                Log.e("SABPAISA API CALL...", "Failure Response : $body")
                Log.e("SABPAISA API CALL...", "request Object: ${t.message}")
                (cache as M4.ResultListener).e(t.message.toString(), t)
            }
            16 -> {
                val body = call.rawRequest().url()
                Log.e("SABPAISA API CALL...", "Failure Response : $body")
                Log.e("SABPAISA API CALL...", "request Object: ${t.message}")
                (lastValue as GatewayHelper).failure(t.message.toString(), t)
            }
            17 -> {
                val body = call.rawRequest().url()
                Log.e("SABPAISA API CALL...", "Failure Response : $body")
                Log.e("SABPAISA API CALL...", "request Object: ${t.message}")
                (cache as M4.ResultListener).e(t.message.toString(), t)
            }
            18 -> {
                val body = call.rawRequest().url()
                Log.e("SABPAISA API CALL...", "Failure Response : $body")
                Log.e("SABPAISA API CALL...", "request Object: ${t.message}")
                (cache as M4.ResultListener).e(t.message.toString(), t)
            }
            19 -> {
                val body = call.rawRequest().url()
                Log.e("SABPAISA API CALL...", "Failure Response : $body")
                Log.e("SABPAISA API CALL...", "request Object: ${t.message}")
                (lastValue as M4.ResultListener).e(t.message.toString(), t)
            }
            20 -> {
                val body = call.rawRequest().url()
                Log.e("SABPAISA API CALL...", "Failure Response : $body")
                Log.e("SABPAISA API CALL...", "request Object: ${t.message}")
                (cache as M4.ResultListener).e(t.message.toString(), t)
            }
            21 -> {
                val body = call.rawRequest().url()
                Log.e("SABPAISA API CALL...", "Failure Response : $body")
                Log.e("SABPAISA API CALL...", "request Object: ${t.message}")
                (lastValue as G4.PaymentStatusCallback).e(null, t)
            }
            22 -> {
                val body = call.rawRequest().url()
                Log.e("SABPAISA API CALL...", "Failure Response : $body")
                Log.e("SABPAISA API CALL...", "request Object: ${t.message}")
                (lastValue as M4.ResultListener).q(null)
            }
            else -> {
                val body = call.rawRequest().url()
                Log.e("SABPAISA API CALL...", "Failure Response : $body")
                Log.e("SABPAISA API CALL...", "request Object: ${t.message}")
                (cache as O_2).e(t.message.toString(), t)
            }
        }
    }

    /**
     * Publishes an operation state for role 25: the state goes to the live-data holder in cache,
     * and final states also complete the future in lastValue.
     */
    fun updateState(state: A2.OperationState) {
        val liveData = cache as androidx.lifecycle.PostedValue
        val notify: Boolean
        synchronized(liveData.dataLock) {
            // postValueRunnable is posted only when the pending slot held NOT_SET before this
            // write. Any other write just replaces the pending value.
            notify = liveData.pendingData === androidx.lifecycle.PostedValue.NOT_SET
            liveData.pendingData = state
        }
        if (notify) {
            // The runnable is posted after the lock is released, and only by the write that found
            // the slot empty, so a burst of writes queues one main-thread post.
            q.MainThreadExecutor.getInstance().postToMainThread(liveData.postValueRunnable)
        }
        // Only success and failure states are also forwarded to the SettableFuture. Every state
        // goes to the live-data holder.
        if (state is Z0.OperationSuccess) {
            (lastValue as k1.SettableFuture).set(state)
        } else if (state is Z0.OperationFailure) {
            (lastValue as k1.SettableFuture).setException(state.throwable)
        }
    }

    /**
     * Delivers a typeface request result through the Handler in lastValue to the callback in
     * cache, so the callback runs on the Handler's thread and not on the caller's.
     */
    fun postResult(result: O.TypefaceResult) {
        val resultCode = result.result
        val handler = lastValue as Handler
        val callback = cache as B0.QrResultCallback
        // A result code of 0 posts result.typeface to the callback; any other code is posted on
        // its own.
        if (resultCode == 0) {
            handler.post(m3.ConsumerTask(callback, 24, result.typeface))
        } else {
            handler.post(O.RequestFailedRunnable(resultCode, 0, callback))
        }
    }

    override fun q(value: Any?) {
        when (kind) {
            0 -> {
                val response = value as CreditCardResponse
                val bankUrl = response.bankUrl
                val fragment = cache as PaymentScreen
                // Hands off to the bank page only for a non-empty bankUrl, and that path requires
                // the request to carry a paymode id (!! throws otherwise). dismissLoadingDialog()
                // runs in both cases.
                if (bankUrl != null && bankUrl.length > 0) {
                    val activity = fragment.hostActivity() as FinalCheckOutPageActivity
                    val payMode: PayMode? = (lastValue as CreditCardRequest).payMode
                    val paymodeId = payMode?.paymodeId
                    activity.openPaymentPage(response.bankUrl, paymodeId!!, fragment.pickedMapping)
                }
                (fragment.hostActivity() as SabPaisaActivity).dismissLoadingDialog()
            }
            else -> {
                // Same flow as role 0, but for the bank-list screen, which passes its picked bank
                // in place of the picked mapping.
                val response = value as CreditCardResponse
                val bankUrl = response.bankUrl
                val fragment = cache as BankListScreen
                if (bankUrl != null && bankUrl.length > 0) {
                    val activity = fragment.hostActivity() as FinalCheckOutPageActivity
                    val payMode: PayMode? = (lastValue as CreditCardRequest).payMode
                    val paymodeId = payMode?.paymodeId
                    activity.openPaymentPage(response.bankUrl, paymodeId!!, fragment.pickedBank)
                }
                (fragment.hostActivity() as SabPaisaActivity).dismissLoadingDialog()
            }
        }
    }

    /**
     * A success callback goes through the same path as q, so both entry points act the same.
     */
    override fun onSuccess(result: Any?) = q(result)

    /**
     * Recomputes padding from the padding saved in lastValue and not from the view's current
     * padding, so repeated inset dispatches do not add up. For example, with start 16, end 8 and a
     * left inset of 24, paddingLeft is 40 in left-to-right layout and 32 in right-to-left, where
     * the left side uses the end padding.
     */
    override fun onApplyWindowInsets(target: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val initialPadding = lastValue as A2.RelativePadding
        val startPadding = initialPadding.start
        val behaviorHelper = cache as P.SheetInsetsSettings
        val barInsets = insets.getInsets(7)
        val gestureInsets = insets.getInsets(32)
        val topInset = barInsets.top
        val basicBehavior = behaviorHelper.behavior as SheetInsetsBehavior<*>
        // The top inset is always stored on the behaviour, even when no padding or margin flag
        // uses it.
        basicBehavior.insetTop = topInset
        val isRtl = ViewUtils.isLayoutRtl(target)
        var paddingBottom = target.paddingBottom
        var paddingLeft = target.paddingLeft
        var paddingRight = target.paddingRight
        if (basicBehavior.paddingBottomSystemWindowInsets) {
            // Bottom padding uses the system-window bottom inset, not the bar insets used for the
            // left and right sides.
            basicBehavior.insetBottom = insets.systemWindowInsetBottom
            paddingBottom = initialPadding.bottom + basicBehavior.insetBottom
        }
        val endPadding = initialPadding.end
        val leftInset = barInsets.left
        if (basicBehavior.paddingLeftSystemWindowInsets) {
            val base = if (isRtl) endPadding else startPadding
            paddingLeft = base + leftInset
        }
        val rightInset = barInsets.right
        if (basicBehavior.paddingRightSystemWindowInsets) {
            val base = if (!isRtl) endPadding else startPadding
            paddingRight = base + rightInset
        }
        val layoutParams = target.layoutParams as ViewGroup.MarginLayoutParams
        var layoutModified = false
        // Each margin is changed only when its flag is set and the value differs, and layoutParams
        // is assigned back only when at least one margin changed.
        if (basicBehavior.marginLeftSystemWindowInsets && layoutParams.leftMargin != leftInset) {
            layoutParams.leftMargin = leftInset
            layoutModified = true
        }
        if (basicBehavior.marginRightSystemWindowInsets && layoutParams.rightMargin != rightInset) {
            layoutParams.rightMargin = rightInset
            layoutModified = true
        }
        if (basicBehavior.marginTopSystemWindowInsets && layoutParams.topMargin != topInset) {
            layoutParams.topMargin = topInset
            layoutModified = true
        }
        if (layoutModified) {
            target.layoutParams = layoutParams
        }
        target.setPadding(paddingLeft, target.paddingTop, paddingRight, paddingBottom)
        val applyGestureInsets = behaviorHelper.applyGestureInsets
        if (applyGestureInsets) {
            basicBehavior.gestureInsetBottom = gestureInsets.bottom
        }
        // Peek height is recomputed only when bottom padding or the gesture inset may have
        // changed; the insets are returned unconsumed so child views still receive them.
        if (basicBehavior.paddingBottomSystemWindowInsets || applyGestureInsets) {
            basicBehavior.updatePeekHeight()
        }
        return insets
    }

    /**
     * Role 2 handles the toast channel methods showToast and cancel, and every other role answers
     * getDeviceInfo; any other method name gets notImplemented.
     */
    override fun onMethodCall(call: y3.MethodCall, result: x5.MethodResult) {
        when (kind) {
            2 -> {
                when (call.method as String) {
                    "showToast" -> {
                        // A missing argument becomes the text null after toString, so a missing
                        // length gives a short toast and a missing gravity gives bottom placement.
                        val toastMessage = call.argument("msg").toString()
                        val length = call.argument("length").toString()
                        val position = call.argument("gravity").toString()
                        val backgroundColor = call.argument("bgcolor") as Number?
                        val textColor = call.argument("textcolor") as Number?
                        val fontSize = call.argument("fontSize") as Number?
                        val fontAsset = call.argument("fontAsset") as String?
                        val xOffset = 0
                        // The 100 offset applies to top and bottom placement, while centred toasts
                        // use 0.
                        val yOffset = 100
                        val androidPos = when (position) {
                            "top" -> Gravity.TOP
                            "center" -> Gravity.CENTER
                            else -> Gravity.BOTTOM
                        }
                        val toastLength = if (length == "long") Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                        val context = cache as Context
                        // A background colour switches to the custom layout: the toast background
                        // drawable is tinted with that colour in SRC_IN mode, and the optional
                        // size, text colour and font are applied to its text view.
                        if (backgroundColor != null) {
                            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            val layout = inflater.inflate(com.sabpaisa.gateway.android.sdk.R.layout.custom_toast, null)
                            val tv = layout.findViewById<TextView>(com.sabpaisa.gateway.android.sdk.R.id.toast_text)
                            tv.text = toastMessage
                            val background = context.getDrawable(com.sabpaisa.gateway.android.sdk.R.drawable.bg_toast)!!
                            background.setColorFilter(backgroundColor.toInt(), PorterDuff.Mode.SRC_IN)
                            tv.background = background
                            if (fontSize != null) {
                                tv.textSize = fontSize.toFloat()
                            }
                            if (textColor != null) {
                                tv.setTextColor(textColor.toInt())
                            }
                            // The Toast is kept in lastValue so a later cancel call can reach it;
                            // a new showToast replaces the stored reference.
                            this.lastValue = Toast(context)
                            (lastValue as Toast).duration = toastLength
                            if (fontAsset != null) {
                                val assetManager = context.assets
                                // The font asset name is resolved to an asset key through the
                                // Flutter loader before the Typeface is created from the app's
                                // assets.
                                val key = (i1.FlutterInjector.instance().flutterLoader as s5.FlutterLoader).getLookupKeyForAsset(fontAsset)
                                tv.typeface = Typeface.createFromAsset(assetManager, key)
                            }
                            (lastValue as Toast?)?.setView(layout)
                        } else {
                            Log.d("MORGAN", "showToast: $backgroundColor $textColor $fontSize $fontAsset")
                            this.lastValue = Toast.makeText(context, toastMessage, toastLength)
                            // Only below API 30 does this path style the default toast view; the
                            // !! throws if that view is null, and from API 30 up the text-only
                            // toast is shown without size, colour or font changes.
                            if (Build.VERSION.SDK_INT < 30) {
                                val textV = (lastValue as Toast?)?.view!!.findViewById<View>(android.R.id.message) as TextView
                                if (fontSize != null) {
                                    textV.textSize = fontSize.toFloat()
                                }
                                if (textColor != null) {
                                    textV.setTextColor(textColor.toInt())
                                }
                                if (fontAsset != null) {
                                    val assetManager = context.assets
                                    val key = (i1.FlutterInjector.instance().flutterLoader as s5.FlutterLoader).getLookupKeyForAsset(fontAsset)
                                    textV.typeface = Typeface.createFromAsset(assetManager, key)
                                }
                            }
                        }
                        // Gravity failures are ignored, so the toast still shows at its default
                        // position.
                        try {
                            when (androidPos) {
                                Gravity.BOTTOM -> (lastValue as Toast?)?.setGravity(androidPos, xOffset, yOffset)
                                Gravity.TOP -> (lastValue as Toast?)?.setGravity(androidPos, xOffset, yOffset)
                                Gravity.CENTER -> (lastValue as Toast?)?.setGravity(androidPos, xOffset, 0)
                            }
                        } catch (ex: Exception) {
                            // ignore
                        }
                        // From an Activity, showing is handed to runOnUiThread with a task holding
                        // this instance; from any other context the stored toast is shown on the
                        // calling thread.
                        if (context is Activity) {
                            context.runOnUiThread(G.MainThreadTask(11, this))
                        } else {
                            (lastValue as Toast?)?.show()
                        }
                        // From API 30 a callback object holding this instance is registered on the
                        // toast.
                        if (Build.VERSION.SDK_INT >= 30) {
                            (lastValue as Toast?)?.addCallback(M5.ToastHiddenCallback(this))
                        }
                        // Replies true once the toast is set up, without waiting for it to be
                        // shown or hidden.
                        result.success(true)
                    }
                    "cancel" -> {
                        // Cancelling also clears the stored toast, so a second cancel finds null
                        // and only replies true.
                        val t = lastValue as Toast?
                        if (t != null) {
                            t.cancel()
                            this.lastValue = null
                        }
                        result.success(true)
                    }
                    else -> result.notImplemented()
                }
            }
            else -> {
                // In the device-info role lastValue holds the ActivityManager and cache holds the
                // PackageManager.
                if ((call.method as String) == "getDeviceInfo") {
                    val deviceData = HashMap<String, Any?>()
                    deviceData["board"] = Build.BOARD
                    deviceData["bootloader"] = Build.BOOTLOADER
                    deviceData["brand"] = Build.BRAND
                    deviceData["device"] = Build.DEVICE
                    deviceData["display"] = Build.DISPLAY
                    deviceData["fingerprint"] = Build.FINGERPRINT
                    deviceData["hardware"] = Build.HARDWARE
                    deviceData["host"] = Build.HOST
                    deviceData["id"] = Build.ID
                    deviceData["manufacturer"] = Build.MANUFACTURER
                    deviceData["model"] = Build.MODEL
                    deviceData["product"] = Build.PRODUCT
                    deviceData["supported32BitAbis"] = listOf(*Build.SUPPORTED_32_BIT_ABIS)
                    deviceData["supported64BitAbis"] = listOf(*Build.SUPPORTED_64_BIT_ABIS)
                    deviceData["supportedAbis"] = listOf(*Build.SUPPORTED_ABIS)
                    deviceData["tags"] = Build.TAGS
                    deviceData["type"] = Build.TYPE
                    val idString = Build.FINGERPRINT
                    // && binds tighter than ||, so brand and device must both start with generic
                    // for that first test, and any single later match alone marks the device as an
                    // emulator; for example BRAND generic with DEVICE x does not match on the
                    // first test.
                    val isGenericDevice = Build.BRAND.startsWith("generic")
                            && Build.DEVICE.startsWith("generic")
                            || idString.startsWith("generic")
                            || idString.startsWith("unknown")
                            || Build.HARDWARE.contains("goldfish")
                            || Build.HARDWARE.contains("ranchu")
                            || Build.MODEL.contains("google_sdk")
                            || Build.MODEL.contains("Emulator")
                            || Build.MODEL.contains("Android SDK built for x86")
                            || Build.MANUFACTURER.contains("Genymotion")
                            || Build.PRODUCT.contains("sdk")
                            || Build.PRODUCT.contains("vbox86p")
                            || Build.PRODUCT.contains("emulator")
                            || Build.PRODUCT.contains("simulator")
                    deviceData["isPhysicalDevice"] = !isGenericDevice
                    val availableFeatures = (cache as PackageManager).systemAvailableFeatures
                    // Features without a name are dropped, so the list holds only named features.
                    val named = availableFeatures.filter { it.name != null }
                    deviceData["systemFeatures"] = named.map { it.name }
                    val versionInfo = HashMap<String, Any?>()
                    // Base OS, preview SDK level and security patch are read only on API 23 and
                    // up; on older versions the map simply lacks those keys.
                    if (Build.VERSION.SDK_INT >= 23) {
                        versionInfo["baseOS"] = Build.VERSION.BASE_OS
                        versionInfo["previewSdkInt"] = Build.VERSION.PREVIEW_SDK_INT
                        versionInfo["securityPatch"] = Build.VERSION.SECURITY_PATCH
                    }
                    versionInfo["codename"] = Build.VERSION.CODENAME
                    versionInfo["incremental"] = Build.VERSION.INCREMENTAL
                    versionInfo["release"] = Build.VERSION.RELEASE
                    versionInfo["sdkInt"] = Build.VERSION.SDK_INT
                    deviceData["version"] = versionInfo
                    deviceData["isLowRamDevice"] = (lastValue as ActivityManager).isLowRamDevice
                    if (Build.VERSION.SDK_INT >= 26) {
                        var serial = "unknown"
                        // Without the needed permission getSerial throws SecurityException, and
                        // the serial stays unknown.
                        try { serial = Build.getSerial() } catch (ex: SecurityException) { /* ignore */ }
                        deviceData["serialNumber"] = serial
                    } else {
                        deviceData["serialNumber"] = Build.SERIAL
                    }
                    result.success(deviceData)
                } else {
                    result.notImplemented()
                }
            }
        }
    }
}
