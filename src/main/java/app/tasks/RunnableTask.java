/*
 * Bundles many unrelated background jobs into one Runnable: the taskId fixed at construction picks
 * a branch in run(), and that branch casts the untyped fields owner, payload and extra to the
 * types it needs. The branches cover several kinds of work: sending a crash report and then
 * sleeping for a backoff delay, saving default event parameters and routing events, user
 * properties and consent-gated app instance ids, and running an HTTP request whose outcome is
 * handed back through deliverResponse. Others run WorkManager scheduling and worker steps, toggle
 * broadcast-receiver proxy components, load a JSON file, and make chat room, group, thread and
 * presence calls that report through callbacks. Instances share no state with each other; each one
 * carries only its own three references. Several branches delegate to private helpers that read
 * the same fields, so the field types a caller supplies must match the taskId it chooses.
 */
package app.tasks;

import A3.ChatRoomManagerWrapper;

import E3.ReportQueue;

import J2.AppConfigCache;
import J2.AppMetadata;
import J2.ConsentType;
import J2.EventNames;
import J2.EventParams;
import J2.EventRecorder;
import J2.JobCallback;
import J2.LogChannel;
import J2.LogFormatter;
import J2.MeasurementContext;
import J2.MeasurementCore;
import J2.MeasurementEvent;
import J2.MeasurementLogger;
import J2.MeasurementSerializer;
import J2.MeasurementServiceApi;
import J2.MeasurementServiceClient;
import J2.MeasurementStore;
import J2.MeasurementWorker;
import J2.NetworkClient;
import J2.ParamValidator;
import J2.UploadReport;
import J2.UserProperty;

import contact.task.ConversationCallback;

import app.checkout.CompatUtils;

import app.callback.ChatCallback;
import app.manager.NativeManagerWrapper;
import errors.ChatException;
import presence.PresenceService;

import Z0.Logger;
import Z0.WorkerResult;

import a1.WorkManagerImpl;
import a1.WorkerWrapper;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.google.android.gms.internal.measurement.EvaluationException;
import com.google.android.gms.internal.measurement.EventData;
import com.google.android.gms.internal.measurement.EventEvaluator;
import com.google.android.gms.internal.measurement.EventMessage;
import com.google.android.gms.internal.measurement.EventParamBuilder;
import com.google.android.gms.internal.measurement.EventParamFactory;
import com.google.android.gms.internal.measurement.M1_2;
import com.google.android.gms.internal.measurement.MessageBuilder;
import com.google.android.gms.internal.measurement.S0;
import com.google.android.gms.internal.measurement.X_2;
import com.hyphenate.chat.adapter.EMAChatRoom;
import com.hyphenate.chat.adapter.EMAChatRoomManager;
import com.hyphenate.chat.adapter.EMAChatThread;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.EMAGroup;
import com.hyphenate.chat.adapter.EMAGroupManager;
import com.hyphenate.chat.adapter.EMAPresenceManager;
import com.hyphenate.chat.adapter.EMAThreadManager;

import i1.WorkSpec;

import app.referral.ReferralClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import s2.Preconditions;

// Runs one of several queued tasks, picked by taskId.
public final class RunnableTask implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 28 have their own cases, and any other value,
     * including a negative one, falls to the presence-publish default branch. It is final, so a
     * task cannot change kind after it is built.
     */
    public final int taskId;

    /**
     * Main input of the chosen branch, such as a URL, a report, a work database, a file path or a
     * chat id. Its type depends entirely on taskId and is cast without a check.
     */
    public Object payload;

    /**
     * Secondary input, most often the callback, receiver or app metadata that the branch uses to
     * hand back or label its result.
     */
    public Object extra;

    /**
     * The object the branch acts through, such as a manager wrapper, a scheduler, a network client
     * or a handler. Like the other two fields, it is cast to whatever the chosen case expects.
     */
    public Object owner;

    /**
     * The arguments arrive in the order owner, payload, extra. The five-argument overload takes
     * payload, extra, owner instead, so a caller must match the order of the overload it uses or
     * the branch will see the fields swapped.
     */
    public RunnableTask(Object owner, Object payload, Object extra, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * The boolean only makes this overload distinct from the four-argument one; its value is never
     * stored.
     */
    public RunnableTask(Object payload, Object extra, Object owner, int taskId, boolean unused) {
        this.taskId = taskId;
        this.payload = payload;
        this.extra = extra;
        this.owner = owner;
    }

    /**
     * Leaves owner, payload and extra null. Each branch dereferences at least one of them, so they
     * must be assigned through the public fields before run() is called.
     */
    public RunnableTask(int taskId) {
        this.taskId = taskId;
    }

    /**
     * The value is checked with Preconditions.checkNotEmpty but not stored. The task always runs
     * as case 6.
     */
    public RunnableTask(NetworkClient client, String value, URL url, q4.ContextHolder listener) {
        this.taskId = 6;
        this.owner = client;
        Preconditions.checkNotEmpty(value);
        // The URL becomes the address that case 6 opens, and the listener is kept in extra.
        this.payload = url;
        this.extra = listener;
    }

    /**
     * Fixes taskId at 20, whose branch fetches the thread with this id through the manager and
     * reports the outcome to the callback. Only the manager, the id and the callback are stored.
     */
    public RunnableTask(m4.ThreadManagerWrapper manager, String id, int unusedNumber, String unusedText, ConversationCallback callback) {
        this.taskId = 20;
        this.owner = manager;
        this.payload = id;
        this.extra = callback;
    }

    /**
     * Backs case 8. It fetches the app instance id into the AtomicReference held in payload while
     * holding that reference's monitor. The notify in finally wakes a thread waiting on the
     * reference on every outcome: consent denied (the value is set to null), no service bound (the
     * earlier value is kept), a RemoteException, or success.
     */
    private final void fetchAppInstanceId() {
        // The monitor must be held for the notify at the end, because Object.notify throws
        // IllegalMonitorStateException when it is called without the lock.
        synchronized ((AtomicReference) payload) {
            try {
                try {
                    // Consent is checked before any remote call. Without analytics storage consent
                    // the id is never requested, and both identity stores are cleared with null.
                    if (((MeasurementServiceClient) owner)
                            .getConfig()
                            .getConsent()
                            .isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        MeasurementServiceClient measurement = (MeasurementServiceClient) owner;
                        MeasurementServiceApi service = measurement.d;
                        // A missing service is only logged. The reference then keeps whatever it
                        // held before, and waiters are still notified by the finally block.
                        if (service == null) {
                            measurement.getLogger().error.log("Failed to get app instance id");
                        } else {
                            AppMetadata appInfo = (AppMetadata) extra;
                            ((AtomicReference) payload).set(service.n(appInfo));
                            // The service's answer is stored first and read back here, so a null
                            // answer leaves null in the reference and skips both identity updates.
                            // The call to J still runs in that case.
                            String instanceId = (String) ((AtomicReference) payload).get();
                            if (instanceId != null) {
                                ((MeasurementServiceClient) owner).getIdentity().J(instanceId);
                                ((MeasurementServiceClient) owner).getConfig().h.h(instanceId);
                            }
                            ((MeasurementServiceClient) owner).J();
                        }
                    } else {
                        ((MeasurementServiceClient) owner).getLogger().k.log("Analytics storage consent denied; will not get app instance id");
                        ((MeasurementServiceClient) owner).getIdentity().J(null);
                        ((MeasurementServiceClient) owner).getConfig().h.h(null);
                        ((AtomicReference) payload).set(null);
                    }
                } catch (RemoteException e) {
                    ((MeasurementServiceClient) owner).getLogger().error.log(e, "Failed to get app instance id");
                }
            } finally {
                ((AtomicReference) payload).notify();
            }
        }
    }

    /**
     * Backs case 16. It looks up the spec whose id is extra in the WorkDatabase held in payload,
     * and registers it with the GreedyScheduler held in owner.
     */
    private final void cacheWorkSpec() {
        WorkSpec workSpec =
                ((WorkDatabase) payload).workSpecDao().getWorkSpec((String) extra);
        // A null spec, or one without constraints, is ignored.
        if (workSpec != null && workSpec.hasConstraints()) {
            // All three updates happen under the scheduler's lock, so the map, the set and the
            // value passed to the tracker stay consistent.
            synchronized (((h1.GreedyScheduler) owner).lock) {
                ((h1.GreedyScheduler) owner).workSpecsById.put((String) extra, workSpec);
                ((h1.GreedyScheduler) owner).constrainedWorkSpecs.add(workSpec);
                // The tracker is given the whole constrained set, not just the new spec, so after
                // each addition it holds every constrained spec seen so far.
                h1.GreedyScheduler dispatcher = (h1.GreedyScheduler) owner;
                dispatcher.constraintsTracker.replace(dispatcher.constrainedWorkSpecs);
            }
        }
    }

    /**
     * Backs case 18. It reads the file at the path in payload, parses its text as one JSON object
     * and passes that object, with the ReferralClient in extra and the Context in owner, to
     * CompatUtils.applyPreinstallParams. A missing file, a read failure and bad JSON are each only
     * logged with the exception message, so nothing is thrown to the caller.
     */
    private final void loadJsonConfig() {
        try {
            StringBuilder builder = new StringBuilder();
            File file = new File((String) payload);
            // Try-with-resources closes the reader on every path, including when readLine throws.
            try (BufferedReader reader =
                    new BufferedReader(new FileReader(file))) {
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }

                    // readLine drops line terminators and nothing is put back, so a file holding
                    // {"a": on one line and 1} on the next is parsed as {"a":1}. Any string value
                    // that spans lines loses its newline.
                    builder.append(line);
                }
            }
            // An empty or all-whitespace file trims to an empty string, which JSONObject rejects
            // with JSONException. That case is therefore logged and never reaches
            // applyPreinstallParams.
            JSONObject object =
                    new JSONObject(builder.toString().trim());
            if (TextUtils.isEmpty(object.toString())) {
                throw new FileNotFoundException();
            }
            CompatUtils.applyPreinstallParams(
                    object, (ReferralClient) extra, (Context) owner);

        } catch (FileNotFoundException e) {
            app.checkout.CheckoutLog.d(e.getMessage());
        } catch (IOException e) {
            app.checkout.CheckoutLog.d(e.getMessage());
        } catch (JSONException e) {
            app.checkout.CheckoutLog.d(e.getMessage());
        }
    }

    /**
     * Backs case 22. It mutes every member of the chat room whose id is payload, through the
     * native chat-room manager held by the owner wrapper, and reports to the callback in extra.
     */
    private final void muteAllChatRoomMembers() {
        M1_2 callback = (ConversationCallback) extra;
        ChatRoomManagerWrapper manager = (ChatRoomManagerWrapper) owner;
        try {
            // The native call reports failure by filling this out-parameter rather than by
            // throwing, so checkError must inspect it before the returned room is used.
            EMAError error = new EMAError();
            EMAChatRoom room =
                    ((EMAChatRoomManager) manager.nativeManager)
                            .nativeMuteAllMembers((String) payload, error);
            // callback.onChatSuccess runs only if nothing above threw r4.ChatError. That exception's code and description go to
            // callback.onChatError instead.
            ChatRoomManagerWrapper.checkError(error);
            new EMAChatRoom().nativeInit(room);
            callback.onChatSuccess(null);
        } catch (r4.ChatError exception) {
            callback.onChatError(exception.errorCode, exception.description);
        }
    }

    /**
     * Backs case 23. It mirrors the mute helper but calls nativeUnmuteAllMembers on the same room
     * id.
     */
    private final void unmuteAllChatRoomMembers() {
        M1_2 callback = (ConversationCallback) extra;
        ChatRoomManagerWrapper manager = (ChatRoomManagerWrapper) owner;
        try {
            EMAError error = new EMAError();
            EMAChatRoom room =
                    ((EMAChatRoomManager) manager.nativeManager)
                            .nativeUnmuteAllMembers((String) payload, error);
            // Same flow as the mute case: r4.ChatError goes to callback.onChatError, otherwise onChatSuccess(null) is called.
            ChatRoomManagerWrapper.checkError(error);
            new EMAChatRoom().nativeInit(room);
            callback.onChatSuccess(null);
        } catch (r4.ChatError exception) {
            callback.onChatError(exception.errorCode, exception.description);
        }
    }

    /**
     * Backs case 24. It fetches thread payload from the server. Unlike the chat-room helpers, it
     * is failures raised as ChatException by NativeManagerWrapper.checkError that reach the
     * callback, and a success delivers the thread converted by threadInfo rather than null.
     */
    private final void getThreadFromServer() {
        M1_2 callback = (ConversationCallback) extra;
        try {
            NativeManagerWrapper manager = (NativeManagerWrapper) owner;
            String threadId = (String) payload;
            EMAError error = new EMAError();
            EMAChatThread thread = ((EMAThreadManager) manager.nativeManager).nativeGetThreadFromServer(threadId, error);
            // The error is checked before threadInfo runs, so a failed call never converts the
            // native thread.
            NativeManagerWrapper.checkError(error);
            callback.onChatSuccess(NativeManagerWrapper.threadInfo(thread));
        } catch (ChatException exception) {
            callback.onChatError(exception.errorCode, exception.description);
        }
    }

    /**
     * Backs case 25. It joins thread payload with the same error handling as the fetch helper and
     * delivers the joined thread converted by threadInfo.
     */
    private final void joinThread() {
        M1_2 callback = (ConversationCallback) extra;
        try {
            NativeManagerWrapper manager = (NativeManagerWrapper) owner;
            String threadId = (String) payload;
            EMAError error = new EMAError();
            EMAChatThread thread = ((EMAThreadManager) manager.nativeManager).nativeJoinThread(threadId, error);
            NativeManagerWrapper.checkError(error);
            callback.onChatSuccess(NativeManagerWrapper.threadInfo(thread));
        } catch (ChatException exception) {
            callback.onChatError(exception.errorCode, exception.description);
        }
    }

    /**
     * Backs case 26. It asks whether the current user is muted in group payload, and the Boolean
     * from the native call goes straight to onChatSuccess.
     */
    private final void checkIfGroupMuted() {
        M1_2 callback = (ConversationCallback) extra;
        NativeManagerWrapper manager = (NativeManagerWrapper) owner;
        try {
            EMAError error = new EMAError();
            Boolean muted =
                    ((EMAGroupManager) manager.nativeManager)
                            .nativeCheckIfBeMuted((String) payload, error);
            // Unlike the chat-room calls, group results are checked with checkGroupError.
            NativeManagerWrapper.checkGroupError(error);
            callback.onChatSuccess(muted);
        } catch (ChatException exception) {
            callback.onChatError(exception.errorCode, exception.description);
        }
    }

    /**
     * Backs case 27. It mutes all members of group payload and, once checkGroupError passes,
     * delivers the updated group converted by groupInfo.
     */
    private final void muteAllGroupMembers() {
        M1_2 callback = (ConversationCallback) extra;
        NativeManagerWrapper manager = (NativeManagerWrapper) owner;
        try {
            EMAError error = new EMAError();
            EMAGroup group = ((EMAGroupManager) manager.nativeManager)
                    .nativeMuteAllMembers((String) payload, error);
            NativeManagerWrapper.checkGroupError(error);
            callback.onChatSuccess(NativeManagerWrapper.groupInfo(group));
        } catch (ChatException exception) {
            callback.onChatError(exception.errorCode, exception.description);
        }
    }

    /**
     * Backs case 28. It mirrors the group mute helper with nativeUnmuteAllMembers.
     */
    private final void unmuteAllGroupMembers() {
        M1_2 callback = (ConversationCallback) extra;
        NativeManagerWrapper manager = (NativeManagerWrapper) owner;
        try {
            EMAError error = new EMAError();
            EMAGroup group = ((EMAGroupManager) manager.nativeManager)
                    .nativeUnmuteAllMembers((String) payload, error);
            NativeManagerWrapper.checkGroupError(error);
            callback.onChatSuccess(NativeManagerWrapper.groupInfo(group));
        } catch (ChatException exception) {
            callback.onChatError(exception.errorCode, exception.description);
        }
    }

    /**
     * Results are handed to the client's executor through an UploadReport task rather than delivered on
     * this network thread.
     */
    public void deliverResponse(int responseCode, IOException error, byte[] body, Map map) {
        MeasurementWorker executor =
                ((NetworkClient) owner).e();
        // Case 6 calls this exactly once per request, in one of three forms: on success a null
        // error and the body, on an IOException that exception and a null body, and on any other
        // throwable a null error and a null body. The response code is whatever was read before
        // the failure, so an early failure passes 0.
        UploadReport task = new UploadReport(0);
        task.q = this;
        task.p = responseCode;
        task.r = error;
        task.s = body;
        executor.enqueue(task);
    }

    @Override
    public final void run() {
        // Each case casts the fields to its own types. If the fields passed at construction do not
        // match the chosen taskId, the branch fails with ClassCastException at its first cast.
        switch (taskId) {
            case 0:
                {
                    // Case 0 sends the report through the queue, resets the queue's counter to 0,
                    // and then sleeps for a backoff delay on the thread that runs this task.
                    ReportQueue queue = (ReportQueue) owner;
                    y3.CrashlyticsReport report = (y3.CrashlyticsReport) payload;
                    queue.sendReport(report, (M2.TaskCompletionSource) extra);
                    ((AtomicInteger) queue.counter.count).set(0);
                    // Delay grows as queue.base raised to queue.backOffExponent(), on a base of
                    // 60000 / queue.ratePerMinute ms, capped at 3,600,000 ms (one hour). With
                    // ratePerMinute = 10, base = 2 and an exponent of 3: base 6000 ms,
                    // 2^3 * 6000 = 48000 ms, logged as "48.00 s".
                    double baseDelay = 60000.0 / queue.ratePerMinute;
                    double exponent = queue.backOffExponent();
                    double delayMs = Math.min(
                            3.6E06, Math.pow(queue.base, exponent) * baseDelay);

                    String message = "Delay for: "
                            + String.format(Locale.US, "%.2f", delayMs / 1000.0)
                            + " s for report: "
                            + report.sessionId;
                    // The message is logged only when the tag is enabled for DEBUG, but the delay
                    // applies either way.
                    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                        Log.d("FirebaseCrashlytics", message, null);
                    }
                    // The sleep blocks the running thread for the whole delay, up to one hour. An
                    // interrupt ends the wait early and the task then returns normally.
                    try {
                        Thread.sleep((long) delayMs);
                    } catch (InterruptedException ignored) {
                    }
                }
                return;

            case 1:
                {
                    // Case 1 saves a set of default event parameters for the app id in extra. It
                    // copies the source Bundle, filters the copy, serializes it into one message
                    // and writes it to the default_event_params table.
                    Bundle source = (Bundle) owner;
                    MeasurementStore store = ((EventRecorder) payload).core.store;
                    MeasurementCore.checkCreated(store);
                    store.checkOnWorkerThread();
                    store.v();

                    String appId = (String) extra;
                    Preconditions.checkNotEmpty(appId);

                    Preconditions.checkNotEmpty("dep");
                    TextUtils.isEmpty("");

                    MeasurementContext service = (MeasurementContext) store.a;
                    EventParams params;
                    // A null or empty source still produces a row: the parameter loop adds
                    // nothing, and a message with no parameters is serialized and stored.
                    if (source != null && !source.isEmpty()) {
                        // The copy keeps the caller's Bundle unchanged while invalid keys are
                        // removed below.
                        Bundle bundle = new Bundle(source);
                        Iterator<String> it = bundle.keySet().iterator();
                        // Keys are removed through the iterator because removing them from the
                        // bundle directly while iterating its keySet would throw
                        // ConcurrentModificationException.
                        while (it.hasNext()) {
                            String next = it.next();
                            if (next == null) {
                                MeasurementLogger logger = service.logger;
                                MeasurementContext.checkCreated(logger);
                                logger.error.log("Param name can't be null");
                                it.remove();
                            } else {
                                ParamValidator validator = service.validator;
                                MeasurementContext.checkInitialized(validator);
                                // It is the value returned by l0, not the raw one, that is passed
                                // to setter.M. A null return drops the key with a warning.
                                Object value = validator.l0(bundle.get(next), next);
                                if (value == null) {
                                    MeasurementLogger logger = service.logger;
                                    MeasurementContext.checkCreated(logger);
                                    String displayName = service.formatter.formatEventName(next);
                                    logger.warn.log(displayName, "Param value can't be null");
                                    it.remove();
                                } else {
                                    ParamValidator setter = service.validator;
                                    MeasurementContext.checkInitialized(setter);
                                    setter.M(bundle, next, value);
                                }
                            }
                        }
                        params = new EventParams(bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        params = new EventParams(bundle);
                    }

                    MeasurementSerializer serializer = store.getSerializer();
                    MessageBuilder builder = EventMessage.C();
                    builder.e();
                    EventMessage.z(0L, (EventMessage) builder.p);

                    Set<String> keys = params.o.keySet();

                    for (String key : keys) {
                        BaseBundle bundle = params.o;
                        EventParamBuilder paramBuilder = EventParamFactory.newBuilder();
                        paramBuilder.j(key);
                        Object value = bundle.get(key);
                        // The filtering above removed every null value, so this check holds for
                        // each remaining key.
                        Preconditions.checkNotNull(value);
                        serializer.R(paramBuilder, value);
                        builder.i(paramBuilder);
                    }
                    byte[] data = ((EventMessage) builder.c()).c();

                    MeasurementLogger logger = store.getLogger();
                    String displayId = service.formatter.formatAppId(appId);
                    Integer size = data.length;
                    // The logged size is the length in bytes of the serialized message that is
                    // about to be stored.
                    logger.verbose.log(displayId, size, "Saving default event parameters, appId, data size");

                    ContentValues values = new ContentValues();
                    values.put("app_id", appId);
                    values.put("parameters", data);

                    try {
                        // The value 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that conflicts
                        // is replaced rather than kept. A return of -1 and any SQLiteException are
                        // both only logged, so a failed save is never reported to the caller.
                        if (store.getDatabase().insertWithOnConflict("default_event_params", null, values, 5) == -1L) {
                            store.getLogger().error.log(MeasurementLogger.appIdValue(appId), "Failed to insert default event parameters (got -1). appId");
                        }
                    } catch (SQLiteException e) {
                        MeasurementLogger errorLogger = store.getLogger();
                        LogFormatter loggedId = MeasurementLogger.appIdValue(appId);
                        errorLogger.error.log(loggedId, e, "Error storing default event parameters. appId");
                    }
                }
                return;

            case 2:
                {
                    // Case 2 calls core.Y first, then routes the conditional property by its
                    // value: a null from parcel.q.a() goes to core.m and any other value goes to
                    // core.I, both with the same app metadata.
                    EventRecorder dispatcher = (EventRecorder) owner;
                    dispatcher.core.Y();
                    J2.ConditionalUserProperty parcel = (J2.ConditionalUserProperty) payload;
                    Object value = parcel.q.a();
                    AppMetadata appInfo = (AppMetadata) extra;
                    if (value == null) {
                        dispatcher.core.m(parcel, appInfo);
                    } else {
                        dispatcher.core.I(parcel, appInfo);
                    }
                }
                return;

            case 3:
                {
                    // Case 3 calls core.Y and then passes the event and the string in extra to
                    // core.o.
                    EventRecorder dispatcher = (EventRecorder) owner;
                    dispatcher.core.Y();
                    dispatcher.core.o((MeasurementEvent) payload, (String) extra);
                }
                return;

            case 4:
                {
                    // Case 4 first filters campaign events and then decides whether the app's
                    // event evaluator should see the event. Every path ends by passing one or more
                    // events to dispatcher.B.
                    EventRecorder dispatcher = (EventRecorder) owner;
                    MeasurementEvent event = (MeasurementEvent) payload;
                    // A "_cmp" event whose "_cis" parameter is "referrer broadcast" or "referrer
                    // API" is replaced by a "_cmpx" event with the same parameters, origin and
                    // time. Any other "_cis" value, or an empty parameter set, leaves the event as
                    // "_cmp".
                    if ("_cmp".equals(event.o)) {
                        EventParams params = event.p;
                        BaseBundle extras;
                        if (params != null && (extras = params.o).size() != 0) {
                            String source = extras.getString("_cis");
                            if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                                MeasurementCore core = dispatcher.core;
                                MeasurementLogger logger = core.getLogger();
                                String description = event.toString();
                                logger.debug.log(description, "Event has been filtered ");
                                String origin = event.q;
                                long time = event.r;
                                EventParams eventParams = event.p;
                                event = new MeasurementEvent("_cmpx", eventParams, origin, time);
                            }
                        }
                    }
                    String eventName = event.o;
                    AppConfigCache configs = dispatcher.core.configCache;
                    MeasurementSerializer serializer = dispatcher.core.serializer;
                    S0 config;
                    MeasurementCore.checkCreated(configs);
                    AppMetadata appInfo = (AppMetadata) extra;
                    String appId = appInfo.o;
                    // Evaluation is attempted only when the app id is non-empty, a config is
                    // cached for it and config.p() is non-zero. Failing any of these sends the
                    // event unchanged to dispatcher.B at the end of the case.
                    if ((!TextUtils.isEmpty(appId)) && (config = configs.h.getOrDefault(appId, null)) != null && config.p() != 0) {
                        LogChannel logger = dispatcher.core.getLogger().verbose;
                        String configAppId = appInfo.o;
                        logger.log(configAppId, "EES config found for");
                        AppConfigCache loadedConfigs = dispatcher.core.configCache;
                        MeasurementCore.checkCreated(loadedConfigs);
                        EventEvaluator evaluator;
                        if (!TextUtils.isEmpty(configAppId)) {
                            evaluator = (EventEvaluator) loadedConfigs.j.b(configAppId);
                        } else {
                            evaluator = null;
                        }
                        // A config without a loaded evaluator passes the event through unchanged
                        // and skips evaluation.
                        if (evaluator == null) {
                            dispatcher.core.getLogger().verbose.log(configAppId, "EES not loaded for");
                            dispatcher.B(event, appInfo);
                            return;
                        }
                        try {
                            MeasurementCore.checkCreated(serializer);
                            HashMap eventMap = MeasurementSerializer.L(event.p.e(), true);
                            String mappedName = EventNames.c(eventName, EventNames.g, EventNames.e);
                            // Falls back to the event's own name when EventNames.c has no mapping
                            // for it.
                            if (mappedName == null) {
                                mappedName = eventName;
                            }
                            // When b reports the evaluator applied, the event is passed unchanged
                            // if c.b equals c.a, or the converted c.b otherwise. Each created
                            // event in c.c follows in list order. For example, one edited event
                            // plus two created ones leads to three calls to B.
                            boolean applied = evaluator.b(new EventData(mappedName, event.r, eventMap));
                            if (applied) {
                                if (evaluator.c.b.equals(evaluator.c.a)) {
                                    dispatcher.B(event, appInfo);
                                } else {
                                    dispatcher.core.getLogger().verbose.log(eventName, "EES edited event");
                                    MeasurementCore.checkCreated(serializer);
                                    dispatcher.B(MeasurementSerializer.A(evaluator.c.b), appInfo);
                                }
                                if (!evaluator.c.c.isEmpty()) {
                                    ArrayList events = (ArrayList) evaluator.c.c;
                                    int size = events.size();
                                    for (int index = 0; index < size; ++index) {
                                        Object obj = events.get(index);
                                        EventData created = (EventData) obj;
                                        MeasurementLogger createdLogger = dispatcher.core.getLogger();
                                        createdLogger.verbose.log(created.a, "EES logging created event");
                                        MeasurementCore.checkCreated(serializer);
                                        dispatcher.B(MeasurementSerializer.A(created), appInfo);
                                    }
                                }
                                return;
                            }
                        } catch (EvaluationException e) {
                            MeasurementLogger errorLogger = dispatcher.core.getLogger();
                            errorLogger.error.log(appInfo.p, eventName, "EES error. appId, eventName");
                        }
                        // Reached when b returns false or after an EvaluationException; the
                        // original event goes to B once.
                        dispatcher.core.getLogger().verbose.log(eventName, "EES was not applied to event");
                        dispatcher.B(event, appInfo);
                        return;
                    }
                    dispatcher.B(event, appInfo);
                }
                return;

            case 5:
                {
                    // Case 5 calls core.Y and then routes the user property by its value: a null
                    // from property.a() sends only property.p to core.y, while any other value
                    // sends the whole property to core.r, each with the app metadata.
                    EventRecorder dispatcher = (EventRecorder) owner;
                    dispatcher.core.Y();
                    UserProperty property = (UserProperty) payload;
                    Object value = property.a();
                    AppMetadata appInfo = (AppMetadata) extra;
                    if (value == null) {
                        dispatcher.core.y(property.p, appInfo);
                    } else {
                        dispatcher.core.r(property, appInfo);
                    }
                }
                return;

            case 6:
                {
                    // Case 6 must run on the client's worker thread, which checkOnWorkerThread
                    // verifies before any network work. It opens the URL in payload and hands the
                    // outcome to deliverResponse.
                    NetworkClient client = (NetworkClient) owner;
                    MeasurementWorker executor = ((MeasurementContext) client.a).worker;
                    MeasurementContext.checkCreated(executor);
                    executor.checkOnWorkerThread();
                    // The code starts at 0 and the headers at null, so a failure before the
                    // response arrives reports code 0 with no headers.
                    int responseCode = 0;
                    URLConnection urlConnection;
                    HttpURLConnection connection = null;
                    byte[] res;
                    Map<String, List<String>> headers = null;
                    try {
                        URL url = (URL) payload;
                        synchronized (com.google.android.gms.internal.measurement.S_2.class) {
                        }

                        urlConnection = url.openConnection();
                        // A URL whose scheme does not give an HttpURLConnection fails here and
                        // goes through the IOException path with code 0.
                        if (!(urlConnection instanceof HttpURLConnection)) {
                            throw new IOException("Failed to obtain HTTP connection");
                        }

                        connection = (HttpURLConnection) urlConnection;
                        connection.setDefaultUseCaches(false);
                        // The connect timeout is 60 s and the read timeout 61 s. Exceeding either
                        // throws an IOException that is delivered as an error.
                        connection.setConnectTimeout(60000);
                        connection.setReadTimeout(61000);
                        // Redirects are not followed, so a 3xx answer is delivered as its own code
                        // and body.
                        connection.setInstanceFollowRedirects(false);
                        connection.setDoInput(true);

                        responseCode = connection.getResponseCode();
                        headers = connection.getHeaderFields();
                        // The body is read after the code and headers, so if reading the body
                        // throws, the error path still delivers the real code and headers with a
                        // null body.
                        res = NetworkClient.v(connection);
                    } catch (IOException e) {
                        // The connection is closed before the outcome is delivered on every path.
                        if (connection != null) connection.disconnect();
                        deliverResponse(responseCode, e, null, headers);
                        return;
                    } catch (Throwable e) {
                        if (connection != null) connection.disconnect();
                        deliverResponse(responseCode, null, null, headers);
                        throw e;
                    }
                    connection.disconnect();
                    deliverResponse(responseCode, null, res, headers);
                }
                return;

            case 7:
                {
                    // Case 7 does the same consent-gated id lookup as case 8, but instead of
                    // filling a shared reference it hands the result to the receiver in extra
                    // through getReplies().U.
                    AppMetadata appInfo = (AppMetadata) payload;
                    X_2 receiver = (X_2) extra;
                    MeasurementServiceClient measurement = (MeasurementServiceClient) owner;
                    // The id stays null when consent is denied, when no service is bound or when
                    // the remote call fails, so the receiver gets null in all of those cases.
                    String instanceId = null;
                    try {
                        try {
                            if (measurement.getConfig().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                                MeasurementServiceApi service = measurement.d;
                                if (service == null) {
                                    measurement.getLogger().error.log("Failed to get app instance id");
                                } else {
                                    instanceId = service.n(appInfo);
                                    if (instanceId != null) {
                                        measurement.getIdentity().J(instanceId);
                                        measurement.getConfig().h.h(instanceId);
                                    }
                                    measurement.J();
                                }
                            } else {
                                measurement.getLogger().k.log("Analytics storage consent denied; will not get app instance id");
                                measurement.getIdentity().J(null);
                                measurement.getConfig().h.h(null);
                                instanceId = null;
                            }
                        } catch (RemoteException e) {
                            measurement.getLogger().error.log(e, "Failed to get app instance id");
                        }
                    } catch (Throwable e) {
                        measurement.getReplies().U(instanceId, receiver);
                        throw e;
                    }
                    // Both the normal path and the rethrow path call U once, so the receiver is
                    // answered even when an unexpected throwable escapes.
                    measurement.getReplies().U(instanceId, receiver);
                }
                return;

            case 8:
                // Case 8 returns its answer through the AtomicReference in payload and its notify,
                // rather than through a receiver.
                fetchAppInstanceId();
                return;

            case 9:
                {
                    // Case 9 sends the Bundle in extra to the bound service with the app metadata.
                    // A missing service and a RemoteException are only logged, and nothing is
                    // retried.
                    AppMetadata appInfo = (AppMetadata) payload;
                    MeasurementServiceClient measurement = (MeasurementServiceClient) owner;
                    MeasurementServiceApi service = measurement.d;
                    if (service == null) {
                        measurement.getLogger().error.log("Failed to send default event parameters to service");
                    } else {
                        try {
                            service.e_3(appInfo, (Bundle) extra);
                        } catch (android.os.RemoteException e) {
                            measurement.getLogger().error.log(e, "Failed to send default event parameters to service");
                        }
                    }
                }
                return;

            case 10:
                {
                    // Case 10 logs that the last upload request was processed, then calls d with
                    // the JobParameters in owner. It requires helper.service to be both a Service
                    // and a JobCallback.
                    j1.JobServiceHolder helper = (j1.JobServiceHolder) payload;
                    ((MeasurementLogger) extra).verbose.log("AppMeasurementJobService processed last upload request.");
                    ((JobCallback) ((Service) helper.service)).d((JobParameters) owner);
                }
                return;

            case 11:
                {
                    // Case 11 runs the Callable in payload on the current thread, then posts the
                    // result to the Handler in owner so that the consumer in extra receives it on
                    // the handler's thread.
                    Object result = null;
                    try {
                        // Only Exception is caught, so an Error thrown by the Callable escapes and
                        // nothing is posted.
                        result = ((Callable<?>) payload).call();
                    } catch (Exception ignored) {
                        // A failed call posts a null result.
                    }
                    Consumer<?> emitter = (Consumer<?>) extra;
                    m3.ConsumerTask runnable = new m3.ConsumerTask(emitter, 25, result);
                    ((Handler) owner).post(runnable);
                }
                return;

            case 12:
                {
                    // Stays true when the future fails.
                    boolean restricted = true;
                    // The future's value is unboxed into restricted. A CancellationException is
                    // not caught here, so onExecuted is then not called.
                    try {
                        restricted = (Boolean) ((k1.SettableFuture) owner).get();
                    } catch (InterruptedException | ExecutionException ignored) {
                    }
                    ((a1.ExecutionListener) payload).onExecuted((String) extra, restricted);
                }
                return;

            case 13:
                {
                    // Case 13 waits for the future in payload before starting the worker, so
                    // startWork never runs before that future completes.
                    k1.SettableFuture future = (k1.SettableFuture) extra;
                    WorkerWrapper worker = (WorkerWrapper) owner;
                    try {
                        ((k1.SettableFuture) payload).get();
                        Logger.get().debug(WorkerWrapper.TAG, "Starting work for " + worker.workSpec.workerClassName);
                        // worker.innerFuture holds the same future that is set as the outer result.
                        future.setFuture(worker.innerFuture = worker.worker.startWork());
                    } catch (Throwable throwable) {
                        // A failure of the wait or of startWork is put on the outer future instead
                        // of being thrown from run().
                        future.setException(throwable);
                    }
                }
                return;

            case 14:
                {
                    // Case 14 reads the worker's result future and records a non-null result on
                    // the worker. The string in extra is used only to name the operation in log
                    // messages.
                    String op = (String) extra;
                    WorkerWrapper worker = (WorkerWrapper) owner;
                    WorkerResult result;
                    try {
                        try {
                            result = (WorkerResult) ((k1.SettableFuture) payload).get();
                            // A null result is only logged. worker.result is left as it was.
                            if (result == null) {
                                Logger.get().error(WorkerWrapper.TAG, worker.workSpec.workerClassName + " returned a null result. Treating it as a failure.");
                                return;
                            } else {
                                Logger.get().debug(WorkerWrapper.TAG, String.format("%s returned a %s result.", worker.workSpec.workerClassName, result));
                                worker.result = result;
                                return;
                            }
                        } catch (CancellationException e) {
                            // Cancellation is logged at info level and is not treated as an error.
                            Logger.get().info(WorkerWrapper.TAG, op + " was cancelled", e);
                            return;
                        } catch (InterruptedException | ExecutionException e) {
                            Logger.get().error(WorkerWrapper.TAG, op + " failed because it threw an exception/error", e);
                        }
                    } finally {
                        // onWorkFinished runs on every path, including the early returns and the
                        // logged failures.
                        worker.onWorkFinished();
                    }
                }
                return;

            case 15:
                {
                    // Case 15 applies the proxy settings carried by the intent: each of the four
                    // proxy receiver components is enabled or disabled to match its flag.
                    BroadcastReceiver.PendingResult result = (BroadcastReceiver.PendingResult) owner;
                    Context context = (Context) extra;
                    Intent intent = (Intent) payload;
                    try {
                        // A missing flag reads as false. For example, an intent carrying only
                        // KEY_NETWORK_STATE_PROXY_ENABLED=true enables NetworkStateProxy and
                        // disables the other three components.
                        boolean isBatteryNotLowProxyEnabled = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                        boolean isBatteryChargingProxyEnabled = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                        boolean isStorageNotLowProxyEnabled = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                        boolean isNetworkStateProxyEnabled = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                        Logger.get().debug(ConstraintProxyUpdateReceiver.TAG,
                                "Updating proxies: BatteryNotLowProxy enabled (" + isBatteryNotLowProxyEnabled + "), BatteryChargingProxy enabled ("
                                        + isBatteryChargingProxyEnabled + "), StorageNotLowProxy (" + isStorageNotLowProxyEnabled + "), NetworkStateProxy enabled (" + isNetworkStateProxyEnabled + ")");

                        j1.PackageManagerHelper.setComponentEnabled(context, ConstraintProxy$BatteryNotLowProxy.class, isBatteryNotLowProxyEnabled);
                        j1.PackageManagerHelper.setComponentEnabled(context, ConstraintProxy$BatteryChargingProxy.class, isBatteryChargingProxyEnabled);
                        j1.PackageManagerHelper.setComponentEnabled(context, ConstraintProxy$StorageNotLowProxy.class, isStorageNotLowProxyEnabled);
                        j1.PackageManagerHelper.setComponentEnabled(context, ConstraintProxy$NetworkStateProxy.class, isNetworkStateProxyEnabled);
                    } finally {
                        // finish() in finally completes the pending broadcast even if enabling or
                        // disabling a component throws.
                        result.finish();
                    }
                }
                return;

            case 16:
                cacheWorkSpec();
                return;

            case 17:
                // Case 17 updates the scroll indicators of the owner's scroll view, using the View
                // in payload and the View in extra as the indicator views.
                i.AlertController.manageScrollIndicators(((i.AlertController) owner).scrollView, (View) payload, (View) extra);
                return;

            case 18:
                loadJsonConfig();
                return;

            case 19:
                {
                    // Case 19 asks the processor of the WorkManagerImpl in payload to start the
                    // work with the id in extra, passing the RuntimeExtras from owner.
                    WorkManagerImpl delegate = (WorkManagerImpl) payload;
                    String point = (String) extra;
                    f3.RuntimeExtras topic = (f3.RuntimeExtras) owner;

                    delegate.processor.startWork(point, topic);
                }
                return;

            case 20:
                {
                    try {
                        // manager.getThreadFromServer can throw r4.ChatError, which is caught and
                        // sent to onChatError. A success is converted by threadInfo before it
                        // reaches the callback.
                        m4.ThreadManagerWrapper manager = (m4.ThreadManagerWrapper) owner;
                        String id = (String) payload;
                        new EMAError();
                        ((ConversationCallback) extra).onChatSuccess(NativeManagerWrapper.threadInfo(manager.getThreadFromServer(id)));
                    } catch (r4.ChatError exception) {
                        ((ConversationCallback) extra).onChatError(exception.errorCode, exception.description);
                    }
                }
                return;

            case 21:
                {
                    // Case 21 asks whether the current user is muted in chat room payload. Errors
                    // are turned into r4.ChatError by ChatRoomManagerWrapper.checkError, and the
                    // Boolean result is passed through unchanged.
                    ConversationCallback callback = (ConversationCallback) extra;
                    ChatRoomManagerWrapper manager = (ChatRoomManagerWrapper) owner;
                    try {
                        EMAError error = new EMAError();
                        Boolean muted =
                                ((EMAChatRoomManager) manager.nativeManager)
                                        .nativeCheckIfBeMuted((String) payload, error);
                        ChatRoomManagerWrapper.checkError(error);
                        callback.onChatSuccess(muted);
                    } catch (r4.ChatError exception) {
                        callback.onChatError(exception.errorCode, exception.description);
                    }
                }
                return;

            // Cases 22 to 28 delegate to the private helpers. Each helper catches its chat
            // exception type and answers the callback in extra through either onChatSuccess or
            // onChatError.
            case 22:
                muteAllChatRoomMembers();
                return;

            case 23:
                unmuteAllChatRoomMembers();
                return;

            case 24:
                getThreadFromServer();
                return;

            case 25:
                joinThread();
                return;

            case 26:
                checkIfGroupMuted();
                return;

            case 27:
                muteAllGroupMembers();
                return;

            case 28:
                unmuteAllGroupMembers();
                return;

            // Every taskId not listed above, including negative ones, lands here and requires
            // owner to be a presence.PresenceService.
            default:
                {
                    // The publish call fills this error object instead of throwing. A native code
                    // of 0 means success, and any other code is passed with the native message to
                    // onError.
                    EMAError error = new EMAError();
                    ((EMAPresenceManager) ((PresenceService) owner).presenceManager).nativePublishPresence(1, (String) payload, error);
                    int errorCode = error.nativeErrCode();
                    if (errorCode == 0) {
                        ((ChatCallback) extra).onSuccess();
                    } else {
                        ((ChatCallback) extra).onError(error.nativeErrCode(), error.nativeErrMsg());
                    }
                }
        }
    }
}
