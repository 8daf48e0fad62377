/*
 * Serves several unrelated roles from one class: a preference-backed string cache, a custom-tab
 * launch builder, a size-bounded key-value map that feeds a queued task, a card-info result
 * callback, and a reader of app link data. Each constructor fills the shared fields owner, target,
 * source and started with different types, and most methods cast them back to the types of one
 * constructor. A method may therefore only be called on an instance made by its matching
 * constructor, or a ClassCastException follows. Depending on the role, started serves as a loaded
 * flag, a launch option, a size choice or a success flag.
 */
package app.session

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.callback.ResultCallback
import app.check.Require
import app.checkout.CardPaymentFragment2
import app.checkout.DebugLog
import app.compat.LocaleHelper
import app.compat.OptionsHelper
import app.compat.ShareIdentityHelper
import app.integration.HostContext
import app.json.JsonKey
import app.keys.KeyTask
import app.keys.KeyValueMap
import app.launch.LaunchRequest
import app.meta.MetadataOwner
import app.payment.PaymentActivity
import app.prefs.PreferenceStore
import app.tabs.TabParams
import app.validator.PackageInfoTask
import app.work.TaskQueue
import com.google.android.gms.internal.measurement.M1_2
import com.google.android.gms.internal.measurement.SessionSetting
import com.google.gson.Gson
import com.sabpaisa.gateway.android.sdk.models.CreditCardRequest
import com.sabpaisa.gateway.android.sdk.models.DebitCreditCardInfoResponse
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject

class LinkSession : ResultCallback {
    @JvmField
    val owner: Any?

    @JvmField
    var started = false

    @JvmField
    var target: Any? = null

    @JvmField
    var source: Any? = null

    /**
     * The key must pass Require.notEmpty. It becomes the preference name read by getCachedString
     * and written by setCachedString.
     */
    constructor(store: PreferenceStore, key: String) {
        source = store
        Require.notEmpty(key)
        owner = key
    }

    /**
     * Builds the custom tab launch from the VIEW intent set up by the no-argument constructor. The
     * intent is changed in place, so repeated calls keep adding to the same object.
     */
    fun buildIntent(): LaunchRequest {
        val intent = target as Intent

        // An empty session binder is added only when none exists, which keeps any session that is
        // already set.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            val sessionBundle = Bundle()
            sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null)
            intent.putExtras(sessionBundle)
        }
        // started, which the no-argument constructor sets to true, becomes the instant apps extra.
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", started)
        // fails when the tab parameters are missing
        (owner as TabParams).javaClass
        intent.putExtras(Bundle())
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
        // On API 24 and later, the device language tags are sent as Accept-Language unless the
        // headers bundle already has that key, so a value set earlier wins.
        val i = Build.VERSION.SDK_INT
        if (i >= 24) {
            val languages = LocaleHelper.languageTags()
            if (!TextUtils.isEmpty(languages)) {
                val bundleExtra: Bundle = if (intent.hasExtra("com.android.browser.headers")) {
                    intent.getBundleExtra("com.android.browser.headers")!!
                } else {
                    Bundle()
                }

                if (!bundleExtra.containsKey("Accept-Language")) {
                    bundleExtra.putString("Accept-Language", languages)
                    intent.putExtra("com.android.browser.headers", bundleExtra)
                }
            }
        }
        // On API 34 and later, ActivityOptions are created if absent and identity sharing is
        // turned off. On older versions source may stay null, and then the returned bundle is
        // null.
        if (i >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (source as ActivityOptions? == null) {
                source = OptionsHelper.makeBasic()
            }
            ShareIdentityHelper.setEnabled(source as ActivityOptions, false)
        }

        val options = source as ActivityOptions?

        val bundle = options?.toBundle()
        return LaunchRequest(intent, 10, bundle)
    }

    /**
     * Returns false when the map rejects the pair. Otherwise it marks the map as changed and makes
     * sure exactly one task is queued.
     */
    fun tryStart(key: String?, value: String?): Boolean {
        synchronized(this) {

            // The put and the mark happen together under this instance's lock.
            if ((target as AtomicMarkableReference<KeyValueMap>).reference.put(key, value)) {
                val reference = target as AtomicMarkableReference<KeyValueMap>
                reference.set(reference.reference, true)
            } else {
                return false
            }
        }

        val task = KeyTask(1, this)
        val pending = owner as AtomicReference<KeyTask?>

        // only the caller that installs the task schedules it
        while (!pending.compareAndSet(null, task)) {
            // A non-null slot means a task is already pending, so the call returns true without
            // scheduling another. A slot that emptied in between leads to another swap attempt.
            if (pending.get() != null) {
                return true
            }
        }

        (((source as MetadataOwner).worker) as TaskQueue).submit(task)

        return true
    }

    /**
     * The three builders differ only in the boxed value and the fixed tag they pass to
     * SessionSetting: 0 for Long, 3 for String and 2 for Boolean.
     */
    fun newLongRequest(name: String?, value: Long): SessionSetting {
        val boxed: Long = value
        return SessionSetting(this, name, boxed, 0)
    }

    fun newStringRequest(name: String?, value: String?): SessionSetting {
        return SessionSetting(this, name, value, 3)
    }

    /**
     * The loading dialog is dismissed first in every case, and a throwable takes priority over the
     * message. Without a throwable, started decides the path: with a message it shows the message,
     * without one it continues the flow. When started is false, a pending request resumes, or else
     * the flow finishes.
     */
    override fun showError(message: String?, error: Throwable?) {

        val fragment = target as CardPaymentFragment2

        (fragment.hostActivity() as PaymentActivity).dismissLoadingDialog()

        if (error != null) {
            (fragment.hostActivity() as PaymentActivity).showError(fragment.hostActivity()!!, error)
        } else {
            val flagged = started

            if (message != null && flagged) {
                (fragment.hostActivity() as PaymentActivity).showMessageDialog(message)

            } else if (flagged) {
                fragment.continueFlow()
            } else if (fragment.hasPendingRequest()) {
                fragment.resumePending()
            } else {
                fragment.finishFlow()
            }
        }
    }

    fun newBooleanRequest(name: String?, value: Boolean): SessionSetting {
        val boxed: Boolean = value
        return SessionSetting(this, name, boxed, 2)
    }

    /**
     * Loads the stored value on the first call only. started records that load, so later calls
     * return the cached target, including a cached null, without reading preferences again.
     */
    fun getCachedString(): String? {

        if (!started) {
            started = true

            target = (source as PreferenceStore).preferences().getString(owner as String?, null)
        }
        return target as String?
    }

    /**
     * apply writes to disk asynchronously, while the cached target updates at once.
     */
    fun setCachedString(value: String?) {
        val editor: SharedPreferences.Editor = (source as PreferenceStore).preferences().edit()
        editor.putString(owner as String?, value)
        editor.apply()

        target = value
    }

    /**
     * Logs the whole response as JSON under the tag PAYGATE, then hands it to the fragment with
     * the details, flag and request stored by the fragment constructor.
     */
    override fun onSuccess(result: Any?) {
        val response = result as DebitCreditCardInfoResponse
        // Convert DebitCreditCardInfoResponse to a JSON string (response data)
        val responseDataString = Gson().toJson(response)

        // Log the response data details
        Log.d("PAYGATE", ": $responseDataString")
        val flagged = started
        (target as CardPaymentFragment2)
            .handleCardInfo(
                response,
                owner as PaymentDetailsModel?,
                flagged,
                source as CreditCardRequest?
            )
    }

    /**
     * Prepares buildIntent with a VIEW intent, TabParams(19) and instant apps enabled.
     */
    constructor() {
        target = Intent("android.intent.action.VIEW")
        owner = TabParams(19)
        started = true
    }

    constructor(context: Context, name: String, holder: M1_2, flag: Boolean) {
        target = context
        owner = name
        source = holder
        started = flag
    }

    constructor(uri: Uri, name: String, value: String, flag: Boolean, extraFlag: Boolean) {
        target = uri
        owner = name
        source = value
        started = flag
    }

    constructor(fragment: CardPaymentFragment2, details: PaymentDetailsModel?, flag: Boolean, request: CreditCardRequest?) {
        target = fragment
        owner = details
        started = flag
        source = request
    }

    /**
     * large chooses a map capacity of 8192 or 1024. The mark starts false because nothing has
     * changed yet.
     */
    constructor(metadata: MetadataOwner, large: Boolean) {
        source = metadata
        owner = AtomicReference<KeyTask?>(null)
        started = large

        val keys = KeyValueMap(if (large) 8192 else 1024)

        target = AtomicMarkableReference(keys, false)
    }

    /**
     * Reads the package name and collects app links into source. started becomes true only if
     * package info arrives within 2500 ms; a timeout or error is logged and leaves target null and
     * the link list empty.
     */
    constructor(context: HostContext) {
        owner = context.getPackageName()

        var result: JSONObject? = null

        started = false

        source = ArrayList<Any?>()
        try {
            val packageInfo = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA)
            val bundle = packageInfo.metaData

            if (bundle != null) {
                bundle.getString("io.branch.sdk.BranchKey")
                packageInfo.metaData.getString("io.branch.sdk.BranchKey.test")
            }
        } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        try {
            result = PackageInfoTask()
                .start(arrayOf<Context>(context)).get(2500, TimeUnit.MILLISECONDS) as JSONObject?
            started = true
        } catch (e: Exception) {
            DebugLog.debug(e.message)
        }

        // Read the URI scheme and app links from the retrieved package info
        if (result != null) {
            val jsonKey = JsonKey.RandomizedBundleToken
            // The uri_scheme object becomes target, and optJSONObject gives null when it is
            // absent.
            target = result.optJSONObject("uri_scheme")
            val linkValues = result.optJSONArray("app_links")

            if (linkValues != null) {
                // Links are appended in array order; a missing app_links array leaves the list
                // empty.
                for (i in 0 until linkValues.length()) {
                    val value = linkValues.optString(i)
                    (source as ArrayList<String?>).add(value)
                }
            }
        }
    }

}
