// Stand-in for the native chat library (JNI adapter); see com.hyphenate.chat.adapter.StandInServer.
package com.hyphenate.chat.adapter.message;

import android.net.Uri;

/** A body with an attachment; image, video, voice and combine bodies extend it. */
public class EMAFileMessageBody extends EMAMessageBody {
    private String displayName = "", localPath = "", remotePath = "", secretKey = "";
    private long fileLength;
    private int downloadStatus;

    public EMAFileMessageBody(Uri uri, int type) {
        super(type);
        if (uri != null) {
            localPath = uri.toString();
            displayName = uri.getLastPathSegment() == null ? "" : uri.getLastPathSegment();
        }
    }

    public void nativesetDownloadStatus(int status) { downloadStatus = status; }
    public void nativesetFileLength(long length) { fileLength = length; }
    public void nativesetDisplayName(String name) { displayName = name; }
    public void nativesetLocalPath(String path) { localPath = path; }
    public void nativesetRemotePath(String path) { remotePath = path; }
    public void nativesetSecretKey(String key) { secretKey = key; }
    public String nativedisplayName() { return displayName; }
    public String nativelocalPath() { return localPath; }
    public String nativeremotePath() { return remotePath; }
    public String nativesecretKey() { return secretKey; }
    public long nativefileLength() { return fileLength; }
}
