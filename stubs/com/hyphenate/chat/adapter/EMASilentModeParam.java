// Stand-in for the native chat library (JNI adapter); see com.hyphenate.chat.adapter.StandInServer.
package com.hyphenate.chat.adapter;

/** A do-not-disturb setting; paramType 0 sets the remind type, 1 the duration, 2 the interval. */
public class EMASilentModeParam {
    int paramType, remindType, duration;
    EMASilentModeTime start, end;

    /**
     * Empty in this stub, unlike the JNI adapter, whose native nativeInit creates the native
     * object behind this one; here the setters below only write Java fields, so nothing depends on
     * calling it first.
     */
    public void nativeInit() {
    }

    public void nativeSetParamType(int v) { paramType = v; }
    public void nativeSetStartTime(EMASilentModeTime v) { start = v; }
    public void nativeSetEndTime(EMASilentModeTime v) { end = v; }
    public void nativeSetRemindType(int v) { remindType = v; }
    public void nativeSetSilentDuration(int v) { duration = v; }
}
