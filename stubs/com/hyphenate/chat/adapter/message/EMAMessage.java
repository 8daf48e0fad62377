// Stand-in for the native chat library (JNI adapter); see com.hyphenate.chat.adapter.StandInServer.
package com.hyphenate.chat.adapter.message;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** One message; each has a handle by which the native side finds it again. */
public class EMAMessage {
    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Map<Long, EMAMessage> byHandle = new ConcurrentHashMap<>();

    public final long handle = nextHandle.getAndIncrement();
    public String msgId = UUID.randomUUID().toString();
    public String from, to;
    public int chatType;
    /** Whether the peer has acknowledged reading it. */
    public boolean hasReadAck;
    public EMAMessageBody body;
    public long timestamp = System.currentTimeMillis();

    public EMAMessage(String from, String to, int chatType, EMAMessageBody body) {
        this.from = from;
        this.to = to;
        this.chatType = chatType;
        this.body = body;
        byHandle.put(handle, this);
    }

    public static EMAMessage byHandle(long handle) {
        return byHandle.get(handle);
    }
}
