/*
 * Robolectric tests of the chat client's configuration, login, stored credentials, keep-alive and
 * logout. They run against a server that setUp resets and seeds with one account. Calls answer
 * through Outcome, whose latch turns the callback into a blocking wait of up to 5 seconds. drain
 * then waits for work the client queued after answering. The client is a singleton that setUp
 * re-initialises with the same options before every test.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.hyphenate.chat.adapter.EMAChatConfig;
import com.hyphenate.chat.adapter.StandInServer;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import app.callback.ChatCallback;
import heartbeat.HeartbeatParams;
import push.ConnectionConfigHolder;
import push.ConnectionType;
import push.PushHelper;

@RunWith(RobolectricTestRunner.class)
public class ChatClientTest {
    /** Records the one outcome of a call. */
    static final class Outcome implements ChatCallback {
        /**
         * Either callback counts it down once, so only the first outcome is waited for.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Stays -1 until a callback arrives; onSuccess sets 0, so any other value is an error
         * code.
         */
        int code = -1;
        String message;

        @Override
        public void onSuccess() {
            code = 0;
            done.countDown();
        }

        @Override
        public void onError(int code, String message) {
            this.code = code;
            this.message = message;
            done.countDown();
        }

        int await() throws InterruptedException {
            // Fails the test after 5 seconds without a callback instead of hanging it.
            assertTrue("no callback", done.await(5, TimeUnit.SECONDS));
            return code;
        }
    }

    private Context context;
    private ChatClient client;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Initialised with a null push config here; the logout test calls init again with its own
        // config.
        ConnectionConfigHolder.instance.init(context, null);
        // Clears the server and adds one account, so every test starts with the same single user.
        StandInServer.reset();
        StandInServer.addAccount("alice", "secret");
        ChatOptions options = new ChatOptions();
        options.appKey = "org#demo";
        options.restServer = "http://127.0.0.1:8080";
        options.imServer = "127.0.0.1";
        options.imPort = 6717;
        // getInstance returns the shared client, so init re-applies these options to the same
        // object each time.
        client = ChatClient.getInstance();
        client.init(context, options);
    }

    private int login(String user, String password) throws InterruptedException {
        Outcome outcome = new Outcome();
        client.login(user, password, outcome);
        return outcome.await();
    }

    /** Waits until everything queued on the client so far has run. */
    static void drain(ChatClient client) throws InterruptedException {
        CountDownLatch drained = new CountDownLatch(1);
        // The latch is counted down by a task on the client's own queue, so passing means the
        // queue reached it within 5 seconds.
        client.execute(drained::countDown);
        assertTrue(drained.await(5, TimeUnit.SECONDS));
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Test
    public void configureAppliesTheOptionsToTheNativeConfig() {
        // The native config must carry exactly the app key, chat address and REST server set in
        // setUp; the port is kept in the config's chatPort field.
        EMAChatConfig config = client.config.nativeConfig;
        assertEquals("org#demo", config.nativegetAppKey());
        assertEquals("127.0.0.1", config.nativegetChatAddress());
        assertEquals("http://127.0.0.1:8080", config.nativegetRestServer());
        assertEquals(6717, client.config.chatPort);
    }

    @Test
    public void loginSetsUpTheSessionAndKeepsTheConnectionAlive() throws Exception {
        assertEquals(0, login("alice", "secret"));
        // Post-login work runs asynchronously, so the checks below wait for the queue to drain
        // first.
        drain(client);
        assertTrue(client.nativeClient.native_isConnected());
        // The user name is saved under the login-user key of the default shared preferences.
        assertEquals("alice", preferences().getString("easemob.chat.loginuser", null));
        assertTrue(((java.io.File) storage.MediaFolders.instance.chatDir).isDirectory());
        HeartbeatManager heartbeat = client.heartbeatManager;
        assertTrue(heartbeat.running);
        assertNotNull(heartbeat.intervalPolicy);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Keep-alive must be running and must have scheduled an alarm with the system
        // AlarmManager.
        assertNotNull(Shadows.shadowOf(alarms).getNextScheduledAlarm());

        // A lost connection: the next ping cycle reconnects.
        client.nativeClient.native_disconnect();
        // A ping task built on the client's heartbeat trigger runs synchronously on the test
        // thread.
        new SmartPingTask(0, client.heartbeatTrigger).run();
        assertTrue(client.nativeClient.native_isConnected());
    }

    @Test
    public void aFailedLoginClearsTheStoredUserOnlyOnCode202() throws Exception {
        assertEquals(0, login("alice", "secret"));
        // A null user name fails with 101 and an account the server doesn't have fails with 204;
        // neither changes the stored user.
        assertEquals(101, login(null, "secret"));
        assertEquals(204, login("bob", "secret"));
        assertEquals("alice", preferences().getString("easemob.chat.loginuser", null));
        // Only the wrong-password failure, 202, clears both the stored user and the stored
        // encrypted password, once the queue has drained.
        assertEquals(202, login("alice", "wrong"));
        drain(client);
        assertNull(preferences().getString("easemob.chat.loginuser", null));
        assertNull(preferences().getString("easemob.chat.loginpwd.gcm", null));
    }

    @Test
    public void thePasswordIsStoredEncrypted() throws Exception {
        assertEquals(0, login("alice", "secret"));
        String stored = preferences().getString("easemob.chat.loginpwd.gcm", null);
        assertNotNull(stored);
        assertNotEquals("secret", stored);
        // The stored value is Base64 without line breaks: the first 12 bytes are the GCM nonce,
        // and the rest is ciphertext followed by a 128-bit tag.
        byte[] sealed = Base64.decode(stored, Base64.NO_WRAP);
        Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
        // Decrypting with the session key must give back the original password, which proves it
        // was encrypted and not merely encoded.
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AccountSession.instance.getKey(false), "AES"),
                new GCMParameterSpec(128, Arrays.copyOf(sealed, 12)));
        assertEquals("secret", new String(aes.doFinal(sealed, 12, sealed.length - 12), "UTF-8"));
    }

    @Test
    public void theIntervalPoliciesKeepTheirBounds() {
        // A fresh manager with only a context set, so these calculations need no login.
        HeartbeatManager heartbeat = new HeartbeatManager();
        heartbeat.context = context;
        SmartPingIntervalPolicy smart = new SmartPingIntervalPolicy(heartbeat);
        assertEquals(30000, smart.getMinIntervalMs());
        assertEquals(270000, smart.getMaxIntervalMs());
        // After a success, 260000 is capped at the 270000 maximum and 120000 grows to 150000;
        // after a failure, 40000 drops to the 30000 minimum.
        assertEquals(270000, smart.nextInterval(260000, true));
        assertEquals(30000, smart.nextInterval(40000, false));
        assertEquals(150000, smart.nextInterval(120000, true));

        HeartbeatParams params = new HeartbeatParams(0);
        params.minInterval = 10000;
        params.maxInterval = 50000;
        params.defaultInterval = 20000;
        CustomPingIntervalPolicy custom = new CustomPingIntervalPolicy(heartbeat, params);
        // The custom policy starts at its configured default and stays within 10000 to 50000:
        // 48000 after a success gives 50000, and 12000 after a failure gives 10000.
        assertEquals(20000, custom.initialInterval());
        assertEquals(50000, custom.nextInterval(48000, true));
        assertEquals(10000, custom.nextInterval(12000, false));

        // Once a custom interval is set, both policies return it whatever the current interval or
        // outcome.
        heartbeat.customInterval = 60000;
        assertEquals(60000, smart.getIntervalMs());
        assertEquals(60000, custom.nextInterval(20000, true));
    }

    @Test
    public void logoutUnbindsThePushTokenOrReports212() throws Exception {
        // Build.MANUFACTURER is overwritten through reflection so that a manufacturer-specific
        // push type applies for this test.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        PushHelper.Config push = new PushHelper.Config();
        push.enabledPushTypes.add(ConnectionType.MIPUSH);
        ConnectionConfigHolder.instance.init(context, push);
        // Push preferences are read directly to confirm that login saved a token.
        SharedPreferences pushPreferences = app.prefs.PushPreferences.getInstance().preferences;

        assertEquals(0, login("alice", "secret"));
        assertNotNull(pushPreferences.getString("sdk_push_token", null));
        Outcome keep = new Outcome();
        // Logging out without unbinding succeeds, ends the native session and removes the stored
        // user.
        client.logout(false, keep);
        assertEquals(0, keep.await());
        assertTrue(client.nativeClient.native_isLogout());
        assertNull(preferences().getString("easemob.chat.loginuser", null));

        assertEquals(0, login("alice", "secret"));
        // After native_onNetworkChanged(0), logging out with unbinding fails with 212 and leaves
        // the session logged in.
        client.nativeClient.native_onNetworkChanged(0);
        Outcome offline = new Outcome();
        client.logout(true, offline);
        assertEquals(212, offline.await());
        assertFalse(client.nativeClient.native_isLogout());

        // After native_onNetworkChanged(1), the same logout succeeds and the session ends.
        client.nativeClient.native_onNetworkChanged(1);
        Outcome unbind = new Outcome();
        client.logout(true, unbind);
        assertEquals(0, unbind.await());
        assertTrue(client.nativeClient.native_isLogout());
    }
}
