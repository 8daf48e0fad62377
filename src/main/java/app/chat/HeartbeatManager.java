/*
 * Runs the chat connection's ping cycle. scheduleNext arms a wake-up alarm whose broadcast reaches
 * a receiver that it registers on first use. startPing runs heartbeatTask on the executor under a
 * timed wake lock. onPingResult takes the answer: it widens currentInterval through intervalPolicy
 * and arms the next alarm, or it counts the failure and reconnects. running gates every arming, so
 * stop() clears it before cancelling the alarm and dropping the receiver. context, alarmManager,
 * executor and heartbeatTask must be set before the first scheduleNext or startPing.
 */
package app.chat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;

import app.checkout.PluginUtils;
import app.payment.AppBroadcastReceiver;
import app.task.PingIntervalPolicyBase;
import contact.task.NetworkStateListener;
import heartbeat.HeartbeatParams;
import task.HeartbeatTask;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

/**
 * Keeps the chat connection alive with pings ("smart ping"). LoginTask sets it up; each time the
 * connection comes up, TaskRunner kind 4 picks the interval policy and calls scheduleNext(). The
 * alarm then fires the heartbeat receiver (AppBroadcastReceiver kind 8), which runs SmartPingTask:
 * it reconnects a lost connection, or pings through startPing(). An answered ping lets the
 * interval grow until the policy's maximum; a lost one reconnects, and the interval steps back.
 * States: 1 stopped, 2 searching the interval, 3 interval found, 4 ping lost.
 */
public final class HeartbeatManager {
    public int networkState;
    public int state = 1;
    public boolean customized;
    public HeartbeatParams wifiParams;
    public HeartbeatParams mobileParams;
    public PingIntervalPolicyBase intervalPolicy;
    public boolean wasWifi;
    public boolean stopOnFcmPush;
    /**
     * Once true, answered pings stop growing currentInterval; onPingResult sets it when the
     * policy's maximum is reached.
     */
    public boolean intervalConfirmed;
    /**
     * Gate for scheduleNext: while false, no alarm is armed.
     */
    public boolean running;
    public boolean pinging;
    public boolean paused;
    public int customInterval = -1;
    public int intervalStep;
    /**
     * Milliseconds from now to the next alarm; scheduleNext adds it to the elapsed-realtime clock.
     */
    public int currentInterval;
    /**
     * Unanswered pings since the last answered one; onPingResult zeroes it on an answer.
     */
    public int failedCount;

    public Object pingTask;
    /**
     * Made once and reused, so each new alarm replaces any pending one for the same intent.
     */
    public PendingIntent alarmIntent;
    public Object lock;
    public Timer timer;
    public TimerTask timerTask;
    public TimerTask disconnectTask;
    public HeartbeatTask heartbeatTask;
    public ExecutorService executor;

    public Context context;
    public AlarmManager alarmManager;
    public PowerManager.WakeLock wakeLock;
    public BroadcastReceiver receiver;
    public NetworkStateListener connectionListener;
    public listener.ConnectionListener networkListener;

    public HeartbeatManager() {
    }

    public void changeState(int state) {
        PluginUtils.debugLog("smart ping", "change state " + this.state + " -> " + state);
        this.state = state;
    }

    /** Arms the alarm for the next ping cycle, currentInterval from now. */
    public void scheduleNext() {
        if (!running) {
            return;
        }
        String action = context.getPackageName() + ".chat.heartbeat";
        if (receiver == null) {
            receiver = new AppBroadcastReceiver();
            // From API 33 a runtime receiver takes an export flag; not exported keeps broadcasts
            // from other apps out.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, new IntentFilter(action));
            }
        }
        if (alarmIntent == null) {
            alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(action).setPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        }
        // ELAPSED_REALTIME_WAKEUP counts time spent asleep and wakes the device when due. set is
        // inexact from API 19 on, so a currentInterval of 270000, for example, fires about 270
        // seconds after this call, possibly later.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + currentInterval, alarmIntent);
        PluginUtils.debugLog("smart ping", "next ping in " + currentInterval + " ms");
    }

    /** Sends one ping on the heartbeat's executor, holding the wake lock until it is answered. */
    public void startPing() {
        pinging = true;
        if (wakeLock != null) {
            // The 10-second timeout frees the lock even if no result ever comes back.
            wakeLock.acquire(10000L);
        }
        executor.execute(heartbeatTask);
    }

    /** Takes the outcome of a ping (HeartbeatTask) and arms the next cycle or reconnects. */
    public void onPingResult(boolean answered) {
        pinging = false;
        if (answered) {
            failedCount = 0;
            if (!intervalConfirmed && intervalPolicy != null) {
                currentInterval = intervalPolicy.nextInterval(currentInterval, true);
                if (currentInterval >= intervalPolicy.getMaxIntervalMs()) {
                    intervalConfirmed = true;
                    changeState(3);
                }
            }
            scheduleNext();
            // Arms the disconnect timer when push is by FCM; the next cycle cancels it.
            ChatClient.getInstance().execute(new SmartPingTask(1, ChatClient.getInstance().heartbeatTrigger));
        } else {
            // The interval steps back when the connection comes up again (TaskRunner kind 4).
            failedCount++;
            changeState(4);
            ChatClient.getInstance().reconnect();
        }
        // isHeld is checked first because the startPing timeout may already have released the
        // lock, and releasing an unheld lock throws.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /** Stops the pings at logout: no alarm, no receiver, no timers. */
    public void stop() {
        // Cleared first so that any scheduleNext after this returns without arming.
        running = false;
        changeState(1);
        try {
            if (alarmIntent != null) {
                alarmManager.cancel(alarmIntent);
            }
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                // Nulled so the next scheduleNext registers a fresh receiver; alarmIntent is kept
                // and reused.
                receiver = null;
            }
        } catch (IllegalArgumentException notRegistered) {
            // registered on the context of an earlier init
        }
        if (timer != null) {
            // A cancelled Timer takes no new tasks, so restarting needs a new one.
            timer.cancel();
        }
    }
}
