/*
 * Holds an integer type code and an untyped value, and implements many unrelated callback
 * interfaces. Most methods cast value to the kind they expect, so a method only works on a holder
 * built by the constructor that stores that kind. Latch callbacks count down a CountDownLatch, and
 * menu callbacks forward to an AppCompatDelegateImpl or an ActionMenuView. The consent methods
 * fill an EnumMap keyed by ConsentType, which toString encodes and parseState decodes back. Other
 * methods read a cached settings file, query a content provider client, resize images into the
 * cache directory, and read a branch.json asset kept as a JSONObject, with the companion caching
 * two shared holders.
 */
package app.bridge

import com.google.android.material.behavior.SwipeDismissBehavior
import com.sabpaisa.gateway.android.sdk.models.CreditCardResponse
import I5.B_2
import J2.ConsentSource
import J2.ConsentType
import J2.MeasurementCore
import J2.UploadCallback
import app.checkout.QrCodeFragment as x_2
import L4.ChatLog
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import i.AppCompatDelegateImpl
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.EnumMap
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.parcel.MenuProviderEntry
import app.chat.ChatClient
import o.MenuBuilder
import o.MenuPresenterCallback
import o6.d_2
import org.json.JSONException
import org.json.JSONObject
import y3.StreamUtils

/**
 * Only get and toString read type. Every other method casts value without checking type, so
 * calling a method on the wrong kind of holder fails at the cast.
 */
class DispatchHolder(
    @JvmField val type: Int,
    @JvmField var value: Any?
) : OnApplyWindowInsetsListener,
    UploadCallback,
    M4.ResultListener,
    M2.OnSuccessListener,
    M2.OnFailureListener,
    M2.OnCanceledListener,
    O.ContentQueryWrapper,
    AccessibilityViewCommand,
    T2.a_2,
    d_2,
    c2.b_2,
    MenuPresenterCallback,
    o.MenuBuilderCallback {

    // ── Secondary constructors ───────────────────────────────────────────────

    /** Leaves the value null; the Boolean only selects this overload. */
    constructor(type: Int, unused: Boolean) : this(type, null)

    /** Creates a CountDownLatch or an empty EnumMap depending on slot type. */
    constructor(type: Int) : this(
        type,
        if (type == 11) CountDownLatch(1) else EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
    )

    /** Copies an existing EnumMap into a fresh one backed by EnumMap. */
    constructor(map: EnumMap<ConsentType, ConsentSource>) : this(
        6,
        EnumMap<ConsentType, ConsentSource>(ConsentType::class.java).apply { putAll(map) }
    )

    /** Stores the context; the second argument is not kept. */
    constructor(context: o5.PluginContext, unused: P3.ExifDataCopier) : this(5, context)

    /** Builds the File handle for the settings file inside the holder's directory. */
    constructor(holder: D3.d_2) : this(
        3,
        File(holder.c as File, "com.crashlytics.settings.json")
    )

    /** Wraps the flag in an AtomicBoolean. */
    constructor(flag: Boolean) : this(20, AtomicBoolean(flag))

    /** Acquires an unstable ContentProviderClient from the given Context + Uri. */
    constructor(context: Context, uri: Uri) : this(
        12,
        context.contentResolver.acquireUnstableContentProviderClient(uri)
    )

    // ── Interface implementations ────────────────────────────────────────────

    override fun onCloseMenu(panel: MenuBuilder, isMenuOwnPanel: Boolean) {
        var currentPanel = panel
        // Panels are matched by the root menu, so closing a submenu finds the panel that hosts its
        // root.
        val root = currentPanel.getRootMenu()
        val isSubMenu = root !== currentPanel
        if (isSubMenu) {
            currentPanel = root
        }
        val delegate = value as AppCompatDelegateImpl
        val panels = delegate.panels
        // A null panel array counts as empty, so nothing matches and nothing is closed.
        val count = panels?.size ?: 0
        var matchedPanel: i.PanelFeatureState? = null
        // The search compares by identity rather than equals, skips null slots and stops at the
        // first panel that owns the menu.
        for (index in 0 until count) {
            val candidate = panels!![index]
            if (candidate != null && candidate.menu === currentPanel) {
                matchedPanel = candidate
                break
            }
        }
        if (matchedPanel != null) {
            // For a submenu, callOnPanelClosed is called with the root, and the panel is closed
            // with true whatever isMenuOwnPanel was.
            if (isSubMenu) {
                delegate.callOnPanelClosed(matchedPanel.featureId, matchedPanel, root)
                delegate.closePanel(matchedPanel, true)
            } else {
                delegate.closePanel(matchedPanel, isMenuOwnPanel)
            }
        }
    }

    /**
     * Accessibility dismiss action: if the behavior allows dismissing child, it moves the child a
     * full width off-screen, makes it transparent and returns true. Otherwise it reports the
     * command as not handled.
     */
    override fun perform(child: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val behavior = value as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(child)) {
            val isRtl =
                child.layoutDirection == 1
            val swipeDir = behavior.swipeDirection
            // Example: swipeDirection 0 in RTL, or 1 in LTR, moves the view by -width. Every other
            // combination, including any other direction value, moves it by +width.
            val dismissLeft = (swipeDir == 0 && isRtl) || (swipeDir == 1 && !isRtl)
            ViewCompat.offsetLeftAndRight(child, if (dismissLeft) -child.width else child.width)
            child.alpha = 0f
            return true
        }
        return false
    }

    override fun collect(
        collector: o6.e_2,
        continuation: R5.d_2
    ): Any? {
        // The collector reaches the stored o6.k_2 only through the B_2(collector, 1) wrapper, and
        // the caller's continuation is passed on unchanged.
        val wrapped = B_2(collector, 1)
        val result = (value as o6.k_2).collect(wrapped, continuation)
        // The suspension marker must pass through unchanged so the caller suspends. Any completed
        // result is reported as Unit.
        return if (result === COROUTINE_SUSPENDED) result else Unit
    }

    /**
     * Releases the client acquired by the Context and Uri constructor. A null client, returned
     * when no provider matched the Uri, is skipped.
     */
    override fun close() {
        (value as ContentProviderClient?)?.release()
    }

    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        // Only a root menu reaches the window callback's onMenuOpened, and only when the delegate
        // has an action bar and is not destroyed. Every path returns true.
        if (subMenu === subMenu.getRootMenu()) {
            val delegate = value as AppCompatDelegateImpl
            if (delegate.hasActionBar) {
                val win = delegate.window.callback
                if (win != null && !delegate.isDestroyed) {
                    win.onMenuOpened(108, subMenu)
                }
            }
        }
        return true
    }

    override fun e(
        message: String?,
        error: Throwable?
    ) {
        val fragment = value as x_2
        // Any running QR animation is cancelled before either error path runs.
        fragment.qrAnimation?.cancelAnimation()
        // A non-empty message is shown through showError. A null or empty message falls back to
        // showPaymentFailure, and only when the activity is a G4.CheckoutHost.
        if (message != null && message.isNotEmpty()) {
            val activity = fragment.host() as G4.CheckoutHost
            activity.showError(message)
        } else {
            (fragment.host() as? G4.CheckoutHost)?.let { act ->
                val ctx = fragment.host()!!
                act.showPaymentFailure(ctx, fragment.paymentDetails, null)
            }
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selectionArgs: Array<String>?
    ): Cursor? {
        val client = value as ContentProviderClient? ?: return null
        return try {
            // The selection is fixed to "query = ?", so selectionArgs supplies its placeholder. No
            // sort order or cancellation signal is passed.
            client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            // A RemoteException from the provider process is logged and turned into a null cursor,
            // the same result as a null client.
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    override fun onMenuItemSelected(
        menu: MenuBuilder,
        item: MenuItem
    ): Boolean {
        // With no click listener set the item is not handled. Otherwise the toolbar's menu
        // providers are tried in order, and any() returns true at the first handler that reports
        // success.
        val listener = (value as ActionMenuView).menuItemClickListener
        return if (listener == null) false
        else (((listener as ActionMenuView.OnMenuItemClickListener).toolbar as Toolbar)
            .menuHost
            .menuProviders as CopyOnWriteArrayList<*>)
            .any { (it as MenuProviderEntry).handler.onMenuItemSelected() }
    }

    /** Returns the stored value for type 19, otherwise the package name of the wrapped holder's Context. */
    override fun get(): Any? {
        return when (type) {
            19 -> value
            else -> {
                val ctx =
                    (value as DispatchHolder).value as Context
                // A null package name is raised as NullPointerException with the provider-method
                // message rather than returned.
                ctx.packageName
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }
    }

    /**
     * Cancellation, failure and success all count down the same latch. A thread waiting on a type
     * 11 holder, whose latch starts at count 1, is released by whichever outcome arrives first.
     */
    override fun onCanceled() {
        (value as CountDownLatch).countDown()
    }

    override fun i(
        name: String,
        status: Int,
        error: IOException?,
        body: ByteArray?,
        headers: Map<*, *>?
    ) {
        (value as MeasurementCore).w(name, status, error, body, headers)
    }

    override fun onFailure(exception: Exception) {
        (value as CountDownLatch).countDown()
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        (value as ActionMenuView).javaClass
    }

    /**
     * Outcomes that arrive after the first find the count already at zero, where countDown has no
     * effect.
     */
    override fun onSuccess(result: Any?) {
        (value as CountDownLatch).countDown()
    }

    /**
     * Reads the optional "useTestInstance" Boolean from the branch JSON config.
     * Returns null if the key is absent and false if it cannot be read.
     */
    fun getUseTestInstance(): Boolean? {
        // Index 4 is the "useTestInstance" key in hasConfigKey. A missing asset or unparsable
        // config also gives null, because hasConfigKey returns false when value is null.
        if (!hasConfigKey(4)) return null
        return try {
            (value as JSONObject).getBoolean("useTestInstance")
        } catch (e: JSONException) {
            // A present value that is not a Boolean, for example "yes", makes getBoolean throw,
            // and the method returns false.
            Log.e("BranchJsonConfig", "Error parsing branch.json: " + e.message)
            java.lang.Boolean.FALSE
        }
    }

    override fun q(result: Any?) {
        val response = result as CreditCardResponse
        val targetUrl = response.bankUrl
        // A null or empty bankUrl leaves the WebView untouched and posts no delayed task.
        if (targetUrl == null || targetUrl.isEmpty()) return
        val url = response.bankUrl
        val fragment = value as x_2
        // Every WebView access is null-safe. A fragment without a WebView skips setup and loading,
        // but the delayed task below is still posted.
        fragment.webView?.settings?.apply {
            javaScriptEnabled = true
            builtInZoomControls = true
            loadsImagesAutomatically = true
            setSupportZoom(true)
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            cacheMode = 2
            setSupportMultipleWindows(true)
            javaScriptCanOpenWindowsAutomatically = true
        }
        fragment.webView?.webViewClient = J5.h_2(1, fragment)
        fragment.webView?.loadUrl(url)
        // Runs G.MainThreadTask(9, fragment) on the main thread 10 seconds after loadUrl, whether or not the
        // page has finished loading.
        Handler(Looper.getMainLooper()).postDelayed(G.MainThreadTask(9, fragment), 10_000L)
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val layout = value as CoordinatorLayout
        // Work happens only when the insets changed. Objects.equals also handles a null lastInsets
        // on the first call.
        if (!Objects.equals(layout.lastInsets, insets)) {
            layout.lastInsets = insets
            val disp = insets.systemWindowInsetTop
            layout.drawStatusBarBackground = disp > 0
            // Drawing is skipped only when there is neither a status bar background nor a
            // background drawable. For example, a top inset of 0 with no background gives
            // setWillNotDraw(true).
            layout.setWillNotDraw(!layout.drawStatusBarBackground && layout.background == null)
            if (!insets.isConsumed) {
                for (index in 0 until layout.childCount) {
                    val child = layout.getChildAt(index)
                    val lp = child.layoutParams as CoordinatorLayout.LayoutParams
                    if (child.fitsSystemWindows && lp.behavior != null && insets.isConsumed) break
                }
            }
            // Layout is requested on every change, and the same insets object is returned without
            // being consumed.
            layout.requestLayout()
        }
        return insets
    }

    /**
     * Checks whether the branch JSON config map contains the key for the given field index.
     */
    fun hasConfigKey(fieldIndex: Int): Boolean {
        // A holder whose asset was missing or failed to load has a null value, so every key
        // reports absent.
        val json = value as JSONObject? ?: return false
        // Indices 1 to 9 map to fixed key names. Any other index throws NullPointerException.
        val key = when (fieldIndex) {
            1 -> "branchKey"
            2 -> "testKey"
            3 -> "liveKey"
            4 -> "useTestInstance"
            5 -> "enableLogging"
            6 -> "deferInitForPluginRuntime"
            7 -> "apiUrl"
            8 -> "fbAppId"
            9 -> "cppLevel"
            else -> throw NullPointerException()
        }
        return json.has(key)
    }

    fun sendSessionEvent(event: Z3.SessionEvent) {
        // The provider is asked for the factory on every call, so no transport is kept between
        // events.
        val factory = value as Q3.Provider
        val transport = factory.get() as X1.Transport
        val encoding = X1.Encoding("json")
        val transformer = D5.Transformer(16, this)
        (transport as a2.TransportFactory)
            .getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .schedule(
                X1.Event(event, X1.Priority.DEFAULT),
                Z3.TransportScheduleCallback(6)
            )
    }

    override fun toString(): String {
        return when (type) {
            6 -> {
                // The encoding is a "1" prefix, then one character per ConsentType constant in
                // declaration order, with missing entries written as UNSET. With N constants the
                // result has N+1 characters, which is the layout parseState reads back.
                val sb = StringBuilder("1")
                for (state in ConsentType.values()) {
                    // Example: with three ConsentType constants and only the first one set, the
                    // output is "1", then that source's character, then UNSET's character twice.
                    val source = (value as EnumMap<ConsentType, ConsentSource>)[state] ?: ConsentSource.UNSET
                    sb.append(source.o)
                }
                sb.toString()
            }
            // Type 29 wraps the stored string in angle brackets, so "abc" becomes "<abc>". Other
            // types fall back to Object.toString.
            29 -> "<${value as String}>"
            else -> super.toString()
        }
    }

    /**
     * Returns the parsed settings, or null when the file is missing, unreadable or not valid JSON.
     * Every failure is logged rather than thrown.
     */
    fun readCachedSettings(): JSONObject? {
        var obj: JSONObject? = null
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var stream: FileInputStream? = null
        try {
            val file = value as File
            if (file.exists()) {
                stream = FileInputStream(file)
                val json = StreamUtils.readText(stream)
                obj = JSONObject(json)
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v(
                    "FirebaseCrashlytics",
                    "Settings file does not exist.",
                    null
                )
            }
        } catch (e: Exception) {
            Log.e(
                "FirebaseCrashlytics",
                "Failed to fetch cached settings",
                e
            )
        } finally {
            // The finally block runs on every path and passes the stream to closeOrLog, including
            // the case where the stream is still null because the file did not exist.
            StreamUtils.closeOrLog(
                stream,
                "Error while closing settings cache file."
            )
        }
        return obj
    }

    /**
     * Returns imagePath unchanged when the bounds cannot be read, when there is no limit and
     * quality is at least 100, or when the sampled decode fails. Otherwise it writes a resized
     * copy to the cache directory and returns that copy's path.
     */
    fun resizeImage(
        imagePath: String,
        maxWidth: Double?,
        maxHeight: Double?,
        imageQuality: Int
    ): String {
        val option = BitmapFactory.Options()
        // This first pass reads only the dimensions and allocates no pixels. outWidth and
        // outHeight stay -1 when the file cannot be decoded, which is checked below.
        option.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, option)

        val originalWidth = option.outWidth.toFloat()
        val originalHeight = option.outHeight.toFloat()
        Q.Preconditions.checkArgumentFinite(originalWidth, "width")
        Q.Preconditions.checkArgumentFinite(originalHeight, "height")

        if (originalWidth == -1.0f || originalHeight == -1.0f) return imagePath
        if (maxWidth == null && maxHeight == null && imageQuality >= 100) return imagePath

        val parts = imagePath.split("/").dropLastWhile { it.isEmpty() }
        val name = parts[parts.size - 1]

        val aspectRatio = originalWidth.toDouble() / originalHeight.toDouble()
        // Each limit is rounded and can only shrink a side, never enlarge it.
        var width = if (maxWidth != null) Math.min(originalWidth.toDouble(), Math.round(maxWidth).toDouble())
        else originalWidth.toDouble()
        var height = if (maxHeight != null) Math.min(originalHeight.toDouble(), Math.round(maxHeight).toDouble())
        else originalHeight.toDouble()

        // Example: a 4000x3000 image with maxWidth 1000 and no maxHeight gives width 1000, height
        // 3000 and ratio 1.333. ratioHeight is 750, which is not above 3000, so height becomes
        // 750.
        val isConstrained = (maxWidth != null && maxWidth < originalWidth.toDouble()) ||
            (maxHeight != null && maxHeight < originalHeight.toDouble())
        if (isConstrained) {
            val ratioHeight = width / aspectRatio
            val ratioWidth = height * aspectRatio
            // When the height derived from the width would exceed the height limit, the width is
            // derived from the height instead, so the result fits inside both limits.
            if (ratioHeight > height) {
                width = Math.round(ratioWidth).toDouble()
            } else {
                height = Math.round(ratioHeight).toDouble()
            }
        }

        val targetWidth = width.toFloat()
        val targetHeight = height.toFloat()
        Q.Preconditions.checkArgumentFinite(targetWidth, "width")
        Q.Preconditions.checkArgumentFinite(targetHeight, "height")

        val sampleOptions = BitmapFactory.Options()
        // Compute the sample size from the decoded bounds
        var sampleSize = 1
        val h = option.outHeight
        val w = option.outWidth
        val reqH = targetHeight.toInt()
        val reqW = targetWidth.toInt()
        if (h > reqH || w > reqW) {
            val halfH = h / 2
            val halfW = w / 2
            // Example: 4000x3000 to 1000x750 gives halves of 2000x1500. The size goes from 1 to 2
            // to 4, and the loop stops at 4 because 1500/4 is below 750. The image is decoded at
            // about 1000x750 before exact scaling.
            while (halfH / sampleSize >= reqH && halfW / sampleSize >= reqW) {
                sampleSize *= 2
            }
        }
        sampleOptions.inSampleSize = sampleSize
        val decoded = BitmapFactory.decodeFile(imagePath, sampleOptions) ?: return imagePath

        val resizedFile = try {
            saveScaledBitmap(decoded, targetWidth.toDouble(), targetHeight.toDouble(), imageQuality, name)
        } catch (e: IOException) {
            // An IOException while saving is rethrown unchecked instead of falling back to the
            // original path.
            throw RuntimeException(e)
        }
        val resizedPath = resizedFile.path

        try {
            // Exif copy failures are only logged. The resized file is returned even without the
            // metadata.
            P3.ExifDataCopier.copyExif(ExifInterface(imagePath), ExifInterface(resizedPath))
        } catch (e: Exception) {
            Log.e("ImageResizer", "Error preserving Exif data on selected image: $e")
        }
        return resizedFile.path
    }

    @Throws(IOException::class)
    fun saveScaledBitmap(
        image: Bitmap,
        width: Double,
        height: Double,
        imageQuality: Int,
        fileName: String
    ): File {
        // The bitmap is scaled to the truncated integer size without filtering, compressed into
        // memory, and then written in one pass.
        val scaledBitmap = Bitmap.createScaledBitmap(image, width.toInt(), height.toInt(), false)
        val destinationPath = "/scaled_" + fileName
        val stream = ByteArrayOutputStream()

        // Bitmaps with alpha stay PNG, for which compress ignores the quality value. All others
        // become JPEG at imageQuality.
        val format = if (scaledBitmap.hasAlpha()) {
            Log.d(
                "ImageResizer",
                "image_picker: compressing is not supported for type PNG. Returning the image with original quality"
            )
            Bitmap.CompressFormat.PNG
        } else {
            Bitmap.CompressFormat.JPEG
        }

        scaledBitmap.compress(format, imageQuality, stream)
        val context = value as o5.PluginContext
        val dir = context.cacheDir
        // The name is "scaled_" plus the original file name. A FileOutputStream overwrites any
        // earlier file of that name in the cache directory.
        val newFile = File(dir, destinationPath)
        if (!newFile.parentFile.exists()) {
            newFile.parentFile.mkdirs()
        }
        FileOutputStream(newFile).use { fos -> fos.write(stream.toByteArray()) }
        return newFile
    }

    fun putState(key: ConsentType, state: ConsentSource) {
        (value as EnumMap<ConsentType, ConsentSource>)[key] = state
    }

    /** Maps a numeric source code to its state and stores it for the key. */
    fun putStateForSource(key: ConsentType, sourceCode: Int) {
        // Example: -20 and 0 both map to API. A code with no case, such as 10, stores UNSET
        // instead of failing.
        val state = when (sourceCode) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (value as EnumMap<ConsentType, ConsentSource>)[key] = state
    }

    // ── Companion object ─────────────────────────────────────────────────────

    public companion object {

        /**
         * Shared holder of type 0 with a null value, created on the first instance() call.
         */
        @JvmField
        var defaultInstance: DispatchHolder? = null

        /**
         * Holder set once by loadBranchConfig and reused afterwards, even when loading failed.
         */
        @JvmField
        var cachedBranchConfig: DispatchHolder? = null

        /**
         * Synchronized, so concurrent first calls create a single holder.
         */
        @JvmStatic
        @Synchronized
        fun instance(): DispatchHolder {
            if (defaultInstance == null) {
                defaultInstance = DispatchHolder(0, false)
            }
            return defaultInstance!!
        }

        @JvmStatic
        fun loadBranchConfig(context: Context): DispatchHolder {
            // A missing asset caches a holder with a null value. Read or parse errors are logged
            // and also leave a null-valued holder cached, so later key checks report every key
            // absent.
            if (cachedBranchConfig == null) {
                val holder = DispatchHolder(23, false)
                holder.value = null
                try {
                    var reader: BufferedReader
                    try {
                        reader = BufferedReader(InputStreamReader(context.assets.open("branch.json")))
                    } catch (e: FileNotFoundException) {
                        cachedBranchConfig = holder
                        return holder
                    }
                    val sb = StringBuilder()
                    var line: String?
                    reader.use {
                        // Lines are joined without separators. For JSON this is harmless, because
                        // line breaks between tokens are only whitespace.
                        while (reader.readLine().also { line = it } != null) {
                            sb.append(line)
                        }
                    }
                    holder.value = JSONObject(sb.toString())
                } catch (e: IOException) {
                    Log.e("BranchJsonConfig", "Error loading branch.json: " + e.message)
                } catch (e: JSONException) {
                    Log.e("BranchJsonConfig", "Error parsing branch.json: " + e.message)
                }
                cachedBranchConfig = holder
            }
            return cachedBranchConfig!!
        }

        @JvmStatic
        @Throws(r4.ChatError::class)
        fun sendAuthorizedRequest(endpoint: String, body: String): Pair<*, *> {
            val headers = HashMap<String, String>()
            // The access token is fetched from the chat client's config on every call, and the
            // pair from L4.ChatHttp.post is returned unchanged.
            val token = ChatClient.getInstance().config.getAccessToken()
            headers["Authorization"] = "Bearer $token"
            try {
                return L4.ChatHttp.post(endpoint, headers, body)
            } catch (e: IOException) {
                // An IOException is logged and rethrown as r4.ChatError with code 1.
                var message = " send request : " + endpoint + " failed!"
                if (e.toString() != null) {
                    message = e.toString()
                }
                ChatLog.d("HttpClientManager", message)
                throw r4.ChatError(1, message)
            }
        }

        @JvmStatic
        fun parseState(value: String): DispatchHolder {
            val map = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            // This reverses the type 6 toString: after the leading '1' it reads one character per
            // ConsentType constant, in declaration order.
            val expectedLength = ConsentType.values().size
            // Input that does not start with '1' yields an empty map rather than an error. A
            // character matching no ConsentSource constant becomes UNSET for that setting.
            if (value.length > expectedLength && value[0] == '1') {
                var index = 1
                for (setting in ConsentType.values()) {
                    val stateChar = value[index]
                    var resolved: ConsentSource = ConsentSource.UNSET
                    // Linear search over the ConsentSource constants by their code character. The
                    // first match wins.
                    for (candidate in ConsentSource.values()) {
                        if (candidate.o == stateChar) {
                            resolved = candidate
                            break
                        }
                    }
                    map[setting] = resolved
                    index++
                }
                return DispatchHolder(map)
            }
            // The empty map comes from the Int constructor, since type 6 is not 11.
            return DispatchHolder(6)
        }
    }
}
