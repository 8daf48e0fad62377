package app.chat;

import java.io.Serializable;
import java.util.Hashtable;

public final class CacheSync extends BaseModel {
    public CacheSync() {
        this.value = null;
    }

    public final void synchronizeOnTable() {
        // The manager's table is cast to Hashtable and also serves as the lock. Code that syncs on
        // the same table runs exclusively with this.
        Hashtable hashtable = (Hashtable) ChatClient.getInstance().chatManager().cache;
        synchronized (hashtable) {
            Serializable table = ChatClient.getInstance().chatManager().cache;
            if (this.value == null) {
                throw new NullPointerException();
            }
            throw new ClassCastException();
        }
    }
}
