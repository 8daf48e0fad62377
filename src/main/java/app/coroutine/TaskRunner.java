/*
 * Runs one of many unrelated jobs on whatever thread executes it, choosing the job by the integer
 * kind and casting target and payload to the types that kind expects. Callers must pair each kind
 * with matching objects, because every branch casts without checking, and a mismatched non-null
 * object throws ClassCastException when the runner runs. Kind 20 makes the runner the worker that
 * drains a SerialTaskExecutor queue one task at a time, and kind 16 makes it a batch runner for a
 * BoundedDispatcher that redispatches itself after 16 tasks. Other kinds fetch data through native
 * managers and report success or error to a callback, rebuild heartbeat timing after a connection
 * change, or finish sign-in and service-connection steps. Any kind outside 0 to 20 falls to
 * TaskProcessor.handle.
 */
package app.coroutine;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.internal.measurement.M1_2;
import com.hyphenate.chat.adapter.EMAChatManager;
import com.hyphenate.chat.adapter.EMAChatRoomManager;
import com.hyphenate.chat.adapter.EMAContact;
import com.hyphenate.chat.adapter.EMAContactManager;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.EMAGroupManager;
import com.hyphenate.chat.adapter.EMAPushManager;
import com.hyphenate.chat.adapter.EMASilentModeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import api.ApiClientEntry;
import api.ApiKey;
import api.ApiManager;
import api.ResultConsumer;
import api.SignInHandler;
import apiclient.ApiClient;
import binding.ClientConnection;
import callback.ContactListenerImpl;
import contact.task.ContactResults;
import contact.task.ConversationCallback;
import callback.DisconnectTask;
import contact.task.NetworkStateListener;
import app.chat.ChatAdapter;
import app.chat.ChatClient;
import app.chat.ChatOptions;
import app.chat.Contact;
import app.chat.CustomPingIntervalPolicy;
import app.chat.SmartPingIntervalPolicy;
import app.chat.HeartbeatManager;
import chat.SupportedLanguage;
import common.AccessorProxy;
import common.AccessorStub;
import common.AccountAccessor;
import request.CallbackRequest;
import common.Preconditions;
import chat.config.ChatConfigurator;
import context.EmptyContext;
import app.dispatch.TaskRunnable;
import errors.ChatException;
import events.ScheduledEvent;
import executor.SerialTaskExecutor;
import format.IntervalFormat;
import app.manager.NativeManagerWrapper;
import chatroom.ChatRoomManager;
import holder.TaskEntry;
import internal.BoundedDispatcher;
import listeners.ContextHolder;
import listeners.ResultListener;
import listeners.ResultRelay;
import heartbeat.HeartbeatParams;
import push.ConnectionConfigHolder;
import push.ConnectionType;
import scheduling.TaskScheduler;
import settings.SettingsStore;
import signin.SignInResult;
import common.ResolutionInfo;
import tasks.TaskProcessor;
import app.checkout.CloseablesKt;
import app.checkout.PluginUtils;
import value.ValueHolder;
import work.RetryResult;

/**
 * Runnable whose work is selected by {@code kind}.
 */
public final class TaskRunner implements Runnable {
    /**
     * kind picks the branch in run and toString, target is the object acted on and payload is its
     * argument; payload stays mutable because kinds 16 and 20 replace it with each task they run.
     */
    public TaskRunner(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Builds the kind-20 worker for a serial executor; payload starts null and later holds the
     * task being run, which toString reports.
     */
    public TaskRunner(SerialTaskExecutor sequentialExecutor) {
        this.kind = 20;
        this.target = sequentialExecutor;
    }

    /**
     * Takes target before payload, the reverse of the first constructor's order.
     */
    public TaskRunner(int kind, Object target, Object payload, boolean callback) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Runs drainQueue for kind 20. Task RuntimeExceptions are already caught inside drainQueue, so
     * mostly Errors arrive here; the executor's state is then set to 1 (IDLE in toString) under
     * the queue lock before the Error is rethrown, so a dead worker does not leave it marked 4
     * (RUNNING).
     */
    private final void runSafely() {
        try {
            drainQueue();
        } catch (Error e2) {
            synchronized (((SerialTaskExecutor) this.target).queue) {
                ((SerialTaskExecutor) this.target).state = 1;
            }
            throw e2;
        }
    }

    /**
     * Pulls and runs tasks from the executor's queue until the queue is empty. The first pass
     * under the lock claims the executor: if its state is already 4 (RUNNING), another worker
     * holds it and this call returns at once; otherwise it bumps runCount and sets state 4. Later
     * passes only poll, and an empty queue sets state 1 (IDLE) and returns while still inside the
     * lock, so the check for emptiness and the state change cannot be split by another thread
     * using the same lock.
     */
    public void drainQueue() {
        // workerStarted keeps the claim step to the first pass only; interrupted collects
        // interrupt flags cleared along the way so they can be restored on exit.
        boolean interrupted = false;
        boolean workerStarted = false;
        try {
            while (true) {
                synchronized (((SerialTaskExecutor) this.target).queue) {
                    if (!workerStarted) {
                        SerialTaskExecutor executor = (SerialTaskExecutor) this.target;
                        if (executor.state == 4) {
                            return;
                        }
                        executor.runCount++;
                        executor.state = 4;
                        workerStarted = true;
                    }
                    // payload is set to the polled task while the lock is held, which is what lets
                    // toString report the running task.
                    Runnable runnable = ((SerialTaskExecutor) this.target).queue.poll();
                    this.payload = runnable;
                    if (runnable == null) {
                        ((SerialTaskExecutor) this.target).state = 1;
                        return;
                    }
                }
                // Clears the thread's interrupt flag before each task, so an interrupt raised
                // during one task is not seen by the next, while remembering that it happened; the
                // outer finally re-raises it once.
                interrupted |= Thread.interrupted();
                // The task runs outside the lock, so other threads can enqueue while it runs. A
                // RuntimeException is logged at SEVERE and the loop moves on to the next task,
                // while an Error propagates to runSafely.
                try {
                    Runnable task = (Runnable) this.payload;
                    task.run();
                } catch (RuntimeException e3) {
                    SerialTaskExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + this.payload, (Throwable) e3);
                } finally {
                    // Clearing payload after each task makes toString fall back to the executor's
                    // state between tasks.
                    this.payload = null;
                }
            }
        } finally {
            // Restores the interrupt status on every exit, including when an Error propagates, so
            // the caller of run still sees an interrupt that arrived during the drain.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        // Each case casts target and payload to that kind's types, does its work and returns;
        // nothing is returned to the caller of run, so results leave only through callbacks,
        // futures or shared state.
        switch (this.kind) {
            case 0:
                // Kind 0 hands a QueuedEvent to the registry's processEvent; kind 11 does the same
                // for a ScheduledEvent through processScheduled.
                FirebaseAppRegistry registry = (FirebaseAppRegistry) this.target;
                registry.processEvent((QueuedEvent) this.payload);
                return;
            case 1:
                // Both branches run inside the worker's lock. When areConstraintsUnmet is set, a new
                // RetryResult goes to the worker's future instead of the pending payload.
                synchronized (((ConstraintTrackingWorker) this.target).lock) {
                    if (((ConstraintTrackingWorker) this.target).areConstraintsUnmet) {
                        ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                        RetryResult retryResult = new RetryResult();
                        constraintTrackingWorker.future.set(retryResult);
                    } else {
                        k1.SettableFuture pendingResult = (k1.SettableFuture) this.payload;
                        ((ConstraintTrackingWorker) this.target).future.setFuture(pendingResult);
                    }
                }
                return;
            case 2:
                // Kind 2 fetches the supported languages natively. Each inner list is read as
                // code, English name and native name at indexes 0, 1 and 2, so every row needs at
                // least three entries.
                ConversationCallback conversationCallback = (ConversationCallback) this.payload;
                ChatAdapter chatAdapter = (ChatAdapter) this.target;
                try {
                    ArrayList<SupportedLanguage> supportedLanguages = new ArrayList<>();
                    EMAError error = new EMAError();
                    List<List<String>> languages =  ((EMAChatManager) chatAdapter.chatManager).nativeFetchSupportLanguages(error);
                    // The error object is checked before any row is read; a ChatException raised
                    // by the fetch or by this check reaches onError with its code and description,
                    // and onSuccess is then never called.
                    ChatAdapter.checkError(error);
                    for (List<String> language : languages) {
                        String languageCode = language.get(0);
                        String languageNameEnglish = language.get(1);
                        String languageNameLocal = language.get(2);

                        SupportedLanguage supportedLanguage = new SupportedLanguage();
                        supportedLanguage.code = languageCode;
                        supportedLanguage.name = languageNameEnglish;
                        supportedLanguage.nativeName = languageNameLocal;
                        supportedLanguages.add(supportedLanguage);
                    }

                    conversationCallback.onSuccess(supportedLanguages);
                } catch (ChatException chatException) {
                    conversationCallback.onError(chatException.errorCode, chatException.description);
                }
                return;
            case 3:
                // Kind 3 leaves a chat room natively. Native error code 0 means success; any other
                // code is only logged, and the local conversation is kept.
                EMAError leaveError = new EMAError();
                ChatRoomManager holder = (ChatRoomManager) this.target;
                String chatroomId = (String) this.payload;
                EMAChatRoomManager manager = ((EMAChatRoomManager) holder.nativeManager);
                manager.nativeLeaveChatRoom(chatroomId, leaveError);
                if (leaveError.nativeErrCode() == 0) {
                    ChatClient chatClient = ChatClient.getInstance();
                    ChatOptions options = (ChatOptions) chatClient.config.options;
                    boolean deleteMessageAsExitChatRoom;
                    ChatConfigurator chatConfigurator = options.configurator;
                    // When a configurator exists, its native setting wins over
                    // options.deleteMessagesAsExitChatRoom.
                    if (chatConfigurator == null) {
                        deleteMessageAsExitChatRoom = options.deleteMessagesAsExitChatRoom;
                    } else {
                        deleteMessageAsExitChatRoom = chatConfigurator.nativeConfig.nativegetDeleteMessageAsExitChatRoom();
                    }

                    // On success, the local conversation keyed by the room id is deleted only when
                    // the chosen setting is on.
                    if (deleteMessageAsExitChatRoom) {
                        ChatClient.getInstance().chatManager().deleteConversation(chatroomId);
                    }
                } else {
                    PluginUtils.errorLog("EMChatRoomManager", "leaveChatroom error: " + leaveError.nativeErrCode());
                }
                return;
            case 4:
                // Kind 4 reacts to a connection change reported through listener: the native
                // connected flag selects the connected path, and the disconnected path acts only
                // while the client is still logged in.
                ChatClient client = (ChatClient) this.target;
                NetworkStateListener listener = (NetworkStateListener) this.payload;
                if (client.nativeClient.native_isConnected()) {
                    // Listener kind 0 is a contact listener; any other kind treats owner as a
                    // HeartbeatManager.
                    switch (listener.kind) {
                        case 0:
                            ContactListenerImpl contactListener = (ContactListenerImpl) listener.owner;
                            // The contact listener receives a map with connected set to true,
                            // posted through a kind-7 TaskRunnable.
                            HashMap result = new HashMap();
                            result.put("connected", true);
                            TaskRunnable taskRunnable = new TaskRunnable(listener, 7, result);
                            // getClass() here only forces a NullPointerException when owner is
                            // null; its result is unused.
                            contactListener.getClass();
                            ContactResults.post(taskRunnable);
                            break;
                        default:
                            PluginUtils.debugLog("smart ping", " onConnectred ...");
                            // With the FCM connection type and stopOnFcmPush set, the client
                            // disconnects right away and the heartbeat is not rebuilt.
                            if (ConnectionConfigHolder.instance.type == ConnectionType.FCM) {
                                HeartbeatManager pingManager = (HeartbeatManager) listener.owner;
                                if (pingManager.stopOnFcmPush) {
                                    ChatClient instance = ChatClient.getInstance();
                                    instance.getClass();
                                    PluginUtils.debugLog("EMClient", "disconnect");
                                    instance.nativeClient.native_disconnect();
                                    break;
                                }
                            }
                            HeartbeatManager pingManager1 = (HeartbeatManager) listener.owner;
                            pingManager1.getClass();
                            PluginUtils.debugLog("smart ping", "reset interval...");
                            Context context2 = pingManager1.context;
                            boolean isWifi = CloseablesKt.isWifi(context2);
                            boolean isRestricted = CloseablesKt.isRestricted(context2);
                            // A customized manager uses CustomPingIntervalPolicy with its wifi or
                            // mobile params, unless the network is restricted. In that case it
                            // falls back to SmartPingIntervalPolicy, as a non-customized manager
                            // always does.
                            if (pingManager1.customized) {
                                if (isRestricted) {
                                    pingManager1.intervalPolicy = new SmartPingIntervalPolicy(pingManager1);
                                } else {
                                    HeartbeatParams params = isWifi ? pingManager1.wifiParams : pingManager1.mobileParams;
                                    pingManager1.intervalPolicy = new CustomPingIntervalPolicy(pingManager1, params);
                                }
                            } else {
                                pingManager1.intervalPolicy = new SmartPingIntervalPolicy(pingManager1);
                            }
                            PluginUtils.debugLog("smart ping", "prevWifi:" + pingManager1.wasWifi + " isWifi:" + isWifi);
                            // keep adapting the interval only while the network type is unchanged
                            boolean sameNetwork = pingManager1.wasWifi == isWifi;
                            pingManager1.wasWifi = isWifi;
                            // Example: on the same network with a nonzero currentInterval,
                            // nextInterval(current, false) continues from the last value and the
                            // state moves to 2 if it was 4, otherwise to 3. After a network
                            // switch, or with no interval yet, the interval restarts at
                            // initialInterval with state 2. failedCount is reset to 0 on both
                            // paths.
                            if (sameNetwork && pingManager1.currentInterval != 0) {
                                pingManager1.currentInterval = pingManager1.intervalPolicy.nextInterval(pingManager1.currentInterval, false);
                                if (pingManager1.state == 4) {
                                    pingManager1.changeState(2);
                                } else {
                                    pingManager1.changeState(3);
                                }
                                pingManager1.failedCount = 0;
                            } else {
                                pingManager1.currentInterval = pingManager1.intervalPolicy.initialInterval();
                                pingManager1.failedCount = 0;
                                pingManager1.changeState(2);
                            }
                            // intervalConfirmed is cleared on both paths, so the new interval
                            // counts as unconfirmed when the next heartbeat is scheduled.
                            pingManager1.intervalConfirmed = false;
                            PluginUtils.debugLog("smart ping", "reset currentInterval:" + IntervalFormat.formatInterval(pingManager1.currentInterval));
                            pingManager1.scheduleNext();
                            break;
                    }

                } else {
                    // A contact listener gets a DisconnectTask of kind 0 posted, while a heartbeat
                    // listener only logs.
                    if (client.nativeClient.native_isLoggedIn()) {
                        switch (listener.kind) {
                            case 0:
                                DisconnectTask runnable = new DisconnectTask(listener, 0);
                                ContactListenerImpl contactListener1 = (ContactListenerImpl) listener.owner;
                                contactListener1.getClass();
                                ContactResults.post(runnable);
                                break;
                            default:
                                PluginUtils.debugLog("smart ping", " onDisconnected ...2");
                                break;
                        }
                    }
                }
                return;
            case 5:
                // Kinds 5 and 6 differ only in where contacts come from, local storage or the
                // server. Null entries in the native list are skipped, so the list given to
                // onSuccess can be shorter than the fetched one; a ChatException goes to onError
                // instead.
                NativeManagerWrapper permissionResult = (NativeManagerWrapper) this.target;
                ConversationCallback conversationCallback1 = (ConversationCallback) this.payload;
                try {
                    EMAError error1 = new EMAError();
                    List<EMAContact> contacts = ((EMAContactManager) permissionResult.nativeManager).nativeFetchAllContactsFromLocal(error1); //Get all contacts from local storage
                    NativeManagerWrapper.checkContactError(error1);
                    ArrayList<Contact> contactList = new ArrayList<>();

                    for (int i = 0; i < contacts.size(); i++) {
                        if (contacts.get(i) != null) {
                            EMAContact contact = contacts.get(i);
                            Contact contact1 = new Contact(contact);
                            contactList.add(contact1);
                        }
                    }

                    conversationCallback1.onSuccess(contactList);
                } catch (ChatException e) {
                    conversationCallback1.onError(e.errorCode, e.description);
                }
                return;
            case 6:
                NativeManagerWrapper permissionResult1 = (NativeManagerWrapper) this.target;
                ConversationCallback conversationCallback2 = (ConversationCallback) this.payload;
                try {
                    EMAError error2 = new EMAError();
                    List<EMAContact> contacts = ((EMAContactManager) permissionResult1.nativeManager).nativeFetchAllContactsFromServer(error2);
                    NativeManagerWrapper.checkContactError(error2);
                    ArrayList<Contact> contactList = new ArrayList<>();

                    for (int i = 0; i < contacts.size(); i++) {
                        if (contacts.get(i) != null) {
                            EMAContact contact = contacts.get(i);
                            Contact contact1 = new Contact(contact);
                            contactList.add(contact1);
                        }
                    }

                    conversationCallback2.onSuccess(contactList);
                } catch (ChatException e) {
                    conversationCallback2.onError(e.errorCode, e.description);
                }
                return;
            case 7:
                M1_2 groupRequest = (ConversationCallback) this.payload;
                try {
                    NativeManagerWrapper permissionResult2 = (NativeManagerWrapper) this.target;
                    EMAError error4 = new EMAError();
                    // The joined group count goes to onChatSuccess; an error goes to onChatError with its code and
                    // description.
                    int count = ((EMAGroupManager) permissionResult2.nativeManager).nativeGetJoinedGroupsCount(error4);
                    NativeManagerWrapper.checkGroupError(error4);
                    groupRequest.onChatSuccess(count);
                } catch (ChatException e2) {
                    groupRequest.onChatError(e2.errorCode, e2.description);
                }
                return;
            case 8:
                // Kinds 8, 9 and 10 read the push language, the push template and the global
                // silent-mode setting in the same pattern: a native read, then checkError, then
                // onChatSuccess with the value or onChatError with the exception's code and
                // description.
                M1_2 languageRequest = (ConversationCallback) this.payload;
                com.google.android.gms.internal.measurement.ChatManagerWrapper pushManager = (com.google.android.gms.internal.measurement.ChatManagerWrapper) this.target;
                try {
                    EMAError error5 = new EMAError();
                    String language = ((EMAPushManager) pushManager.q).nativeGetPushPerformLanguage(error5);
                    com.google.android.gms.internal.measurement.ChatManagerWrapper.checkError(error5);
                    languageRequest.onChatSuccess(language);
                } catch (ChatException e5) {
                    languageRequest.onChatError(e5.errorCode, e5.description);
                }
                return;
            case 9:
                M1_2 templateRequest = (ConversationCallback) this.payload;
                com.google.android.gms.internal.measurement.ChatManagerWrapper pushManager1 = (com.google.android.gms.internal.measurement.ChatManagerWrapper) this.target;
                try {
                    EMAError error6 = new EMAError();
                    String template = ((EMAPushManager) pushManager1.q).nativeGetPushTemplate(error6);
                    com.google.android.gms.internal.measurement.ChatManagerWrapper.checkError(error6);
                    templateRequest.onChatSuccess(template);
                } catch (ChatException e6) {
                    templateRequest.onChatError(e6.errorCode, e6.description);
                }
                return;
            case 10:
                M1_2 silentModeRequest = (ConversationCallback) this.payload;
                com.google.android.gms.internal.measurement.ChatManagerWrapper pushManager2 = (com.google.android.gms.internal.measurement.ChatManagerWrapper) this.target;
                try {
                    EMAError error7 = new EMAError();
                    EMASilentModeItem setting = ((EMAPushManager) pushManager2.q).nativeGetSilentModeForAll(error7);
                    com.google.android.gms.internal.measurement.ChatManagerWrapper.checkError(error7);
                    silentModeRequest.onChatSuccess(setting);
                } catch (ChatException e7) {
                    silentModeRequest.onChatError(e7.errorCode, e7.description);
                }
                return;
            case 11:
                FirebaseAppRegistry registry1 = (FirebaseAppRegistry) this.target;
                registry1.processScheduled((ScheduledEvent) this.payload);
                return;
            case 12:
                // Kind 12 initializes the connection with the Context kept by the holder.
                Context context3 = ((ContextHolder) this.target).context;
                ((ClientConnection) this.payload).initialize(context3);
                return;
            case 13:
                // Kind 13 passes payload and then target, both cast to String, to the shared
                // SettingsStore's save.
                SettingsStore.getInstance().save((String) this.payload, (String) this.target);
                return;
            case 14:
                try {
                    // Kind 14 forwards payload to the listener's next link if one exists. Any
                    // Exception, including a failed cast, is printed and swallowed.
                    ResultListener tasksResponseListener = (ResultListener) this.target;
                    ResultListener next = tasksResponseListener.next;
                    if (next != null) {
                        next.deliver(this.payload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 15:
                try {
                    // Kind 15 hands payload straight to the relay's listener, and any Exception is
                    // printed and swallowed.
                    ResultRelay tasksResponseListener = (ResultRelay) this.target;
                    tasksResponseListener.listener.onResult(this.payload);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 16:
                BoundedDispatcher dispatcher;
                int i2 = 0;
                // run at most 16 queued tasks before handing the worker back to the scheduler
                do {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable e) {
                        // A failing task is reported through handleException with an empty
                        // context, and the batch continues with the next task.
                        CoroutineSupport.handleException(EmptyContext.INSTANCE, e);
                    }
                    dispatcher = (BoundedDispatcher) this.target;
                    Runnable runnable = dispatcher.nextTask();
                    // An empty dispatcher ends the batch without rescheduling this runner.
                    if (runnable == null) {
                        return;
                    }
                    this.payload = runnable;
                    i2++;
                } while (i2 < 16);
                TaskScheduler scheduler = dispatcher.scheduler;
                scheduler.getClass();
                scheduler.dispatch(dispatcher, this);
                return;

            case 17:
                // Kind 17 applies a resolution result to a client connection, but only while the
                // manager still holds an entry for the connection's apiKey; otherwise the result
                // is dropped.
                ClientConnection clientConnection = (ClientConnection) this.target;
                ApiClientEntry clientEntry = ((ApiManager) clientConnection.manager).clients.get((ApiKey) clientConnection.apiKey);

                if (clientEntry != null) {
                    ResolutionInfo resolutionInfo = (ResolutionInfo) this.payload;

                    // Status code 0 marks the connection resolved, and any other status is passed
                    // unchanged to onConnectionFailed.
                    boolean succeeded = resolutionInfo.statusCode == 0;
                    if (succeeded) {
                        clientConnection.resolved = true;
                        ApiClient apiClient = (ApiClient) clientConnection.client;
                        // A connected client requests the remote service only once an account
                        // accessor has been stored, which kind 19 does on sign-in.
                        if (apiClient.isConnected()) {
                            if (clientConnection.resolved) {
                                AccountAccessor accessor = (AccountAccessor) clientConnection.accountAccessor;
                                if (accessor != null) {
                                    apiClient.getRemoteService(accessor, clientConnection.scopes);
                                }
                            }
                        } else {
                            // A client that is not yet connected requests the service with no
                            // accessor and its default scopes; a SecurityException disconnects it
                            // and reports failure with status 10.
                            try {
                                apiClient.getRemoteService(null, apiClient.defaultScopes());
                            } catch (SecurityException e) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                apiClient.disconnect("Failed to get service from broker.");
                                clientEntry.onConnectionFailed(new ResolutionInfo(10), null);
                            }
                        }
                    } else {
                        clientEntry.onConnectionFailed(resolutionInfo, null);
                    }
                }
                return;
            case 18:
                // Kind 18 passes the held value to the consumer and skips a null value.
                ValueHolder valueHolder = (ValueHolder) this.payload;
                ResultConsumer consumer = (ResultConsumer) this.target;
                Object value = valueHolder.value;
                if (value != null) {
                    consumer.accept(value);
                }
                return;
            case 19:
                // Kind 19 finishes a sign-in. The outer status must be 0, and then the request's
                // own status must be 0; a failure at either level reports that status to the
                // connection and disconnects the sign-in client.
                SignInResult signInResult = (SignInResult) this.payload;

                boolean signedIn = signInResult.status.statusCode == 0;

                SignInHandler coordinator = (SignInHandler) this.target;
                if (signedIn) {
                    CallbackRequest accountResponse = signInResult.request;
                    Preconditions.checkNotNull(accountResponse);
                    ResolutionInfo status = accountResponse.status;
                    if (status.statusCode != 0) {
                        String logTag = "SignInCoordinator";
                        String obj2 = String.valueOf(status);
                        Exception exception = new Exception();
                        Log.wtf(logTag, "Sign-in succeeded with resolve account failure: ".concat(obj2), exception);
                        coordinator.connection.onFailure(status);
                        coordinator.signInClient.disconnect();
                        return;
                    }

                    ClientConnection connection = coordinator.connection;
                    IBinder iBinder = accountResponse.binder;
                    AccountAccessor accountAccessor = null;
                    // A local interface that is already an AccountAccessor is used directly;
                    // otherwise an AccessorProxy is built over the binder with the same
                    // descriptor.
                    if (iBinder != null) {
                        int stubId = AccessorStub.stubId;
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        accountAccessor = queryLocalInterface instanceof AccountAccessor ? (AccountAccessor) queryLocalInterface : new AccessorProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                    }

                    connection.getClass();
                    Set set;
                    // The accessor and scopes are stored on the connection even before it is
                    // resolved, and the service is requested at once only if it is; kind 17 uses
                    // the stored pair later.
                    if (accountAccessor != null && (set = coordinator.scopes) != null) {
                        connection.accountAccessor = accountAccessor;
                        connection.scopes = set;
                        if (connection.resolved) {
                            ((ApiClient) connection.client).getRemoteService(accountAccessor, set);
                        }
                    } else {
                        String tag = "GoogleApiManager";
                        String message = "Received null response from onSignInSuccess";
                        Exception exception = new Exception();
                        Log.wtf(tag, message, exception);
                        // A missing accessor or missing scopes report failure with status 4.
                        connection.onFailure(new ResolutionInfo(4));
                    }
                    // The sign-in client is disconnected on every path of this case, success or
                    // failure.
                    coordinator.signInClient.disconnect();
                } else {
                    coordinator.connection.onFailure(signInResult.status);
                    coordinator.signInClient.disconnect();
                }
                return;
            case 20:
                // Kind 20 drains the serial executor's queue; see runSafely and drainQueue.
                runSafely();
                return;
            default:
                // Every other kind, including negative values, passes the TaskEntry to
                // TaskProcessor.handle.
                TaskEntry entry = (TaskEntry) this.payload;
                TaskProcessor.handle((TaskProcessor) this.target, entry);
                return;
        }
    }
        @Override
        public String toString() {
            // Only kind 20 gets a custom description: the running task while payload is set,
            // otherwise the executor state. State values 1 to 4 read IDLE, QUEUING, QUEUED and
            // RUNNING, and any other value reads null. Example: between tasks with state 1 it
            // returns SequentialExecutorWorker{state=IDLE}.
            switch (this.kind) {
                case 20:
                    String obj;
                    Runnable runnable = (Runnable) this.payload;
                    if (runnable != null) {
                        String obj2 = runnable.toString();
                        StringBuilder sb = new StringBuilder(obj2.length() + 32);
                        sb.append("SequentialExecutorWorker{running=");
                        sb.append(obj2);
                        sb.append("}");
                        obj = sb.toString();
                    } else {
                        int i = ((SerialTaskExecutor) this.target).state;
                        StringBuilder sb2 = new StringBuilder("SequentialExecutorWorker{state=");
                        String obj3 = i != 1 ? i != 2 ? i != 3 ? i != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE";
                        StringBuilder sb3 = new StringBuilder(sb2.length() + obj3.length() + 2);
                        sb3.append((CharSequence)sb2);
                        sb3.append(obj3);
                        sb3.append("}");
                        obj = sb3.toString();
                    }
                    return obj;
                default:
                    return super.toString();
            }
        }



    /**
     * Fixed at construction; selects the branch in both run and toString.
     */
    public final int kind;
    /**
     * The object each kind acts on; for kind 20 it is the SerialTaskExecutor whose queue and state
     * are shared with that executor.
     */
    public final Object target;
    /**
     * The argument for most kinds. Kinds 16 and 20 overwrite it with each task they run, and kind
     * 20 clears it after each task.
     */
    public Object payload;
}
