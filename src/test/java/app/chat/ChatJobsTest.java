/*
 * Runs chat jobs the way a caller does: each task is built around a recording callback, handed to
 * the client's executor, and awaited. Before every test, setUp resets the in-memory service, adds
 * two accounts, initializes the singleton client and logs in as "alice", so every test starts from
 * the same logged-in state. run waits on a Result's latch for tasks that answer through a value
 * callback. reply drains the executor and then the main looper for tasks that post their answer to
 * the main thread. send and messages build outgoing messages from JSON and read a conversation
 * back, and most tests set up their data that way.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.Parcel;

import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.adapter.EMAConversation;
import com.hyphenate.chat.adapter.EMAConversationFilter;
import com.hyphenate.chat.adapter.EMASilentModeItem;
import com.hyphenate.chat.adapter.EMAThreadManager;
import com.hyphenate.chat.adapter.StandInServer;
import com.hyphenate.chat.adapter.message.EMAMessage;
import com.hyphenate.chat.adapter.message.EMAMessageBody;
import com.hyphenate.chat.adapter.message.EMATextMessageBody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.checkout.MessageUtils;
import app.checkout.PluginUtils;
import app.coroutine.TaskRunner;
import app.parcel.TypeParcelCreator;
import app.tasks.RunnableTask;
import app.task.DispatchTask;
import callback.ContactCallback;
import contact.task.ChatConnectionHelper;
import contact.task.ContactContext;
import contact.task.ContactListTask;
import contact.task.ConversationCallback;
import contact.task.OwnInfoCallback;
import contact.task.UserInfoCallback;
import push.ConnectionConfigHolder;

/** The chat jobs as a caller runs them: each task on the client's executor, with its managers. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /** Records the one outcome of a value callback. */
    static final class Result extends ConversationCallback implements OwnInfoCallback {
        /**
         * code starts at -1, so it reads 0 only after onSuccess and the service's error code only
         * after onError; value stays null on error.
         */
        final CountDownLatch done = new CountDownLatch(1);
        Object value;
        int code = -1;

        @Override
        public void onSuccess(Object value) {
            this.value = value;
            code = 0;
            done.countDown();
        }

        @Override
        public void onError(int code, String message) {
            this.code = code;
            done.countDown();
        }
    }

    /** Records the reply the Flutter side gets. */
    static final class Reply implements ContactCallback {
        /**
         * No latch here: reply() knows the answer is in once it has drained the executor and idled
         * the main looper, and result is still null if nothing was posted.
         */
        Object result;

        @Override
        public void onSuccess(Serializable result) {
            this.result = result;
        }

        @Override
        public void success(Object result) {
            this.result = result;
        }
    }

    private ChatClient client;

    @Before
    public void setUp() throws Exception {
        // The order matters. The connection config is set up first, then reset clears groups,
        // contacts and accounts left by earlier tests, and only then are the two accounts added,
        // because login needs "alice" to exist. The login is awaited so that no test starts before
        // the session is up.
        ConnectionConfigHolder.instance.init(RuntimeEnvironment.getApplication(), null);
        StandInServer.reset();
        StandInServer.addAccount("alice", "secret");
        StandInServer.addAccount("bob", "secret");
        ChatOptions options = new ChatOptions();
        options.appKey = "org#demo";
        client = ChatClient.getInstance();
        client.init(RuntimeEnvironment.getApplication(), options);
        ChatClientTest.Outcome login = new ChatClientTest.Outcome();
        client.login("alice", "secret", login);
        assertEquals(0, login.await());
    }

    /** Runs the task on the client's executor and waits for its callback. */
    private Result run(Function<Result, Runnable> task) throws InterruptedException {
        Result result = new Result();
        client.execute(task.apply(result));
        // The five-second bound makes a task that never calls back fail with "no callback" rather
        // than hang the run.
        assertTrue("no callback", result.done.await(5, TimeUnit.SECONDS));
        return result;
    }

    /** Runs the task and hands back what reached the Flutter side, posted to the main thread. */
    private Object reply(Function<Reply, Runnable> task) throws InterruptedException {
        Reply reply = new Reply();
        client.execute(task.apply(reply));
        // The main looper is idled only after the executor is drained; the other way round, the
        // reply's post might not be queued yet and result would still be null.
        ChatClientTest.drain(client);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return reply.result;
    }

    private static void send(String to, String body) throws Exception {
        // The body is spliced in as raw text, so it must itself be a JSON object. A body whose
        // type sendMessage does not know makes it throw JSONException, as the first test checks.
        MessageUtils.sendMessage(new JSONObject("{\"direction\":\"send\",\"to\":\"" + to + "\",\"hasReadAck\":true,\"body\":" + body + "}"));
    }

    private List<ChatMessageItem> messages(String conversationId) throws InterruptedException {
        // If the fetch fails, value stays null, and reading .values then throws a
        // NullPointerException instead of returning an empty list.
        Result result = run(r -> new GetConversationTask(client.chatManager(), conversationId, 0, 20, null, null, r));
        return ((EMCursorResult) result.value).values;
    }

    @Test
    public void messagesBuiltFromJsonReachTheirPeer() throws Exception {
        // One body of each type, sent in this order. The checks below rely on that order, with the
        // text body fifth.
        String[] bodies = {
                "{\"type\":\"custom\",\"event\":\"gift\",\"params\":{\"kind\":\"rose\"}}",
                "{\"type\":\"cmd\",\"action\":\"typing\",\"deliverOnlineOnly\":true}",
                "{\"type\":\"img\",\"localPath\":\"/sdcard/a.jpg\",\"width\":4,\"height\":3}",
                "{\"type\":\"loc\",\"latitude\":12.9,\"longitude\":77.6,\"address\":\"MG Road\"}",
                "{\"type\":\"txt\",\"content\":\"hello\"}",
                "{\"type\":\"file\",\"localPath\":\"/sdcard/a.pdf\",\"fileStatus\":0}",
                "{\"type\":\"video\",\"localPath\":\"/sdcard/a.mp4\",\"duration\":3}",
                "{\"type\":\"voice\",\"localPath\":\"/sdcard/a.amr\",\"duration\":2,\"fileStatus\":0}",
                "{\"type\":\"combine\",\"title\":\"chat\",\"messageList\":[\"m1\"],\"fileStatus\":0}"};
        for (String body : bodies) {
            send("bob", body);
        }
        List<ChatMessageItem> sent = messages("bob");
        int[] types = new int[sent.size()];
        for (int i = 0; i < types.length; i++) {
            EMAMessage message = (EMAMessage) sent.get(i).value;
            assertEquals("alice", message.from);
            assertEquals("bob", message.to);
            assertTrue(message.hasReadAck);
            types[i] = ((EMAMessageBody) sent.get(i).body).type;
        }
        // The conversation comes back in send order, so each slot of types belongs to the body at
        // the same index in bodies; that is why the text body is read at index 4.
        assertEquals("[7, 6, 1, 3, 0, 5, 2, 4, 8]", Arrays.toString(types));
        assertEquals("hello", ((EMATextMessageBody) sent.get(4).body).nativeText());

        // No message to "carol" was sent in this test, so her conversation does not exist and the
        // fetch fails with code 400.
        Result unknown = run(r -> new GetConversationTask(client.chatManager(), "carol", 0, 20, null, null, r));
        assertEquals(400, unknown.code);
        assertThrows(JSONException.class, () -> send("bob", "{\"type\":\"poll\"}"));
    }

    @Test
    public void modifyingAMessageReportsTheModifiedMessage() throws Exception {
        send("bob", "{\"type\":\"txt\",\"content\":\"helo\"}");
        String id = ((EMAMessage) messages("bob").get(0).value).msgId;
        TextMessageContent fixed = new TextMessageContent();
        fixed.body = new EMATextMessageBody("hello");
        // The (Object) casts select the DispatchTask constructor that takes the new content and
        // the callback as plain objects. The message id comes from the message just sent.
        Result modified = run(r -> new DispatchTask(client.chatManager(), id, (Object) fixed, (Object) r, 6));
        assertEquals("hello", ((EMATextMessageBody) ((ChatMessageItem) modified.value).body).nativeText());
        // Reading the conversation again shows that the stored message changed, not only the copy
        // handed to the callback.
        assertEquals("hello", ((EMATextMessageBody) messages("bob").get(0).body).nativeText());
    }

    @Test
    public void fetchedConversationsCarryTheirNativeConversation() throws Exception {
        send("bob", "{\"type\":\"txt\",\"content\":\"hi\"}");
        send("carol", "{\"type\":\"txt\",\"content\":\"hi\"}");
        StandInServer.pinConversation("alice", "carol");
        // With 1 as the last argument, both conversations come back, "bob" first, and the second
        // entry equals what the chat manager's cache holds for "carol". With 0, the list starts
        // with "carol", the conversation pinned above.
        Result all = run(r -> new FetchConversationsTask(client.chatManager(), 10, null, r, 1));
        List<CacheSync> conversations = ((EMCursorResult) all.value).values;
        assertEquals(2, conversations.size());
        assertEquals("bob", ((EMAConversation) conversations.get(0).value).nativeConversationId());
        assertEquals(conversations.get(1), client.chatManager().cache.get("carol"));
        Result pinned = run(r -> new FetchConversationsTask(client.chatManager(), 10, null, r, 0));
        assertEquals("carol", ((EMAConversation) ((CacheSync) ((EMCursorResult) pinned.value).values.get(0)).value).nativeConversationId());
    }

    @Test
    public void silentModeGetReturnsEachConversationsSetting() throws Exception {
        send("bob", "{\"type\":\"txt\",\"content\":\"hi\"}");
        send("carol", "{\"type\":\"txt\",\"content\":\"hi\"}");
        // The parsed setting is applied to "bob" alone. "carol" has a conversation but no setting
        // of her own.
        AltHolder param = PluginUtils.parseSilentMode(new JSONObject("{\"paramType\":0,\"remindType\":1}"));
        assertEquals(0, run(r -> new ChatApiTask(client.getPushManager(), "bob", 1, param, r, 4)).code);
        Result all = run(r -> new FetchConversationsTask(client.chatManager(), 10, null, r, 1));
        // The map returned for both conversations is keyed by conversation id and holds only
        // "bob", so a conversation without a setting is left out.
        Result silent = run(r -> new ApiCallbackTask(client.getPushManager(), ((EMCursorResult) all.value).values, r, 3));
        assertEquals(Collections.singleton("bob"), ((Map) silent.value).keySet());
    }

    @Test
    public void userInfoUpdatesLeaveUnsetFieldsAndFetchesByAttributeName() throws Exception {
        UserInfoRequest first = new UserInfoRequest();
        first.nickname = "Al";
        first.gender = 2;
        run(r -> new ApiCallbackTask(client.userInfoManager(), first, r, 4));
        UserInfoRequest second = new UserInfoRequest();
        second.sign = "hi";
        // The second update sets only sign. The JSON it returns still carries the nickname and
        // gender from the first update, so fields left null in a request keep their stored values.
        Result updated = run(r -> new ApiCallbackTask(client.userInfoManager(), second, r, 4));
        JSONObject info = new JSONObject((String) updated.value);
        assertEquals(2, info.getInt("gender"));
        assertEquals("Al", info.getString("nickname"));

        // The reply is a map whose "infos" key holds a map from user id to user info. With this
        // attribute list, nickname and gender come back, while sign, set to "hi" above, comes back
        // as an empty string.
        Object infos = reply(r -> new DispatchTask(client.userInfoManager(), (Object) new String[]{"alice"}, (Object) new int[]{1, 5},
                (Object) new UserInfoCallback(null, r, "infos", 0), 16));
        UserInfoRequest alice = (UserInfoRequest) ((Map) ((Map) infos).get("infos")).get("alice");
        assertEquals("Al", alice.nickname);
        assertEquals(Integer.valueOf(2), alice.gender);
        assertEquals("", alice.sign);
    }

    @Test
    public void groupOperationsReportTheGroup() throws Exception {
        // "alice" owns "team" and "bob" owns "club"; each group gets the other account as a
        // member, with different flags.
        StandInServer.addGroup("team", "alice");
        StandInServer.addGroupMember("team", "bob", true, false);
        StandInServer.addGroup("club", "bob");
        StandInServer.addGroupMember("club", "alice", false, true);

        // The expected lists come from the member setup above: "club" lists its owner first, then
        // "alice". Kinds 13 and 14 leave the admin list at ["bob"] and then empty, kind 15 leaves
        // the mute list empty, and kind 12 makes "bob" the owner of "team".
        assertEquals(Arrays.asList("bob", "alice"), group("club", "bob", 11).get("memberList"));
        assertEquals(Collections.singletonList("bob"), group("team", "bob", 13).get("adminList"));
        assertEquals(Collections.emptyList(), group("team", "bob", 14).get("adminList"));
        assertEquals(Collections.emptyList(), group("team", new ArrayList<>(Collections.singletonList("bob")), 15).get("muteList"));
        assertEquals("bob", group("team", "bob", 12).get("owner"));

        // The same kind that succeeded on "team" is refused with 403 on "club", a group "alice"
        // does not own.
        Result notMine = run(r -> new DispatchTask(client.groupManager(), "club", (Object) r, (Object) "bob", 13));
        assertEquals(403, notMine.code);
    }

    /** Runs a group case; 11 and 12 take the callback as extra, 13 to 15 as arg. */
    private Map group(String groupId, Object other, int kind) throws InterruptedException {
        Result result = run(r -> kind < 13
                ? new DispatchTask(client.groupManager(), groupId, other, (Object) r, kind)
                : new DispatchTask(client.groupManager(), groupId, (Object) r, other, kind));
        // Each case must succeed before its group map is returned, so a refused case fails here
        // rather than at the caller's map lookup.
        assertEquals(0, result.code);
        return (Map) result.value;
    }

    @Test
    public void contactListsComeFromTheService() throws Exception {
        StandInServer.addContact("alice", "bob", false);
        StandInServer.addContact("alice", "carol", true);
        StandInServer.addOtherDevice("alice", "alice_tablet");
        List<Object> lists = new ArrayList<>();
        // Each mode 0 to 4 yields one list under the "list" key. Traced against the setup: mode 0
        // gives the other device, modes 1 and 4 give "bob", and modes 2 and 3 give "carol", the
        // contact added with true.
        for (int mode = 0; mode <= 4; mode++) {
            int m = mode;
            lists.add(((Map) reply(r -> new ContactListTask(new ContactContext(), r, "list", m))).get("list"));
        }
        assertEquals(Arrays.asList(Collections.singletonList("alice_tablet"), Collections.singletonList("bob"),
                Collections.singletonList("carol"), Collections.singletonList("carol"), Collections.singletonList("bob")), lists);

        // After reset the service holds nothing, so mode 2 replies with an error map whose code is
        // 201 instead of a list.
        StandInServer.reset();
        Map blocked = (Map) reply(r -> new ContactListTask(new ContactContext(), r, "list", 2));
        assertEquals(201, ((Map) blocked.get("error")).get("code"));
    }

    @Test
    public void theClientsManagersServeThreadRoomAndPresenceTasks() throws Exception {
        StandInServer.addGroup("team", "alice");
        StandInServer.addThread("t1", "team", "alice", "plans");
        StandInServer.addChatRoom("lobby", "alice");
        // The thread was added with "alice" as its only member, so the member cursor holds just
        // her.
        Result members = run(r -> new ChatApiTask(client.threadManager(), "t1", 10, null, r, 2));
        assertEquals(Collections.singletonList("alice"), ((EMCursorResult) members.value).values);

        HashMap attributes = new HashMap();
        attributes.put("topic", "news");
        // Both set-attribute tasks run on the executor, and each writes its own slot of codes, so
        // the latch counts two callbacks. The empty attribute map is refused with 110, while the
        // non-empty one succeeds with 0.
        CountDownLatch done = new CountDownLatch(2);
        int[] codes = new int[2];
        client.execute(new ChatRoomAttributeSetTask(client.chatroomManager(), attributes, (code, failed) -> { codes[0] = code; done.countDown(); }, "lobby", false, 0));
        client.execute(new ChatRoomAttributeSetTask(client.chatroomManager(), new HashMap(), (code, failed) -> { codes[1] = code; done.countDown(); }, "lobby", false, 0));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("[0, 110]", Arrays.toString(codes));
        // "alice" owns the lobby but was never added to its white list, so the check answers
        // false.
        Result inWhiteList = run(r -> new ChatRoomWhiteListTask(client.chatroomManager(), "lobby", r, 0));
        assertEquals(Boolean.FALSE, inWhiteList.value);

        Result presence = run(r -> new PresenceOrCrashTask(client.presenceManager(), new ArrayList<>(Collections.singletonList("bob")), 60, r));
        assertEquals("bob", ((Map) ((List) presence.value).get(0)).get("publisher"));
    }

    @Test
    public void threadTasksReportTheThread() throws Exception {
        StandInServer.addGroup("team", "bob");
        StandInServer.addGroupMember("team", "alice", false, false);
        StandInServer.addThread("t1", "team", "bob", "plans");
        // Kind 24 reports one member. After kind 25 the same thread reports two, the owner "bob"
        // plus "alice".
        Map fetched = (Map) run(r -> new RunnableTask(client.threadManager(), "t1", r, 24)).value;
        assertEquals(Arrays.asList("plans", "team", 1), Arrays.asList(fetched.get("threadName"), fetched.get("parentId"), fetched.get("memberCount")));
        assertEquals(2, ((Map) run(r -> new RunnableTask(client.threadManager(), "t1", r, 25)).value).get("memberCount"));
        // The wrapper is built directly around the thread manager's native manager and exercises
        // the RunnableTask constructor that takes an int and a null argument.
        m4.ThreadManagerWrapper threads = new m4.ThreadManagerWrapper((EMAThreadManager) client.threadManager().nativeManager);
        assertEquals("bob", ((Map) run(r -> new RunnableTask(threads, "t1", 0, null, r)).value).get("owner"));

        // An unknown thread id fails with 400 through both constructors.
        assertEquals(400, run(r -> new RunnableTask(client.threadManager(), "t9", r, 24)).code);
        assertEquals(400, run(r -> new RunnableTask(threads, "t9", 0, null, r)).code);
    }

    @Test
    public void muteAllReportsTheGroupAndMutesEveryone() throws Exception {
        StandInServer.addGroup("team", "alice");
        StandInServer.addGroup("club", "bob");
        StandInServer.addGroupMember("club", "alice", false, false);
        // The kinds run in order on "team": 27 answers with the group, 26 answers true, 28 answers
        // with the group showing "alice" as owner, and 26 then answers false. The order matters,
        // because the two kind-26 answers differ only by what ran between them.
        assertEquals("team", ((Map) run(r -> new RunnableTask(client.groupManager(), "team", r, 27)).value).get("groupId"));
        assertEquals(Boolean.TRUE, run(r -> new RunnableTask(client.groupManager(), "team", r, 26)).value);
        assertEquals("alice", ((Map) run(r -> new RunnableTask(client.groupManager(), "team", r, 28)).value).get("owner"));
        assertEquals(Boolean.FALSE, run(r -> new RunnableTask(client.groupManager(), "team", r, 26)).value);

        // On "club", owned by "bob", kind 27 is refused with 403.
        assertEquals(403, run(r -> new RunnableTask(client.groupManager(), "club", r, 27)).code);
    }

    @Test
    public void groupExtensionUpdateRepliesWithTheGroup() throws Exception {
        StandInServer.addGroup("team", "alice");
        StandInServer.addGroup("club", "bob");
        StandInServer.addGroupMember("club", "alice", false, false);
        // This DispatchTask is the app.dispatch one, selected by method name. Its reply maps the
        // group id to the group, whose extension is the JSON string that was sent.
        Map updated = (Map) reply(r -> new app.dispatch.DispatchTask(new ChatConnectionHelper(), "team", "{\"topic\":\"news\"}", r, "updateGroupExt"));
        assertEquals("{\"topic\":\"news\"}", ((Map) updated.get("team")).get("extension"));

        Map refused = (Map) reply(r -> new app.dispatch.DispatchTask(new ChatConnectionHelper(), "club", "{}", r, "updateGroupExt"));
        assertEquals(403, ((Map) refused.get("error")).get("code"));
    }

    @Test
    public void filteredServerConversationsCarryTheirNativeConversation() throws Exception {
        send("bob", "{\"type\":\"txt\",\"content\":\"hi\"}");
        send("carol", "{\"type\":\"txt\",\"content\":\"hi\"}");
        // Only "carol" is marked. The filter with mark 0 then returns her conversation alone, and
        // "bob", left unmarked, is not in the result.
        run(r -> new ConversationMarkTask(client.chatManager(), new ArrayList<>(Collections.singletonList("carol")), 1, r, 1));
        EMAConversationFilter filter = new EMAConversationFilter();
        filter.mark = 0;
        AltHolder holder = new AltHolder();
        holder.value = filter;
        // The (String) cast on null selects the constructor that takes a conversation id.
        Result marked = run(r -> new app.dispatch.DispatchTask(client.chatManager(), (String) null, holder, r, 18));
        List<CacheSync> conversations = ((EMCursorResult) marked.value).values;
        assertEquals(1, conversations.size());
        assertEquals("carol", ((EMAConversation) conversations.get(0).value).nativeConversationId());
    }

    @Test
    public void silentModeForAllReportsTheSetting() throws Exception {
        AltHolder param = PluginUtils.parseSilentMode(new JSONObject("{\"paramType\":0,\"remindType\":2}"));
        assertEquals(0, run(r -> new ApiCallbackTask(client.getPushManager(), param, r, 2)).code);
        // assertSame shows that reading the setting back returns the very object that was stored,
        // not a copy rebuilt from it.
        Result all = run(r -> new TaskRunner(r, 10, client.getPushManager()));
        assertSame(param.value, ((EMASilentModeItem) all.value).param);
    }

    @Test
    public void aMessageReadFromAParcelIsTheOneWithItsHandle() throws Exception {
        send("bob", "{\"type\":\"txt\",\"content\":\"hi\"}");
        EMAMessage sent = (EMAMessage) messages("bob").get(0).value;
        // The handle of a sent message maps back to that same message instance. A handle that
        // matches none yields null rather than an exception.
        assertSame(sent, ((ChatMessageItem) fromParcel(sent.handle)).value);
        assertNull(fromParcel(-1));
    }

    private static Object fromParcel(long handle) {
        // The creator reads a string and then a long, so the writes must be in that order.
        // setDataPosition(0) rewinds the parcel before reading; without it the read starts past
        // the written data.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("alice");
        parcel.writeLong(handle);
        parcel.setDataPosition(0);
        return new TypeParcelCreator(7).createFromParcel(parcel);
    }
}
