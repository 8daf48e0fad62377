/*
 * A message model that either wraps a received native message, through of, or builds one to send.
 * send takes the item to send as its argument and fills in the sender from the logged-in user when
 * it is missing. It then wraps the body in a new native message, stores that in the item's value
 * and hands it to the native config's message import. getInstance and prepare both return the one
 * shared object.
 */
package app.chat;

import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.message.EMAMessage;
import com.hyphenate.chat.adapter.message.EMAMessageBody;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A chat message item: body holds its native message body, to the peer it goes to, from its
 * sender (the logged-in user when unset). The shared instance from getInstance() is the sender
 * that send() goes through.
 */
public class ChatMessageItem extends BaseModel {
    /**
     * Created lazily by getInstance, and prepare returns this same object, so every caller shares
     * its fields.
     */
    private static ChatMessageItem instance;

    public Object body;
    public String to;
    public String from;
    public boolean hasReadAck;
    public int chatType;

    public ChatMessageItem() {
    }

    public ChatMessageItem(Object body) {
        this.body = body;
    }

    /** The item wrapping a native message. */
    public static ChatMessageItem of(EMAMessage message) {
        // The native message's fields are copied at wrap time, so later changes to the native
        // message do not show in the item.
        ChatMessageItem item = new ChatMessageItem(message.body);
        item.value = message;
        item.to = message.to;
        item.from = message.from;
        item.hasReadAck = message.hasReadAck;
        item.chatType = message.chatType;
        return item;
    }

    public static synchronized ChatMessageItem getInstance() {
        if (instance == null) {
            instance = new ChatMessageItem();
        }
        return instance;
    }

    /** Readies the shared instance for a message being received. */
    public static ChatMessageItem prepare() {
        return getInstance();
    }

    /**
     * Sends the item's body from its sender to the item's peer: the message is stored in that
     * conversation, and the item then wraps it in value.
     */
    public void send(Object message) {
        // The argument, not this, is the item sent, and anything other than a ChatMessageItem
        // throws ClassCastException.
        ChatMessageItem item = (ChatMessageItem) message;
        ChatClient client = ChatClient.getInstance();
        AccountSession.ensureInstance();
        // An explicit from wins. Otherwise the session's login user is used, which is null when
        // none is in memory or stored.
        String from = item.from != null ? item.from : AccountSession.instance.getLoginUser();
        EMAMessage sent = new EMAMessage(from, item.to, item.chatType, (EMAMessageBody) item.body);
        sent.hasReadAck = item.hasReadAck;
        // Set before the import, so the item holds the native message as soon as it is built.
        item.value = sent;
        // The import receives a mutable list holding just this message.
        client.config.nativeConfig.nativeImportMessages(new ArrayList<>(Collections.singletonList(sent)));
    }
}
