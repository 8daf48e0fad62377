// Stand-in for the native chat library (JNI adapter); see com.hyphenate.chat.adapter.StandInServer.
package com.hyphenate.chat.adapter.message;

public class EMACmdMessageBody extends EMAMessageBody {
    private String action;
    private boolean deliverOnlineOnly;

    public EMACmdMessageBody() {
        super(6);
    }

    public void nativeInit(String action) { this.action = action; }
    public void nativeDeliverOnlineOnly(boolean v) { deliverOnlineOnly = v; }
}
