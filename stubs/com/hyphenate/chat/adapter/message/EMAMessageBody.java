// Stand-in for the native chat library (JNI adapter); see com.hyphenate.chat.adapter.StandInServer.
package com.hyphenate.chat.adapter.message;

public class EMAMessageBody {
    /** The body type: 0 text, 1 image, 2 video, 3 location, 4 voice, 5 file, 6 command, 7 custom, 8 combine. */
    public final int type;

    public EMAMessageBody(int type) {
        this.type = type;
    }
}
