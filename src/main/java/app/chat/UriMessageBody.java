/*
 * Builds a native message body from a Uri by type code: 1 image, 2 video, 4 voice, 5 plain file.
 * Each case then looks up the file length through a shared helper. The setters cast body to
 * EMAFileMessageBody, so they depend on the constructor having set one.
 */
package app.chat;

import android.net.Uri;

import app.chat.parcel.NetworkUtils;
import app.chat.mode.ModeUtils;
import app.messaging.MessagingHolder;

import com.google.android.gms.internal.measurement.M1_2;
import com.hyphenate.chat.adapter.message.EMAFileMessageBody;
import com.hyphenate.chat.adapter.message.EMAImageMessageBody;
import com.hyphenate.chat.adapter.message.EMAVideoMessageBody;
import com.hyphenate.chat.adapter.message.EMAVoiceMessageBody;

import java.io.File;

public abstract class UriMessageBody extends MessageBody {
    public UriMessageBody(Uri uri, int type) {
        String imagePath;
        String videoPath;
        if (type == 1) {
            EMAImageMessageBody imageBody = new EMAImageMessageBody(uri, 1);
            // A null uri gives an empty path, but the null Uri itself still reaches the body
            // constructor and the length lookup.
            if (uri == null) {
                imagePath = "";
            } else {
                imagePath = uri.toString();
            }
            M1_2 resolver = MessagingHolder.helper;
            // getClass only forces a NullPointerException when the shared helper is null, before
            // any native setup.
            resolver.getClass();
            imageBody.nativeInit(imagePath, "");
            this.body = imageBody;
            setFileLength(resolver.fileLength(uri));
        } else if (type == 2) {
            EMAVideoMessageBody videoBody = new EMAVideoMessageBody(uri, 2);
            if (uri == null) {
                videoPath = "";
            } else {
                videoPath = uri.toString();
            }
            M1_2 resolver2 = MessagingHolder.helper;
            resolver2.getClass();
            videoBody.nativeInit(videoPath, "");
            this.body = videoBody;
            setFileLength(resolver2.fileLength(uri));
        } else if (type != 4) {
            if (type == 5) {
                this.body = new EMAFileMessageBody(uri, type);
                setFileLength(MessagingHolder.helper.fileLength(uri));
            }
        } else {
            EMAVoiceMessageBody voiceBody = new EMAVoiceMessageBody(uri, 4);
            voiceBody.nativeInit(uri != null ? uri.toString() : "", 0);
            this.body = voiceBody;
            setFileLength(MessagingHolder.helper.fileLength(uri));
        }
    }

    /**
     * Converts the status to a level, then to a code, then to a native value before setting it.
     */
    public final void updateDownloadStatus(int status) {
        ((EMAFileMessageBody) this.body).nativesetDownloadStatus(ModeUtils.toNative(NetworkUtils.toCode(NetworkUtils.toLevel(status))));
    }

    public UriMessageBody(int type) {
        this(Uri.fromFile(new File("")), type);
    }

    /**
     * Stores the length on the native file body.
     */
    public final void setFileLength(long length) {
        ((EMAFileMessageBody) this.body).nativesetFileLength(length);
    }
}
