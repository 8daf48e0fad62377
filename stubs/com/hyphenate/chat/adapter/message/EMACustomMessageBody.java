// Stand-in for the native chat library (JNI adapter); see com.hyphenate.chat.adapter.StandInServer.
package com.hyphenate.chat.adapter.message;

import java.util.HashMap;
import java.util.Map;

public class EMACustomMessageBody extends EMAMessageBody {
    private String event;
    private final Map<String, String> params = new HashMap<>();

    public EMACustomMessageBody() {
        super(7);
    }

    public void nativeInit(String event) { this.event = event; }
    public void nativeSetParams(Map<String, String> params) { this.params.putAll(params); }
}
