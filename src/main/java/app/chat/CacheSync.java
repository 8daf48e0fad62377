package app.chat;

import com.hyphenate.chat.adapter.EMAConversation;

import java.io.Serializable;
import java.util.Hashtable;

/** A conversation: value holds the native conversation it was made from. */
public final class CacheSync extends BaseModel {
    public CacheSync() {
        this.value = null;
    }

    /** A conversation made from a fetched native one is also loaded on this device. */
    public CacheSync(EMAConversation conversation) {
        this.value = conversation;
        synchronizeOnTable();
    }

    public final void synchronizeOnTable() {
        // The manager's table is cast to Hashtable and also serves as the lock. Code that syncs on
        // the same table runs exclusively with this.
        Hashtable hashtable = ChatClient.getInstance().chatManager().cache;
        synchronized (hashtable) {
            Serializable table = ChatClient.getInstance().chatManager().cache;
            ((Hashtable) table).put(((EMAConversation) this.value).nativeConversationId(), this);
        }
    }
}
