// Stand-in for the native chat library (JNI adapter); see com.hyphenate.chat.adapter.StandInServer.
package com.hyphenate.chat.adapter.message;

import android.net.Uri;

public class EMAVoiceMessageBody extends EMAFileMessageBody {
    private int duration;

    public EMAVoiceMessageBody(Uri uri, int type) {
        super(uri, type);
    }

    public void nativeInit(String localPath, int duration) {
        nativesetLocalPath(localPath);
        this.duration = duration;
    }

    public void nativeSetDuration(int v) { duration = v; }

    public int nativeduration() { return duration; }
}
