// Stand-in for the native chat library (JNI adapter); see com.hyphenate.chat.adapter.StandInServer.
package com.hyphenate.chat.adapter.message;

import android.net.Uri;

public class EMAVideoMessageBody extends EMAFileMessageBody {
    private String thumbnailRemotePath = "", thumbnailLocalPath = "", thumbnailSecretKey = "";
    private long thumbnailFileLength;
    private int duration, width, height;

    public EMAVideoMessageBody(Uri uri, int type) {
        super(uri, type);
    }

    public void nativeInit(String localPath, String thumbnailPath) {
        nativesetLocalPath(localPath);
        thumbnailLocalPath = thumbnailPath;
    }

    public void nativesetThumbnailRemotePath(String v) { thumbnailRemotePath = v; }
    public void nativesetThumbnailLocalPath(String v) { thumbnailLocalPath = v; }
    public void nativesetThumbnailSecretKey(String v) { thumbnailSecretKey = v; }
    public void nativesetThumbnailFileLength(long v) { thumbnailFileLength = v; }
    public void nativesetDuration(int v) { duration = v; }
    public void nativesetSize(int w, int h) { width = w; height = h; }

    public String nativethumbnailRemotePath() { return thumbnailRemotePath; }
    public String nativethumbnailLocalPath() { return thumbnailLocalPath; }
    public long nativethumbnailFileLength() { return thumbnailFileLength; }
    public int nativeduration() { return duration; }
    public int nativewidth() { return width; }
    public int nativeheight() { return height; }
}
