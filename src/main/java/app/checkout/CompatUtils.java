/*
 * Static helpers for the checkout code, grouped by job rather than by type. Some copy preinstall
 * and UTM attribution values into a referral client's metadata. Others build precondition messages
 * for index checks, escape bytes for display, encode a string request body, map a media input to a
 * MIME type, or register instance-manager message handlers. The popup-window helpers call an API
 * 23 delegate on newer devices and otherwise use reflection. They cache the looked-up field or
 * method in a static field next to a flag, so a lookup is tried once and its result, even a
 * failure, is reused.
 */
package app.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.PopupWindow;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.lifecycle.ViewModel;

import app.channel.PluginChannel;
import app.http.BytesBody;
import app.prefs.ReferralPreferences;
import app.referral.BranchTokenKeys;
import kotlin.jvm.internal.Intrinsics;
import app.tasks.RunnableTask;
import http.MediaType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract only so that it cannot be instantiated; every member is static.
 */
public abstract class CompatUtils {
    /**
     * Cached reflective handle to PopupWindow's private mOverlapAnchor field. It stays null when
     * the lookup failed and is meaningful only once overlapAnchorResolved is true.
     */
    public static Field mOverlapAnchorField;
    public static boolean overlapAnchorResolved;
    /**
     * Cached reflective handle to PopupWindow's setWindowLayoutType(int). It is null when the
     * lookup failed and is only read after windowLayoutTypeResolved is true.
     */
    public static Method setWindowLayoutTypeMethod;
    public static boolean windowLayoutTypeResolved;

    /**
     * Walks the top-level keys of the preinstall config and acts only on an "apps" object holding
     * an entry for this app's package name. Inside that entry, preinstall_campaign and
     * preinstall_partner go straight into the client's prefs metadata, and every other key is
     * passed to putMetadata as a string. A JSONException is logged and the loop moves on to the
     * next top-level key.
     */
    public static void applyPreinstallParams(JSONObject configMetadata, app.referral.ReferralClient configuration, Context context) {
        Iterator<String> keys = configMetadata.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // JSONObject.get throws JSONException rather than returning null for a missing
                // key. A config without this package therefore reaches the outer catch, is logged,
                // and is skipped.
                if (key.equals("apps") && (configMetadata.get(key) instanceof JSONObject)
                        && configMetadata.getJSONObject(key).get(app.device.AppInfo.getPackageName(context)) != null) {
                    JSONObject appConfig = configMetadata.getJSONObject(key).getJSONObject(app.device.AppInfo.getPackageName(context));
                    Iterator<String> appKeys = appConfig.keys();
                    while (appKeys.hasNext()) {
                        String appKey = appKeys.next();
                        // The campaign is copied only while no campaign is stored yet. If one is
                        // stored, this test and the partner test both fail, so the key falls
                        // through to the last branch and reaches putMetadata instead; the same
                        // holds for preinstall_partner.
                        if (appKey.equals("preinstall_campaign")
                                && TextUtils.isEmpty(ReferralPreferences.getInstance(context).getString("preinstall_campaign"))) {
                            String value = appConfig.get(appKey).toString();
                            ReferralPreferences branchTokenHolder = configuration.prefs;
                            // getClass() dereferences prefs, so a null prefs fails here with
                            // NullPointerException before the metadata write.
                            branchTokenHolder.getClass();
                            try {
                                ((JSONObject) branchTokenHolder.metadata).putOpt("preinstall_campaign", value);
                            } catch (JSONException e) {
                                String message = e.getMessage();
                                SdkLog.log(message);
                            }
                        } else if (appKey.equals("preinstall_partner")
                                && TextUtils.isEmpty(ReferralPreferences.getInstance(context).getString("preinstall_partner"))) {
                            String value = appConfig.get(appKey).toString();
                            ReferralPreferences branchTokenHolder = configuration.prefs;
                            branchTokenHolder.getClass();
                            try {
                                ((JSONObject) branchTokenHolder.metadata).putOpt("preinstall_partner", value);
                            } catch (JSONException e) {
                                String message = e.getMessage();
                                SdkLog.log(message);
                            }
                        } else {
                            // Values of any JSON type are stored in their toString() form; for
                            // example, the number 3 becomes "3".
                            String value = appConfig.get(appKey).toString();
                            configuration.putMetadata(appKey, value);
                        }
                    }
                }
            } catch (JSONException e) {
                String message = e.getMessage();
                SdkLog.log(message);
            }
        }
    }

    /**
     * Fills preinstall_campaign from utm_campaign and preinstall_partner from utm_medium in the
     * shared client's metadata. This happens only when neither preinstall value is stored in
     * ReferralPreferences yet; if either is present, nothing is written. An empty or absent UTM
     * value leaves its metadata key untouched.
     */
    public static void applyUtmParams(Context context, HashMap utmParams) {
        app.referral.ReferralClient instance = app.referral.ReferralClient.getInstance();
        ReferralPreferences sharedPref = ReferralPreferences.getInstance(context);
        if (TextUtils.isEmpty(sharedPref.getString("preinstall_partner")) && TextUtils.isEmpty(sharedPref.getString("preinstall_campaign"))) {
            BranchTokenKeys key = BranchTokenKeys.RandomizedBundleToken;
            // The map is raw, so its values are cast; a value under these keys that is not a
            // String raises ClassCastException.
            if (!TextUtils.isEmpty((CharSequence) utmParams.get("utm_campaign"))) {
                String campaignValue = (String) utmParams.get("utm_campaign");
                ReferralPreferences branchTokenHolder = instance.prefs;
                branchTokenHolder.getClass();
                try {
                    ((JSONObject) branchTokenHolder.metadata).putOpt("preinstall_campaign", campaignValue);
                } catch (JSONException e) {
                    String message = e.getMessage();
                    SdkLog.log(message);
                }
            }
            key = BranchTokenKeys.RandomizedBundleToken;
            if (!TextUtils.isEmpty((CharSequence) utmParams.get("utm_medium"))) {
                String partnerValue = (String) utmParams.get("utm_medium");
                ReferralPreferences branchTokenHolder = instance.prefs;
                branchTokenHolder.getClass();
                try {
                    ((JSONObject) branchTokenHolder.metadata).putOpt("preinstall_partner", partnerValue);
                } catch (JSONException e) {
                    String message = e.getMessage();
                    SdkLog.log(message);
                }
            }
        }
    }

    /**
     * Accepts 0 <= index < size and otherwise throws IndexOutOfBoundsException with a formatted
     * message. For example, index 5 with size 3 gives "index (5) must be less than size (3)".
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String message;
            if (index < 0) {
                message = MessageConverter.format("%s (%s) must not be negative", "index", index);
            } else if (size < 0) {
                int bufferLength = 15 + String.valueOf(size).length();
                StringBuilder sb = new StringBuilder(bufferLength);
                sb.append("negative size: ");
                sb.append(size);
                throw new IllegalArgumentException(sb.toString());
            } else {
                message = MessageConverter.format("%s (%s) must be less than size (%s)", "index", index, size);
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Accepts 0 <= start <= end <= size. The start index is blamed first, then the end index, and
     * only when both lie in range is their order reported. For example, start 4, end 2, size 5
     * gives "end index (2) must not be less than start index (4)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        String message;
        if (start < 0 || end < start || end > size) {
            if (start < 0 || start > size) {
                message = badPositionIndex(start, size, "start index");
            } else if (end < 0 || end > size) {
                message = badPositionIndex(end, size, "end index");
            } else {
                message = MessageConverter.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Checks only the upper bound: toIndex equal to size passes, and negative values are not
     * rejected here.
     */
    public static void checkToIndex(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    /**
     * Returns three strings in fixed order: the throwable's toString(), its simple class name, and
     * one line joining its cause with the full stack trace text from Log.
     */
    public static ArrayList describeThrowable(Throwable throwable) {
        ArrayList details = new ArrayList(3);
        details.add(throwable.toString());
        details.add(throwable.getClass().getSimpleName());
        details.add("Cause: " + throwable.getCause() + ", Stacktrace: " + Log.getStackTraceString(throwable));
        return details;
    }

    /**
     * Builds, but does not throw, the message for one out-of-range position; a negative size
     * throws IllegalArgumentException directly. For example, position 7 with size 5 and desc "end
     * index" gives "end index (7) must not be greater than size (5)".
     */
    public static String badPositionIndex(int index, int size, String desc) {
        String message;
        if (index < 0) {
            message = MessageConverter.format("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            int bufferLength = 15 + String.valueOf(size).length();
            StringBuilder sb = new StringBuilder(bufferLength);
            sb.append("negative size: ");
            sb.append(size);
            throw new IllegalArgumentException(sb.toString());
        } else {
            message = MessageConverter.format("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
        return message;
    }

    /**
     * Instantiates a ViewModel through its no-argument constructor. A missing constructor, an
     * abstract class or an inaccessible constructor is wrapped in a RuntimeException that names
     * the class.
     */
    public static ViewModel createViewModel(Class modelClass) {
        try {
            try {
                ViewModel viewModel = (ViewModel) modelClass
                        .getDeclaredConstructor(new Class[0])
                        .newInstance(new Object[0]);
                Intrinsics.checkNotNullExpressionValue(viewModel, "{\n            modelClass\u2026).newInstance()\n        }");
                return viewModel;
            } catch (NoSuchMethodException exception) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, exception);
            } catch (InstantiationException exception) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, exception);
            } catch (IllegalAccessException exception) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, exception);
            }
        } catch (Throwable throwable) {
            // Other failures, such as an exception thrown by the constructor, pass through unchanged
            throw rethrow(throwable);
        }
    }

    public static String escapeBytes(ByteString byteString) {
        // The builder starts at one char per byte and grows as escapes add more.
        StringBuilder builder = new StringBuilder(byteString.size());
        for (int i = 0; i < byteString.size(); i++) {
            byte current = byteString.byteAt(i);
            // Quote, apostrophe and backslash each gain a leading backslash. Bytes 7 to 13 get
            // their letter escapes, printable bytes 32 to 126 are copied as they are, and the rest
            // fall to the octal branch.
            if (current != 34) {
                if (current != 39) {
                    if (current != 92) {
                        switch (current) {
                            case 7:
                                builder.append("\\a");
                                break;
                            case 8:
                                builder.append("\\b");
                                break;
                            case 9:
                                builder.append("\\t");
                                break;
                            case 10:
                                builder.append("\\n");
                                break;
                            case 11:
                                builder.append("\\v");
                                break;
                            case 12:
                                builder.append("\\f");
                                break;
                            case 13:
                                builder.append("\\r");
                                break;
                            default:
                                if (current < 32 || current > 126) {
                                    // Non-printable bytes become a three-digit octal escape
                                    builder.append('\\');
                                    // Bytes are signed, so the first digit is masked to two bits.
                                    // Byte 0xC8 (-56) gives the digits 3, 1, 0, that is \310, and
                                    // byte 0 gives \000.
                                    builder.append((char) (((current >>> 6) & 3) + 48));
                                    builder.append((char) (((current >>> 3) & 7) + 48));
                                    builder.append((char) ((current & 7) + 48));
                                } else {
                                    builder.append((char) current);
                                }
                                break;
                        }
                    } else {
                        builder.append("\\\\");
                    }
                } else {
                    builder.append("\\'");
                }
            } else {
                builder.append("\\\"");
            }
        }
        return builder.toString();
    }

    /**
     * Never returns normally: it throws whatever ErrorFactory.create builds from the holder's
     * value.
     */
    public static void throwOnError(app.chat.ThrowingHolder errorHolder) {
        new HashMap<>();
        throw support.ErrorFactory.create(errorHolder.value);
    }

    public static String toMimeType(app.media.MediaInput visualMediaType) {
        String mimeType;
        Intrinsics.checkNotNullParameter(visualMediaType, "input");
        if (visualMediaType instanceof app.media.ImageOnly) {
            mimeType = "image/*";
        } else if (visualMediaType instanceof app.media.VideoOnly) {
            mimeType = "video/*";
        } else if (visualMediaType instanceof app.media.AnyMedia) {
            mimeType = null;
        } else {
            throw new app.exceptions.UnsupportedInputException();
        }
        return mimeType;
    }

    /**
     * Encodes the string into a byte-array body. The charset comes from the content type's charset
     * parameter when there is one. With no content type at all, the body is UTF-8 and its type
     * stays null.
     */
    public static BytesBody toRequestBody(String data, MediaType contentType) {
        Charset charset = StandardCharsets.UTF_8;
        if (contentType != null) {
            Pattern pattern = MediaType.PARAMETER;
            charset = contentType.charset(null);
            if (charset == null) {
                // No charset given: fall back to UTF-8 and say so in the content type
                charset = StandardCharsets.UTF_8;
                // For example, text/plain becomes "text/plain; charset=utf-8".
                MediaType newContentType = payment.ui.ViewCompatBase.toMediaTypeOrNull(contentType + "; charset=utf-8");
                contentType = newContentType;
            }
        }
        byte[] bytes = data.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        int length = bytes.length;
        int byteSize = bytes.length;
        MessageUtils.checkOffsetAndCount(byteSize, 0, length);
        // The body spans the whole array, with offset 0 and a count equal to its length, the same
        // range checked just above.
        return new BytesBody(bytes, contentType, length, 0);
    }

    /**
     * Sets whether the popup may overlap its anchor. API 23 and later go through the public
     * delegate. Older versions write PopupWindow's private mOverlapAnchor field by reflection, and
     * when that field cannot be found or written the call only logs and does nothing else.
     */
    public static void setOverlapAnchor(app.widget.CompatPopupWindow window, boolean overlap) {
        if (Build.VERSION.SDK_INT >= 23) {
            app.compat.PopupWindowApi23.setOverlapAnchor(window, overlap);
            return;
        }
        // The lookup runs only on the first call. The flag is set even after a failure, so a
        // missing field is not searched for again and later calls return early at the null check.
        if (!overlapAnchorResolved) {
            try {
                Field field = PopupWindow.class.getDeclaredField("mOverlapAnchor");
                mOverlapAnchorField = field;
                field.setAccessible(true);
            } catch (NoSuchFieldException exception) {
                Log.i("PopupWindowCompatApi21", "Could not fetch mOverlapAnchor field from PopupWindow", exception);
            }
            overlapAnchorResolved = true;
        }
        if (mOverlapAnchorField == null) {
            return;
        }
        try {
            mOverlapAnchorField.set(window, overlap);
        } catch (IllegalAccessException exception) {
            Log.i("PopupWindowCompatApi21", "Could not set overlap anchor field in PopupWindow", exception);
        }
    }

    /**
     * Registers handlers on two fixed-name channels of the messenger, removeStrongReference and
     * clear, each with its own handler from the shared codec. A non-null api gets an
     * InstanceManagerHandler on both, with the integer 0 or 1 telling which operation it serves. A
     * null api sets null handlers on both channels.
     */
    public static void setUpInstanceManager(messaging.BinaryMessengerConnection binaryMessenger, webview.bridge.InstanceManagerApi api) {
        Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");
        String methodName = "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference";
        app.codec.MessageCodec codec = webview.bridge.InstanceManagerCodecs.codec;
        messaging.BinaryMessengerHandler handler = (messaging.BinaryMessengerHandler) codec.create();
        PluginChannel channel = new PluginChannel(binaryMessenger, methodName, handler, null);
        if (api != null) {
            channel.setHandler(new webview.bridge.InstanceManagerHandler(api, 0));
        } else {
            channel.setHandler(null);
        }
        methodName = "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.clear";
        handler = (messaging.BinaryMessengerHandler) codec.create();
        channel = new PluginChannel(binaryMessenger, methodName, handler, null);
        if (api != null) {
            channel.setHandler(new webview.bridge.InstanceManagerHandler(api, 1));
        } else {
            channel.setHandler(null);
        }
    }

    /**
     * Same scheme as setOverlapAnchor but for the window layout type: resolve once, cache, and do
     * nothing when the method is missing. Unlike setOverlapAnchor, every lookup or invocation
     * failure is swallowed without logging.
     */
    public static void setWindowLayoutType(PopupWindow window, int layoutType) {
        if (Build.VERSION.SDK_INT >= 23) {
            app.compat.PopupWindowApi23.setWindowLayoutType(window, layoutType);
            return;
        }
        if (!windowLayoutTypeResolved) {
            try {
                Method method = PopupWindow.class.getDeclaredMethod("setWindowLayoutType", new Class[]{Integer.TYPE});
                setWindowLayoutTypeMethod = method;
                method.setAccessible(true);
            } catch (Exception ignored) {
            }
            windowLayoutTypeResolved = true;
        }
        if (setWindowLayoutTypeMethod == null) {
            return;
        }
        try {
            setWindowLayoutTypeMethod.invoke(window, new Object[]{layoutType});
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads the preinstall file path and, when one is set, starts a RunnableTask with the path,
     * client and context on a new plain thread, so the work runs off the calling thread. A null
     * client returns at once.
     */
    public static void startPreinstallLoad(app.referral.ReferralClient configuration, Context context) {
        if (configuration == null) {
            return;
        }
        String uri_path = null;
        // The preinstall file path comes from a system property
        try {
            // SystemProperties is not public API, so its static get(String) is looked up and
            // invoked by reflection. Any failure leaves uri_path null.
            Class aClass = Class.forName("android.os.SystemProperties");
            Method get = aClass.getMethod("get", new Class[]{String.class});
            Object path = null;
            String key = "io.branch.preinstall.apps.path";
            path = get.invoke(null, new Object[]{key});
            uri_path = (String) path;
        } catch (Exception ignored) {
        }
        // A null or empty path starts no thread.
        if (!TextUtils.isEmpty(uri_path)) {
            RunnableTask task = new RunnableTask(uri_path, configuration, context, 18, false);
            new Thread(task).start();
        }
    }

    /**
     * Returns PackageManager's best match for the AndroidX pick-images action, or null when no
     * activity handles it.
     */
    public static ResolveInfo resolveAndroidXPickImages(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "context");
        PackageManager pm = activity.getPackageManager();
        Intent intent = new Intent("androidx.activity.result.contract.action.PICK_IMAGES");
        return pm.resolveActivity(intent, 1114112);
    }

    /**
     * Same lookup as resolveAndroidXPickImages but for the provider pick-images action string.
     */
    public static ResolveInfo resolveGmsPickImages(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "context");
        PackageManager pm = activity.getPackageManager();
        Intent intent = new Intent("com.google.android.gms.provider.action.PICK_IMAGES");
        return pm.resolveActivity(intent, 1114112);
    }

    /**
     * Throws any Throwable, checked ones included, without declaring it. The cast to T is
     * unchecked after erasure, so no check happens at runtime. It never returns; the
     * RuntimeException return type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
