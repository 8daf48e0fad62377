// Stand-in for the native chat library (JNI adapter); see com.hyphenate.chat.adapter.StandInServer.
package com.hyphenate.chat.adapter.message;

import android.net.Uri;

public class EMAImageMessageBody extends EMAFileMessageBody {
    private String thumbnailRemotePath = "", thumbnailLocalPath = "", thumbnailSecretKey = "";
    private long thumbnailFileLength;
    private int width, height, thumbnailWidth, thumbnailHeight;
    private boolean sendOriginalImage;

    public EMAImageMessageBody(Uri uri, int type) {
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
    public void nativesetSize(int w, int h) { width = w; height = h; }
    public void nativesetThumbnailSize(int w, int h) { thumbnailWidth = w; thumbnailHeight = h; }
    public void nativesetSendOriginalImage(boolean v) { sendOriginalImage = v; }

    public String nativethumbnailRemotePath() { return thumbnailRemotePath; }
    public int nativewidth() { return width; }
    public int nativeheight() { return height; }
}
