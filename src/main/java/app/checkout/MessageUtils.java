/*
 * Collects unrelated static helpers: two builders for components whose factories produce profile
 * requests, byte-range and buffer-growth arithmetic, quiet cursor closing, reflective reading of
 * display listeners, and a converter from a JSON message description to a sent chat message.
 * sendMessage reads the body's type, builds a type-specific message body from required and
 * optional JSON fields, then sets addressing and read-ack fields before handing the item to the
 * shared sender. executeWithCallbacks starts a suspendable block and routes a start-up failure to
 * its completion callback before rethrowing. Subclasses supply string coding, error hooks and
 * value comparisons through the abstract methods.
 */
package app.checkout;

import android.content.Context;
import android.database.Cursor;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

import com.google.android.gms.internal.measurement.M1_2;
import com.hyphenate.chat.adapter.message.EMACmdMessageBody;
import com.hyphenate.chat.adapter.message.EMACombineMessageBody;
import com.hyphenate.chat.adapter.message.EMACustomMessageBody;
import com.hyphenate.chat.adapter.message.EMAFileMessageBody;
import com.hyphenate.chat.adapter.message.EMAImageMessageBody;
import com.hyphenate.chat.adapter.message.EMALocationMessageBody;
import com.hyphenate.chat.adapter.message.EMAVideoMessageBody;
import com.hyphenate.chat.adapter.message.EMAVoiceMessageBody;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.api.ApiError;
import app.chat.ChatMessageItem;
import app.chat.ImageMessage;
import app.chat.NormalFileMessage;
import app.chat.VideoMessage;
import app.chat.VoiceMessage;
import app.components.Component;
import app.components.ComponentBuilder;
import app.components.Dependency;
import app.continuations.Continuations;
import app.chat.mode.ModeUtils;
import app.chat.parcel.NetworkUtils;
import app.coroutine.ResultCallback;
import app.dispatch.ProviderLambda;
import app.extractors.ContextExtractor;
import app.functions.ExecutionUnit;
import app.gateway.helper.ProfileRequest;
import app.gateway.helper.ProfileTask;
import kotlin.jvm.internal.Intrinsics;
import app.messaging.MessagingHolder;
import kotlin.Unit;
import app.resume.CoroutineResumer;
import app.values.Descriptor;
import app.values.MapEntryType;
import app.values.ValueType;
import payment.ui.ViewCompatBase;
import support.ErrorFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageUtils {
    /**
     * The request is built once from label and value and captured by a ProviderLambda of variant
     * 24, which becomes the factory of a type-1 component for ProfileRequest.
     */
    public static Component createComponent(String label, String value) {
        final ProfileRequest profileRequest = new ProfileRequest(label, value);
        ComponentBuilder builder = Component.builder(ProfileRequest.class);
        builder.type = 1;
        builder.factory = new ProviderLambda(24, profileRequest);
        return builder.build();
    }

    /**
     * Compares count bytes of a starting at offset with b starting at otherOffset and returns
     * false at the first mismatch. For example, offset 2, otherOffset 0 and count 3 compare a[2],
     * a[3], a[4] with b[0], b[1], b[2]. A count of 0 or less returns true at once. Callers must
     * keep both ranges inside their arrays, or the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    public static boolean regionMatches(int offset, int otherOffset, int count, byte[] a, byte[] b) {
        Intrinsics.checkNotNull(a, "a");
        Intrinsics.checkNotNull(b, "b");
        for (int index = 0; index < count; index++) {
            if (a[index + offset] != b[index + otherOffset]) {
                return false;
            }
        }
        return true;
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount is negative exactly when either has its sign bit set, so one
        // test rejects both negatives. Comparing size - offset with byteCount cannot overflow,
        // because offset is already known to lie between 0 and size. Example: size 10, offset 8
        // and byteCount 3 give 10 - 8 = 2, which is less than 3, so it throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public static void closeQuietly(Cursor cursor) {
        // A null cursor is ignored. Runtime exceptions from close are rethrown, and only checked
        // exceptions are swallowed.
        if (cursor != null) {
            try {
                cursor.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
        }
    }

    // Grows by half plus one; falls back to the next power of two and caps at Integer.MAX_VALUE on overflow.
    public static int newCapacity(int oldCapacity, int minCapacity) {
        // A negative minCapacity is rejected by the AssertionError at the end instead of being
        // grown toward.
        if (minCapacity >= 0) {
            // Normal growth: an old capacity of 10 gives 10 + 5 + 1 = 16.
            int capacity = oldCapacity + (oldCapacity >> 1) + 1;
            if (capacity < minCapacity) {
                // When growth falls short, minCapacity is rounded up to a power of two. For
                // example, 20 gives highestOneBit(19) = 16, shifted to 32, and an exact power such
                // as 32 gives highestOneBit(31) = 16, shifted to 32. If the growth sum has itself
                // overflowed to a negative value, it is below any non-negative minCapacity, so
                // this branch runs.
                capacity = Integer.highestOneBit(minCapacity - 1) << 1;
            }
            // For minCapacity above 2^30 + 1, highestOneBit gives 2^30 and the shift yields
            // Integer.MIN_VALUE, which is clamped here to Integer.MAX_VALUE.
            return capacity < 0 ? Integer.MAX_VALUE : capacity;
        }
        throw new AssertionError("cannot store more than MAX_VALUE elements");
    }

    /**
     * Same shape as createComponent, but the component declares a required Context dependency, and
     * its factory is a ProfileTask built from name, variant 0 and the extractor.
     */
    public static Component createContextComponent(String name, ContextExtractor extractor) {
        ComponentBuilder builder = Component.builder(ProfileRequest.class);
        builder.type = 1;
        builder.add(Dependency.required(Context.class));
        builder.factory = new ProfileTask(name, 0, extractor);
        return builder.build();
    }

    /**
     * Requires message to hold a body object with a string type, a direction string and a boolean
     * hasReadAck, while to and from are optional. Failing JSON lookups throw JSONException, and
     * sneakyThrow passes it to the caller unwrapped even though the method declares no exception.
     */
    public static void sendMessage(JSONObject message) {
        try {
            JSONObject body = message.getJSONObject("body");
            String type = body.getString("type");
            // The message built from the body; it takes to, from and hasReadAck below.
            ChatMessageItem item = null;
            // Only direction "send" builds a message body from the JSON fields; any other
            // direction goes to the type mapping in the else branch.
            if (message.getString("direction").equals("send")) {
                type.getClass();
                // Holds an empty string unless a thumbnail path turns into a file Uri, so an
                // unresolved thumbnail is stored as an empty local path.
                String resolvedPath = "";
                switch (type) {
                    case "custom": {
                        String event = body.getString("event");
                        EMACustomMessageBody customBody = new EMACustomMessageBody();
                        customBody.nativeInit(event);
                        // A params key that is missing or holds JSON null leaves the custom body
                        // without params, and each present value is read with getString under its
                        // own key.
                        if (body.has("params") && !body.get("params").equals(JSONObject.NULL)) {
                            JSONObject params = body.getJSONObject("params");
                            HashMap<String, String> paramMap = new HashMap<>();
                            Iterator<String> keys = params.keys();
                            while (keys.hasNext()) {
                                String key = keys.next().toString();
                                paramMap.put(key, params.getString(key));
                            }
                            customBody.nativeSetParams(paramMap);
                        }
                        item = new ChatMessageItem(customBody);
                        break;
                    }
                    case "cmd": {
                        // Both action and deliverOnlineOnly are required, so a missing
                        // deliverOnlineOnly throws instead of taking a default.
                        String action = body.getString("action");
                        boolean deliverOnlineOnly = body.getBoolean("deliverOnlineOnly");
                        EMACmdMessageBody cmdBody = new EMACmdMessageBody();
                        cmdBody.nativeInit(action);
                        cmdBody.nativeDeliverOnlineOnly(deliverOnlineOnly);
                        item = new ChatMessageItem(cmdBody);
                        break;
                    }
                    case "img": {
                        String localPath = body.getString("localPath");
                        Uri uri = Uri.fromFile(new File(localPath));
                        // The image message is built from the file Uri of localPath. Each later
                        // setter runs only when its key is present, so absent keys keep whatever
                        // the constructor set.
                        ImageMessage imageMessage = new ImageMessage(uri, 1);
                        if (body.has("displayName")) {
                            ((EMAFileMessageBody) imageMessage.body).nativesetDisplayName(body.getString("displayName"));
                        }
                        if (body.has("remotePath")) {
                            ((EMAFileMessageBody) imageMessage.body).nativesetRemotePath(body.getString("remotePath"));
                        }
                        if (body.has("secret")) {
                            ((EMAFileMessageBody) imageMessage.body).nativesetSecretKey(body.getString("secret"));
                        }
                        if (body.has("thumbnailLocalPath")) {
                            String thumbnailPath = body.getString("thumbnailLocalPath");
                            EMAImageMessageBody imageBody = (EMAImageMessageBody) imageMessage.body;
                            M1_2 helper = MessagingHolder.helper;
                            helper.getClass();
                            // An empty thumbnailLocalPath stores an empty path and a length of 0.
                            // Otherwise the parsed path goes through helper.toFileUri, and the
                            // length is read from the parsed Uri.
                            if (!TextUtils.isEmpty(thumbnailPath)) {
                                Uri thumbnailUri = helper.toFileUri(Uri.parse(thumbnailPath));
                                if (thumbnailUri != null) {
                                    resolvedPath = thumbnailUri.toString();
                                }
                            }
                            imageBody.nativesetThumbnailLocalPath(resolvedPath);
                            ((EMAImageMessageBody) imageMessage.body).nativesetThumbnailFileLength(
                                    TextUtils.isEmpty(thumbnailPath) ? 0L : helper.fileLength(Uri.parse(thumbnailPath)));
                        }
                        if (body.has("thumbnailRemotePath")) {
                            ((EMAImageMessageBody) imageMessage.body).nativesetThumbnailRemotePath(body.getString("thumbnailRemotePath"));
                        }
                        if (body.has("thumbnailSecret")) {
                            ((EMAImageMessageBody) imageMessage.body).nativesetThumbnailSecretKey(body.getString("thumbnailSecret"));
                        }
                        if (body.has("fileSize")) {
                            // fileSize is read with getInt in this branch and the file branch, and
                            // with getLong in the voice branch.
                            imageMessage.setFileLength(body.getInt("fileSize"));
                        }
                        // Width and height are applied only together, so one without the other is
                        // ignored.
                        if (body.has("width") && body.has("height")) {
                            int width = body.getInt("width");
                            int height = body.getInt("height");
                            ((EMAImageMessageBody) imageMessage.body).nativesetThumbnailSize(width, height);
                        }
                        if (body.has("sendOriginalImage")) {
                            ((EMAImageMessageBody) imageMessage.body).nativesetSendOriginalImage(body.getBoolean("sendOriginalImage"));
                        }
                        if (body.has("fileStatus")) {
                            imageMessage.updateDownloadStatus(body.getInt("fileStatus"));
                        }
                        item = imageMessage;
                        break;
                    }
                    case "loc": {
                        // Latitude and longitude are required doubles. A missing address or
                        // buildingName is passed on as null.
                        double latitude = body.getDouble("latitude");
                        double longitude = body.getDouble("longitude");
                        String address;
                        if (body.has("address")) {
                            address = body.getString("address");
                        } else {
                            address = null;
                        }
                        String buildingName;
                        if (body.has("buildingName")) {
                            buildingName = body.getString("buildingName");
                        } else {
                            buildingName = null;
                        }
                        EMALocationMessageBody locationBody = new EMALocationMessageBody();
                        locationBody.nativeInit(latitude, longitude, address, buildingName);
                        item = new ChatMessageItem(locationBody);
                        break;
                    }
                    case "txt":
                        // Text bodies are built by ResultFactory.createTextMessage from the whole
                        // body object.
                        item = ResultFactory.createTextMessage(body);
                        break;
                    case "file": {
                        String localPath = body.getString("localPath");
                        Uri uri = Uri.fromFile(new File(localPath));
                        NormalFileMessage fileMessage = new NormalFileMessage(uri, 5);
                        EMAFileMessageBody fileBody = (EMAFileMessageBody) fileMessage.body;
                        M1_2 helper = MessagingHolder.helper;
                        // The display name is first derived from the file Uri by FileNameResolver
                        // and is replaced just below if displayName is present.
                        fileBody.nativesetDisplayName(FileNameResolver.getFileName((Context) helper.p, uri));
                        if (body.has("displayName")) {
                            ((EMAFileMessageBody) fileMessage.body).nativesetDisplayName(body.getString("displayName"));
                        }
                        if (body.has("remotePath")) {
                            ((EMAFileMessageBody) fileMessage.body).nativesetRemotePath(body.getString("remotePath"));
                        }
                        if (body.has("secret")) {
                            ((EMAFileMessageBody) fileMessage.body).nativesetSecretKey(body.getString("secret"));
                        }
                        // Unlike the image branch, fileStatus is required here and throws when
                        // absent.
                        fileMessage.updateDownloadStatus(body.getInt("fileStatus"));
                        if (body.has("fileSize")) {
                            fileMessage.setFileLength(body.getInt("fileSize"));
                        }
                        item = fileMessage;
                        break;
                    }
                    case "video": {
                        String localPath = body.getString("localPath");
                        // Both localPath and duration are required. An empty localPath leaves
                        // videoUri null; otherwise the helper converts the parsed path to a file
                        // Uri.
                        int duration = body.getInt("duration");
                        M1_2 helper = MessagingHolder.helper;
                        helper.getClass();
                        Uri videoUri;
                        if (TextUtils.isEmpty(localPath)) {
                            videoUri = null;
                        } else {
                            videoUri = helper.toFileUri(Uri.parse(localPath));
                        }
                        Uri thumbnailUri;
                        if (TextUtils.isEmpty(null)) {
                            thumbnailUri = null;
                        } else {
                            thumbnailUri = helper.toFileUri(Uri.parse(null));
                        }
                        VideoMessage videoMessage = new VideoMessage(videoUri, 2);
                        EMAVideoMessageBody videoBody = (EMAVideoMessageBody) videoMessage.body;
                        Uri resolvedThumbnail = helper.toFileUri(thumbnailUri);
                        videoBody.nativesetThumbnailLocalPath(resolvedThumbnail == null ? "" : resolvedThumbnail.toString());
                        ((EMAVideoMessageBody) videoMessage.body).nativesetDuration(duration);
                        ((EMAFileMessageBody) videoMessage.body).nativesetDisplayName(FileNameResolver.getFileName((Context) helper.p, videoUri));
                        ((EMAVideoMessageBody) videoMessage.body).nativesetFileLength(0L);
                        ((EMAVideoMessageBody) videoMessage.body).nativesetThumbnailFileLength(helper.fileLength(thumbnailUri));
                        PluginUtils.debugLog("videomsg", "create video, message body for:" + String.valueOf(videoUri) + " filename = " + FileNameResolver.getFileName((Context) helper.p, videoUri));
                        PluginUtils.debugLog("EMClient", "EMVideoMessageBody thumbPath = " + thumbnailUri);
                        PluginUtils.debugLog("EMClient", "EMVideoMessageBody thumbPath = null");
                        // Each optional key from here on overrides the defaults set above, such as
                        // the derived display name and the zero file length.
                        if (body.has("thumbnailRemotePath")) {
                            ((EMAVideoMessageBody) videoMessage.body).nativesetThumbnailRemotePath(body.getString("thumbnailRemotePath"));
                        }
                        if (body.has("thumbnailLocalPath")) {
                            String thumbnailPath = body.getString("thumbnailLocalPath");
                            EMAVideoMessageBody thumbnailBody = (EMAVideoMessageBody) videoMessage.body;
                            // This uses the same rule as the image thumbnail: an empty path stores
                            // "" with length 0, and any other path is resolved through
                            // helper.toFileUri.
                            if (!TextUtils.isEmpty(thumbnailPath)) {
                                Uri parsedThumbnail = helper.toFileUri(Uri.parse(thumbnailPath));
                                if (parsedThumbnail != null) {
                                    resolvedPath = parsedThumbnail.toString();
                                }
                            }
                            thumbnailBody.nativesetThumbnailLocalPath(resolvedPath);
                            ((EMAVideoMessageBody) videoMessage.body).nativesetThumbnailFileLength(
                                    TextUtils.isEmpty(thumbnailPath) ? 0L : helper.fileLength(Uri.parse(thumbnailPath)));
                        }
                        if (body.has("thumbnailSecret")) {
                            ((EMAVideoMessageBody) videoMessage.body).nativesetThumbnailSecretKey(body.getString("thumbnailSecret"));
                        }
                        if (body.has("displayName")) {
                            ((EMAFileMessageBody) videoMessage.body).nativesetDisplayName(body.getString("displayName"));
                        }
                        if (body.has("remotePath")) {
                            ((EMAFileMessageBody) videoMessage.body).nativesetRemotePath(body.getString("remotePath"));
                        }
                        if (body.has("secret")) {
                            ((EMAFileMessageBody) videoMessage.body).nativesetSecretKey(body.getString("secret"));
                        }
                        if (body.has("fileSize")) {
                            ((EMAVideoMessageBody) videoMessage.body).nativesetFileLength((long) body.getInt("fileSize"));
                        }
                        if (body.has("fileStatus")) {
                            videoMessage.updateDownloadStatus(body.getInt("fileStatus"));
                        }
                        if (body.has("width") && body.has("height")) {
                            ((EMAVideoMessageBody) videoMessage.body).nativesetSize(body.getInt("width"), body.getInt("height"));
                        }
                        item = videoMessage;
                        break;
                    }
                    case "voice": {
                        // Voice messages require localPath, duration and fileStatus. The display
                        // name starts as the one derived from the file Uri and is replaced when
                        // displayName is present.
                        String localPath = body.getString("localPath");
                        File file = new File(localPath);
                        int duration = body.getInt("duration");
                        Uri uri = Uri.fromFile(file);
                        VoiceMessage voiceMessage = new VoiceMessage(uri, 4);
                        ((EMAVoiceMessageBody) voiceMessage.body).nativeSetDuration(duration);
                        EMAFileMessageBody voiceBody = (EMAVoiceMessageBody) voiceMessage.body;
                        M1_2 helper = MessagingHolder.helper;
                        voiceBody.nativesetDisplayName(FileNameResolver.getFileName((Context) helper.p, uri));
                        PluginUtils.debugLog("voicemsg", "create voice, message body for:" + uri);
                        voiceMessage.updateDownloadStatus(body.getInt("fileStatus"));
                        if (body.has("displayName")) {
                            ((EMAFileMessageBody) voiceMessage.body).nativesetDisplayName(body.getString("displayName"));
                        }
                        if (body.has("secret")) {
                            ((EMAFileMessageBody) voiceMessage.body).nativesetSecretKey(body.getString("secret"));
                        }
                        if (body.has("remotePath")) {
                            ((EMAFileMessageBody) voiceMessage.body).nativesetRemotePath(body.getString("remotePath"));
                        }
                        if (body.has("fileSize")) {
                            // Here fileSize is read as a long, unlike the int reads in the image
                            // and file branches.
                            voiceMessage.setFileLength(body.getLong("fileSize"));
                        }
                        item = voiceMessage;
                        break;
                    }
                    case "combine": {
                        // optString turns missing keys into empty strings, so title, summary,
                        // compatibleText, paths and secret never throw. Only fileStatus, read at
                        // the end, is required.
                        String title = body.optString("title");
                        String summary = body.optString("summary");
                        String compatibleText = body.optString("compatibleText");
                        String localPath = body.optString("localPath");
                        String remotePath = body.optString("remotePath");
                        String secret = body.optString("secret");
                        ArrayList<String> messageList = new ArrayList<>();
                        // Every entry of messageList is taken with getString in order. A missing
                        // list leaves an empty one.
                        if (body.has("messageList")) {
                            JSONArray jsonArray = body.getJSONArray("messageList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                messageList.add(jsonArray.getString(i));
                            }
                        }
                        EMACombineMessageBody combineBody = new EMACombineMessageBody(Uri.parse(""), 8);
                        combineBody.nativeInit();
                        combineBody.nativeSetTitle(title);
                        combineBody.nativeSetSummary(summary);
                        combineBody.nativeSetCompatibleText(compatibleText);
                        M1_2 helper = MessagingHolder.helper;
                        helper.getClass();
                        String combinePath;
                        // An empty localPath, or one that helper.toFileUri cannot convert, stores
                        // an empty local path.
                        if (TextUtils.isEmpty(localPath)) {
                            combinePath = "";
                        } else {
                            Uri resolved = helper.toFileUri(Uri.parse(localPath));
                            if (resolved != null) {
                                combinePath = resolved.toString();
                            } else {
                                combinePath = "";
                            }
                        }
                        combineBody.nativesetLocalPath(combinePath);
                        combineBody.nativesetRemotePath(remotePath);
                        combineBody.nativesetSecretKey(secret);
                        combineBody.nativeSetMessageList(messageList);
                        // fileStatus passes through NetworkUtils.toLevel, NetworkUtils.toCode and
                        // ModeUtils.toNative before it is stored as the download status.
                        combineBody.nativesetDownloadStatus(ModeUtils.toNative(NetworkUtils.toCode(NetworkUtils.toLevel(body.getInt("fileStatus")))));
                        item = new ChatMessageItem(combineBody);
                        break;
                    }
                    // An unrecognised type leaves item null, which the check after the switch
                    // turns into a JSONException naming the type.
                    default:
                        break;
                }
            } else {
                // The type string is mapped to an index, with img keeping the starting value 2 and
                // unknown types becoming -1. Each known index calls ChatMessageItem.prepare() and
                // does not continue normally, while -1 falls through to the null-item check.
                int kind = 2;
                type.getClass();
                switch (type) {
                    case "custom":
                        kind = 0;
                        break;
                    case "cmd":
                        kind = 1;
                        break;
                    case "img":
                        break;
                    case "loc":
                        kind = 3;
                        break;
                    case "txt":
                        kind = 4;
                        break;
                    case "file":
                        kind = 5;
                        break;
                    case "video":
                        kind = 6;
                        break;
                    case "voice":
                        kind = 7;
                        break;
                    case "combine":
                        kind = 8;
                        break;
                    default:
                        kind = -1;
                        break;
                }
                switch (kind) {
                    case 0:
                        ChatMessageItem.prepare();
                        throw null;
                    case 1:
                        ChatMessageItem.prepare();
                        throw null;
                    case 2:
                        ChatMessageItem.prepare();
                        throw null;
                    case 3:
                        ChatMessageItem.prepare();
                        throw null;
                    case 4:
                        ChatMessageItem.prepare();
                        throw null;
                    case 5:
                        ChatMessageItem.prepare();
                        throw null;
                    case 6:
                        ChatMessageItem.prepare();
                        throw null;
                    case 7:
                        ChatMessageItem.prepare();
                        throw null;
                    case 8:
                        ChatMessageItem.prepare();
                        throw null;
                    default:
                        break;
                }
            }
            // A type no branch builds leaves no message to address or send.
            if (item == null) {
                throw new JSONException("Unknown message type: " + type);
            }
            // A missing to or from leaves whatever value the item already holds.
            if (message.has("to")) {
                item.to = message.getString("to");
            }
            if (message.has("from")) {
                item.from = message.getString("from");
            }
            // hasReadAck is required, and its absence throws after the body is built but before
            // anything is sent.
            item.hasReadAck = message.getBoolean("hasReadAck");
            // Sending comes last, so a failure at any earlier lookup means nothing is sent.
            ChatMessageItem.getInstance().send(item);
        } catch (Throwable th) {
            // Every throwable, including the checked JSONException, is rethrown unchanged.
            // sneakyThrow itself throws, so this throw statement only closes the path for the
            // method's control flow.
            throw sneakyThrow(th);
        }
    }

    /**
     * Starts the block as an intercepted continuation, resumed with Unit. If starting
     * throws, completion first receives the failure, and then the same throwable reaches the
     * caller.
     */
    public static void executeWithCallbacks(ExecutionUnit block, ResultCallback receiver, ResultCallback completion) {
        try {
            CoroutineResumer.resume(Continuations.intercepted(Continuations.create(block, receiver, completion)), Unit.INSTANCE, null);
        } catch (Throwable th) {
            // Completion receives the Failure before the rethrow, so a caller that catches the
            // throwable finds completion already resolved.
            completion.complete(ViewCompatBase.Failure(th));
            throw th;
        }
    }

    /**
     * Never returns normally; the exception thrown is whatever ErrorFactory builds from the item's
     * value.
     */
    public static void throwFailure(ChatMessageItem chatMessageItem) {
        new HashMap<>();
        throw ErrorFactory.create(chatMessageItem.value);
    }

    // Reads the registered display listeners through reflection; only attempted below API 28.
    public static ArrayList getDisplayListeners(DisplayManager displayManager) {
        if (Build.VERSION.SDK_INT >= 28) {
            return new ArrayList();
        }
        try {
            // The reflection walks DisplayManager's mGlobal object, then that object's
            // mDisplayListeners list of delegates, and finally each delegate's mListener field.
            Field globalField = DisplayManager.class.getDeclaredField("mGlobal");
            globalField.setAccessible(true);
            Object global = globalField.get(displayManager);
            Field listenersField = global.getClass().getDeclaredField("mDisplayListeners");
            listenersField.setAccessible(true);
            ArrayList delegates = (ArrayList) listenersField.get(global);
            ArrayList listeners = new ArrayList();
            Iterator iterator = delegates.iterator();
            Field field = null;
            while (iterator.hasNext()) {
                Object delegate = iterator.next();
                // The mListener field is looked up once, from the first delegate's class, and
                // reused for every later delegate. An empty delegate list returns an empty result.
                if (field == null) {
                    // getField finds only public fields, including inherited ones, unlike the
                    // getDeclaredField lookups above.
                    field = delegate.getClass().getField("mListener");
                    field.setAccessible(true);
                }
                listeners.add((DisplayManager.DisplayListener) field.get(delegate));
            }
            return listeners;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.w("DisplayListenerProxy", "Could not extract WebView's display listeners. " + e);
            return new ArrayList();
        }
    }

    /**
     * The abstract hooks below are left to subclasses, and none of the static helpers in this
     * class call them.
     */
    public abstract String decodeString(byte[] bytes, int offset, int length)
            throws InvalidProtocolBufferException;

    public abstract int encodeString(String text, byte[] bytes, int offset, int length);

    public abstract void onError(Throwable throwable);

    public abstract void onFailure(ApiError apiError);

    /**
     * Each of the three comparison hooks takes a ValueType and two values of one kind and returns
     * a boolean.
     */
    public abstract boolean compareMessageFields(ValueType valueType, Descriptor expected, Descriptor update);

    public abstract boolean compareObjectFields(ValueType valueType, Object expected, Object update);

    public abstract boolean compareMapEntries(ValueType valueType, MapEntryType expected, MapEntryType update);

    public abstract void onUncaughtException(MapEntryType mapEntryType, Thread thread);

    public abstract void onReset(MapEntryType mapEntryType, MapEntryType next);

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked throwable escapes without wrapping and
        // without a throws clause at the call site.
        throw (T) thrown;
    }
}
