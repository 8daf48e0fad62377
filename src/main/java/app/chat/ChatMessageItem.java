package app.chat;

import com.hyphenate.chat.adapter.EMAChatConfig;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.message.EMAMessage;
import com.hyphenate.chat.adapter.message.EMAMessageBody;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A chat message item: body holds its native message body, to the peer it goes to. The shared
 * instance from getInstance() is the sender that send() goes through.
 */
public class ChatMessageItem extends BaseModel {
    private static ChatMessageItem instance;

    public Object body;
    public String to;
    public int chatType;

    public ChatMessageItem() {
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
     * Sends the item's body from the logged-in user to the item's peer: the message is stored in
     * that conversation, and the item then wraps it in value.
     */
    public void send(Object message) {
        ChatMessageItem item = (ChatMessageItem) message;
        ChatClient client = ChatClient.getInstance();
        AccountSession.ensureInstance();
        EMAMessage sent = new EMAMessage(AccountSession.instance.getLoginUser(), item.to, item.chatType, (EMAMessageBody) item.body);
        item.value = sent;
        ((EMAChatConfig) client.config.nativeConfig).nativeImportMessages(new ArrayList<>(Collections.singletonList(sent)));
    }
}
