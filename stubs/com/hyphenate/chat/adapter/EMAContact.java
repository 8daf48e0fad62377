// Stand-in for the native chat library (JNI adapter); see com.hyphenate.chat.adapter.StandInServer.
package com.hyphenate.chat.adapter;

public class EMAContact {
    String username, remark = "";

    public EMAContact() {
    }

    public void nativeInit() {
    }

    public void nativeSetUsername(String username) { this.username = username; }
    public String nativeGetUsername() { return username; }
    public String nativeGetRemark() { return remark; }
}
