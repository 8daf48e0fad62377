/*
 * Runs the chat client end to end against the in-memory service, printing each step instead of
 * asserting. One account is registered, then the singleton client is initialized with an app key.
 * The client logs in twice through call, which turns each callback into a printed string. Before
 * it reads connection state, the run queues a no-op on the client's executor and waits for it, so
 * work started by the login has a chance to finish. Logout goes through call as well, and the last
 * line prints the connected and logged-out flags.
 */
package app.chat;

import android.content.Context;

import com.hyphenate.chat.adapter.StandInServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callback.ChatCallback;

/**
 * The README's chat example, run under Robolectric as the Android host: configure the SDK, log in
 * (first with a wrong password), show the connection, log out. The chat service is the in-memory
 * stand-in, which knows the one account added here.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatExample {
    /** Starts a call and waits for its callback. */
    private static String call(Consumer<ChatCallback> start) throws InterruptedException {
        // The latch lets the test thread block until whichever callback fires first. The
        // one-element array carries the text out of the anonymous class, because a captured local
        // must be effectively final.
        CountDownLatch done = new CountDownLatch(1);
        String[] result = new String[1];
        start.accept(new ChatCallback() {
            @Override
            public void onSuccess() {
                result[0] = "onSuccess";
                done.countDown();
            }

            @Override
            public void onError(int code, String message) {
                result[0] = "onError(" + code + ", " + message + ")";
                done.countDown();
            }
        });
        // The wait is bounded and its boolean result is ignored. If no callback arrives within ten
        // seconds, result[0] is still null and the caller prints "null".
        done.await(10, TimeUnit.SECONDS);
        return result[0];
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StandInServer.addAccount("alice", "secret");
        ChatClient client = ChatClient.getInstance();
        ChatOptions options = new ChatOptions();
        options.appKey = "demo#chat";
        client.init(context, options);
        System.out.println("configure: app key " + client.config.nativeConfig.nativegetAppKey());
        System.out.println("login alice / wrong: " + call(cb -> client.login("alice", "wrong", cb)));
        System.out.println("login alice / secret: " + call(cb -> client.login("alice", "secret", cb)));
        // Waiting for a countDown queued on the client's executor after the login gives work the
        // login queued there time to run before the state below is read; this wait also gives up
        // silently after ten seconds.
        CountDownLatch settled = new CountDownLatch(1);
        client.execute(settled::countDown);
        settled.await(10, TimeUnit.SECONDS);
        System.out.println("connected: " + client.nativeClient.native_isConnected() + ", user "
                + AccountSession.instance.getLoginUser() + ", next heartbeat in " + client.heartbeatManager.currentInterval + " ms");
        System.out.println("logout: " + call(cb -> client.logout(true, cb)));
        System.out.println("connected: " + client.nativeClient.native_isConnected() + ", logged out: " + client.nativeClient.native_isLogout());
    }
}
