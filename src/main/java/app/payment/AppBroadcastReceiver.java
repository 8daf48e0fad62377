/*
 * A single broadcast receiver class serves several unrelated callers: kind, fixed at construction,
 * picks one branch in onReceive, and target holds the object that branch casts to and acts on, so
 * the two must be set together. Kind 0 waits for the last download-progress broadcast, then builds
 * a payment request from the hosting activity's extras and starts an encryption call; kind 1
 * queues measurement work; kind 2 closes a web view activity; kinds 3, 5 and 7 respond to network
 * or airplane-mode changes; kinds 4 and 6 hand off to their target. Any other kind schedules a
 * heartbeat ping.
 */
package app.payment;

import J2.MeasurementConfig;
import J2.MeasurementContext;
import J2.MeasurementWorker;

import L4.NetworkType;

import N6.O_2;

import Z3.DispatcherHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.M1_2;
import com.google.android.gms.internal.measurement.k4_2;
import com.sabpaisa.gateway.android.sdk.SabPaisaGateway;
import com.sabpaisa.gateway.android.sdk.activity.RedirectingActivity;
import com.sabpaisa.gateway.android.sdk.interfaces.IPaymentSuccessCallBack;
import com.sabpaisa.gateway.android.sdk.models.EncryptModel;

import io.flutter.plugins.urllauncher.WebViewActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.ranges.CharRange;

import app.parcel.NetworkStates;

import app.chat.ChatClient;
import app.chat.NetworkChangeTask;
import app.chat.SmartPingTask;

import i.AutoNightModeManager;

import api.PaymentClient;

import app.common.AppUtils;

import payment.util.PaymentUtils;

public final class AppBroadcastReceiver extends BroadcastReceiver {
    // Selects which receiver behaviour onReceive runs.
    public final int kind;
    /**
     * Each branch casts this to a different type, so it must match kind or onReceive throws
     * ClassCastException; it is not final and can be replaced after construction.
     */
    public Object target;

    /**
     * Kind 8 matches no case, so onReceive takes the default heartbeat branch, which never reads
     * target; target stays null here.
     */
    public AppBroadcastReceiver() {
        this.kind = 8;
    }

    public AppBroadcastReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The boolean is ignored; this behaves the same as the two-argument constructor.
     */
    public AppBroadcastReceiver(int kind, Object target, boolean unused) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                // A missing total_count reads as -1 while a missing processed_count reads as 0, so
                // a broadcast carrying neither extra never passes the equality check below.
                int totalCount = intent.getIntExtra("total_count", -1);
                int processedCount = intent.getIntExtra("processed_count", 0);
                String message = "ImageDownloaderService : total_count -> " + totalCount + " processed_count->" + processedCount;
                Log.d("SABPAISA", ": " + message);
                // Only the broadcast where the processed count has reached the total starts the
                // payment request; earlier progress broadcasts are only logged.
                if (totalCount == processedCount) {
                    RedirectingActivity redirectingActivity = (RedirectingActivity) this.target;
                    IPaymentSuccessCallBack iPaymentSuccessCallBack = RedirectingActivity.g0;
                    Bundle extras = redirectingActivity.getIntent().getExtras();
                    // With no extras on the activity's intent nothing is built or sent, and the
                    // receiver returns.
                    if (extras != null) {
                        extras.getBoolean("is_prod", true);
                        // Stored on the activity, not just in a local, so the value outlives this
                        // call.
                        redirectingActivity.clientCode = extras.getString("clientCode", "");
                        int utilsState = PaymentUtils.ZERO;
                        String firstName = extras.getString("firstname", "");
                        String lastName = extras.getString("lastname", "");
                        String mobileNumber = extras.getString("mobile_number", "");
                        String clientCode = redirectingActivity.clientCode;
                        // amount stays a double, so it is written both to the map and to the
                        // request with a decimal point: 100 becomes "100.0".
                        double amount = extras.getDouble("amount", 0.0d);
                        String emailId = extras.getString("email_id", "");
                        String transUserName = extras.getString("transUserName", "");
                        String transUserPassword = extras.getString("transUserPassword", "");
                        HashMap hashMap = new HashMap();
                        // Default transaction id: ten random alphanumerics followed by the epoch seconds.
                        StringBuilder txnIdBuilder = new StringBuilder();
                        ArrayList randomChars = new ArrayList(10);
                        // Each of the ten rounds rebuilds the alphabet of 26 lower-case, 26
                        // upper-case and 10 digit characters, 62 in all, and picks one uniformly,
                        // since Random.Default.nextInt(size) returns a value from 0 to size - 1.
                        for (int index = 0; index < 10; index++) {
                            CharRange lowerCase = new CharRange('a', 'z');
                            CharRange upperCase = new CharRange('A', 'Z');
                            List letters;
                            // Both paths yield the same list, lower case first then upper case, 52
                            // letters; the digits are appended next.
                            if ((Object) lowerCase instanceof Collection) {
                                letters = CollectionsKt.plus((Collection) (Object) lowerCase, upperCase);
                            } else {
                                letters = new ArrayList();
                                CollectionsKt.addAll(letters, lowerCase);
                                CollectionsKt.addAll(letters, upperCase);
                            }
                            List alphabet = CollectionsKt.plus(letters, new CharRange('0', '9'));
                            // Not reachable with these fixed ranges, since the alphabet always
                            // holds 62 entries.
                            if (alphabet.isEmpty()) {
                                throw new NoSuchElementException("Collection is empty.");
                            }
                            int size = alphabet.size();
                            Character character = (Character) alphabet.get(Random.Default.nextInt(size));
                            randomChars.add(character);
                        }
                        // Java evaluates the default argument before the call, so the random id is
                        // built even when clienttransactionid is present and is used only when it
                        // is absent. Example: ten picked characters such as "aB3xYz09Qk", then the
                        // epoch milliseconds divided by 1000 and taken modulo Integer.MAX_VALUE,
                        // appended as a decimal number.
                        String clientTxnId = extras.getString("clienttransactionid",
                                txnIdBuilder.append(CollectionsKt.joinToString(randomChars, "", "", "", -1, "...", null))
                                        .append(new Date().getTime() / 1000L % Integer.MAX_VALUE).toString());
                        hashMap.put("txn", clientTxnId);
                        // No default here, so a missing callback_url is concatenated into the
                        // request as the text null.
                        String callbackUrl = extras.getString("callback_url");
                        hashMap.put("firstname", firstName);
                        hashMap.put("lastname", lastName);
                        hashMap.put("mobile_number", mobileNumber);
                        hashMap.put("amount", String.valueOf(amount));
                        hashMap.put("email_id", emailId);
                        hashMap.put("transUserName", transUserName);
                        hashMap.put("transUserPassword", transUserPassword);
                        String udf1 = extras.getString("udf1", "");
                        hashMap.put("udf1", udf1);
                        String udf2 = extras.getString("udf2", "");
                        hashMap.put("udf2", udf2);
                        String udf3 = extras.getString("udf3", "");
                        hashMap.put("udf3", udf3);
                        String udf4 = extras.getString("udf4", "");
                        hashMap.put("udf4", udf4);
                        String udf5 = extras.getString("udf5", "");
                        hashMap.put("udf5", udf5);
                        String udf6 = extras.getString("udf6", "");
                        hashMap.put("udf6", udf6);
                        String udf7 = extras.getString("udf7", "");
                        hashMap.put("udf7", udf7);
                        String udf8 = extras.getString("udf8", "");
                        hashMap.put("udf8", udf8);
                        String udf9 = extras.getString("udf9", "");
                        hashMap.put("udf9", udf9);
                        String udf10 = extras.getString("udf10", "");
                        hashMap.put("udf10", udf10);
                        String udf11 = extras.getString("udf11", "");
                        hashMap.put("udf11", udf11);
                        String udf12 = extras.getString("udf12", "");
                        hashMap.put("udf12", udf12);
                        String udf13 = extras.getString("udf13", "");
                        hashMap.put("udf13", udf13);
                        String udf14 = extras.getString("udf14", "");
                        hashMap.put("udf14", udf14);
                        String udf15 = extras.getString("udf15", "");
                        hashMap.put("udf15", udf15);
                        String udf16 = extras.getString("udf16", "");
                        hashMap.put("udf16", udf16);
                        String udf17 = extras.getString("udf17", "");
                        hashMap.put("udf17", udf17);
                        String udf18 = extras.getString("udf18", "");
                        hashMap.put("udf18", udf18);
                        String udf19 = extras.getString("udf19", "");
                        hashMap.put("udf19", udf19);
                        String udf20 = extras.getString("udf20", "");
                        hashMap.put("udf20", udf20);
                        // payerAddress is the only field with a non-empty fallback, "no address".
                        String payerAddress = extras.getString("payerAddress", "no address");
                        hashMap.put("payerAddress", payerAddress);
                        String amountType = extras.getString("amountType", "");
                        hashMap.put("amountType", amountType);
                        String mcc = extras.getString("mcc", "");
                        hashMap.put("mcc", mcc);
                        String transDate = extras.getString("transDate", "");
                        hashMap.put("transDate", transDate);
                        String programId = extras.getString("programId", "");
                        hashMap.put("programId", programId);
                        // The key and IV arrive as aes_api_key and aes_api_iv but are stored as
                        // sec_key and sec_iv, the names read back below for the encryption model.
                        hashMap.put("sec_key", extras.getString("aes_api_key", "").toString());
                        hashMap.put("sec_iv", extras.getString("aes_api_iv", "").toString());
                        hashMap.put("clientCode", clientCode);
                        // These are static fields, so any later reader of AppUtils sees the last
                        // values copied here: both paymentToken and secureBaseUrl take the
                        // endpoint base URL, sessionId the enquiry endpoint.
                        hashMap.put("sappaisa_url", SabPaisaGateway.initUrl);
                        AppUtils.paymentToken = SabPaisaGateway.endPointBaseUrl;
                        AppUtils.secureBaseUrl = SabPaisaGateway.endPointBaseUrl;
                        AppUtils.sessionId = SabPaisaGateway.txnEnquiryEndpoint;
                        // Pairs are joined with & and = and values are concatenated without
                        // encoding, so a value that itself contains & or = changes how the string
                        // splits. payerName is first and last name joined by one space, and the
                        // udf and payer fields are read back from the map, so they equal the
                        // extras read above.
                        String plainRequest = "payerName=" + firstName + " " + lastName + "&payerEmail=" + emailId
                                + "&payerMobile=" + mobileNumber + "&clientTxnId=" + hashMap.get("txn")
                                + "&amount=" + amount + "&clientCode=" + clientCode
                                + "&transUserName=" + transUserName + "&transUserPassword=" + transUserPassword
                                + "&callbackUrl=" + callbackUrl + "&channelId=mobile"
                                + "&udf1=" + hashMap.get("udf1") + "&udf2=" + hashMap.get("udf2")
                                + "&udf3=" + hashMap.get("udf3") + "&udf4=" + hashMap.get("udf4")
                                + "&udf5=" + hashMap.get("udf5") + "&udf6=" + hashMap.get("udf6")
                                + "&udf7=" + hashMap.get("udf7") + "&udf8=" + hashMap.get("udf8")
                                + "&udf9=" + hashMap.get("udf9") + "&udf10=" + hashMap.get("udf10")
                                + "&udf11=" + hashMap.get("udf11") + "&udf12=" + hashMap.get("udf12")
                                + "&udf13=" + hashMap.get("udf13") + "&udf14=" + hashMap.get("udf14")
                                + "&udf15=" + hashMap.get("udf15") + "&udf16=" + hashMap.get("udf16")
                                + "&udf17=" + hashMap.get("udf17") + "&udf18=" + hashMap.get("udf18")
                                + "&udf19=" + hashMap.get("udf19") + "&udf20=" + hashMap.get("udf20")
                                + "&payerAddress=" + hashMap.get("payerAddress") + "&amountType=" + hashMap.get("amountType")
                                + "&mcc=" + hashMap.get("mcc") + "&transDate=" + hashMap.get("transDate")
                                + "&programId=" + hashMap.get("programId");
                        // The request string carries the user's credentials, so it is kept out of the log.
                        Log.d("SABPAISA : (INFO) :", "Information : before encrypt");
                        // The plain request is put in the map under spURL and read back below as
                        // the payload for the encryption model.
                        hashMap.put("spURL", plainRequest);
                        String encryptedData = (String) hashMap.get("encryptedData");
                        Log.d("SABPAISA : (INFO) :", "Information : " + "after encrypt: " + encryptedData);
                        Object secKeyObject = hashMap.get("sec_key");
                        String secKey = (String) secKeyObject;
                        Object secIvObject = hashMap.get("sec_iv");
                        String secIv = (String) secIvObject;
                        Object spUrlObject = hashMap.get("spURL");
                        String spUrl = (String) spUrlObject;
                        O_2 callback = new O_2(hashMap, redirectingActivity, extras, 5);
                        // Every step from here guards for null: with no API client or no payment
                        // client, no call exists, the logged URL is null and the branch ends
                        // without sending anything.
                        api.GatewayApi apiClient = AppUtils.getApiClient();
                        PaymentClient paymentClient = apiClient != null ? apiClient.q() : null;
                        // Only the key, IV and plain request are given values; the remaining
                        // fields are passed as null.
                        EncryptModel encryptModel = new EncryptModel(null, null, null, null, null, secKey, secIv, spUrl, 31, null);
                        N6.Call call = paymentClient != null ? paymentClient.encrypt(encryptModel) : null;
                        okhttp3.Request request;
                        okhttp3.HttpUrl requestUrl;
                        // The raw request is read only so its URL can be logged.
                        if (call != null && (request = call.rawRequest()) != null) {
                            requestUrl = request.url();
                        } else {
                            requestUrl = null;
                        }
                        // Only the URL is logged; the request body holds the AES key, IV and credentials.
                        Log.d("SABPAISA API CALL...", "Request : " + requestUrl);
                        if (call != null) {
                            call.enqueue(new M1_2(encryptModel, 16, callback));
                            break;
                        }
                    }
                }
                break;
            case 1:
                MeasurementContext service = (MeasurementContext) this.target;
                // A null intent, a null action and any action other than the triggers one each log
                // a warning and return before any work is queued.
                if (intent == null) {
                    MeasurementContext.checkCreated(service.logger);
                    service.logger.warn.log("App receiver called with null intent");
                    return;
                }
                String action = intent.getAction();
                if (action == null) {
                    MeasurementContext.checkCreated(service.logger);
                    service.logger.warn.log("App receiver called with null action");
                    return;
                }
                if (!action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                    MeasurementContext.checkCreated(service.logger);
                    service.logger.warn.log("App receiver called with unknown action");
                    return;
                }
                k4_2.a();
                // Work is queued only when this check on MeasurementConfig.F0 passes; otherwise the
                // broadcast is dropped without a log line.
                if (service.config.C(null, MeasurementConfig.F0)) {
                    MeasurementContext.checkCreated(service.logger);
                    service.logger.verbose.log("App receiver notified triggers are available");
                    // The service is assigned to the task before enqueue, so it is already in
                    // place when the worker runs the task.
                    MeasurementWorker worker = service.worker;
                    MeasurementContext.checkCreated(worker);
                    B0.k_2 task = new B0.k_2(6);
                    task.p = service;
                    worker.enqueue(task);
                    return;
                }
                return;
            case 2:
                // Comparing from the literal means a null action is just a non-match, and the
                // activity finishes only for this exact action.
                if ("close action".equals(intent.getAction())) {
                    ((WebViewActivity) this.target).finish();
                    return;
                }
                return;
            case 3:
                // Both recognised broadcasts are turned into messages on the target's handler, and
                // nothing else is done in onReceive; other actions are ignored.
                if (intent != null) {
                    String broadcastAction = intent.getAction();
                    int airplaneModeOn = 0;
                    if (!"android.intent.action.AIRPLANE_MODE".equals(broadcastAction)) {
                        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(broadcastAction)) {
                            // The message carries the active NetworkInfo as its object, which the
                            // platform returns as null when no network is active.
                            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                            Object handler = ((Z4.Dispatcher) this.target).handler;
                            ((DispatcherHandler) handler).sendMessage(((DispatcherHandler) handler).obtainMessage(9, activeNetworkInfo));
                            return;
                        }
                        return;
                    }
                    // A broadcast without a state extra sends nothing, since getBooleanExtra would
                    // report a missing extra as false and it would read as airplane mode off. When
                    // present, arg1 of the message is 1 for on and 0 for off.
                    if (intent.hasExtra("state")) {
                        if (intent.getBooleanExtra("state", false)) {
                            airplaneModeOn = 1;
                        }
                        Object handler = ((Z4.Dispatcher) this.target).handler;
                        ((DispatcherHandler) handler).sendMessage(((DispatcherHandler) handler).obtainMessage(10, airplaneModeOn, 0));
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // A null intent is dropped; otherwise the whole intent goes to the tracker
                // unchanged.
                if (intent != null) {
                    ((g1.BroadcastReceiverConstraintTracker) this.target).onBroadcastReceive(intent);
                    return;
                }
                return;
            case 5:
                // After the action check, the tracker re-reads the active network state itself and
                // stores it; nothing else from the intent is used.
                if (intent == null || intent.getAction() == null || !intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    return;
                }
                Z0.Logger.get().debug(g1.NetworkStateTracker.TAG, "Network broadcast received");
                g1.NetworkStateTracker tracker = (g1.NetworkStateTracker) this.target;
                tracker.setState(tracker.getActiveNetworkState());
                return;
            // The intent and its action are not inspected; every broadcast delivered here triggers
            // onChange.
            case 6:
                ((AutoNightModeManager) this.target).onChange();
                return;
            case 7:
                // Requires a non-null intent with a non-null action; only connectivity changes go
                // past this check.
                if (!intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    L4.ChatLog.d("EMClient", "skip no connectivity action");
                    return;
                }
                L4.ChatLog.d("EMClient", "connectivity receiver onReceiver");
                ChatClient client = (ChatClient) this.target;
                int networkType = util.ModeUtils.ordinalOf(NetworkType.activeType(client.context));
                // Ordinal 1 keeps 3, 2 gives 4, 3 gives 2, 4 keeps 3, and any other ordinal gives
                // 1, the value treated below as disconnected. Example: ordinal 2 yields state 4.
                int state = 3;
                if (networkType != 1) {
                    if (networkType != 2) {
                        if (networkType != 3) {
                            if (networkType != 4) {
                                state = 1;
                            }
                        } else {
                            state = 2;
                        }
                    } else {
                        state = 4;
                    }
                }
                // The previous state must be read before client.networkType is overwritten; the change check
                // compares the two.
                int previousState = client.networkType;
                // State 1 is the only value that counts as disconnected, both for the stored
                // previous state and for the new one.
                boolean wasConnected = previousState != 1;
                boolean isConnected = state != 1;
                client.networkType = state;
                // Staying connected runs the task with 0. Any change in availability, and also
                // staying disconnected, logs and runs the task with 1. Example: previous 1, new 3
                // means wasConnected false and isConnected true, so the logged path runs.
                if (wasConnected == isConnected && isConnected) {
                    client.execute(new NetworkChangeTask(this, 0));
                    return;
                }
                L4.ChatLog.i("EMClient", "Network availability changed, notify... " + NetworkStates.name(state));
                client.execute(new NetworkChangeTask(this, 1));
                return;
            // Reached for kind 8 from the no-argument constructor and for any kind above 7; it
            // uses the ChatClient singleton and never reads target.
            default:
                L4.ChatLog.d("EMHeartBeatReceiver", "onReceive EMHeartBeatReceiver");
                ChatClient.getInstance().execute(new SmartPingTask(0, ChatClient.getInstance().heartbeatTrigger));
                return;
        }
    }
}
