// Stand-in for the native chat library (JNI adapter); see com.hyphenate.chat.adapter.StandInServer.
package com.hyphenate.chat.adapter.message;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class EMACombineMessageBody extends EMAFileMessageBody {
    private String title = "", summary = "", compatibleText = "";
    private final List<String> messageList = new ArrayList<>();

    public EMACombineMessageBody(Uri uri, int type) {
        super(uri, type);
    }

    /**
     * Empty in this stub, unlike the JNI adapter, whose native nativeInit creates the native body
     * object; here the setters only write Java fields, so nothing depends on calling it first.
     */
    public void nativeInit() { }
    public void nativeSetTitle(String v) { title = v; }
    public void nativeSetSummary(String v) { summary = v; }
    public void nativeSetCompatibleText(String v) { compatibleText = v; }
    public void nativeSetMessageList(List<String> ids) { messageList.clear(); messageList.addAll(ids); }
}
