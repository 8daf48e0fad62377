// Stand-in for the native chat library (JNI adapter); see com.hyphenate.chat.adapter.StandInServer.
package com.hyphenate.chat.adapter;

public class EMASilentModeTime {
    int hour, minute;

    public void nativeInit(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }
}
