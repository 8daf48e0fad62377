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

/**
 * The type code picks the native body: 1 image, 2 video, 4 voice, 5 file. Any other code leaves
 * messageBody unset by this constructor.
 */
public abstract class UriMessageBody extends MessageBody {
    public UriMessageBody(Uri uri, int i) {
        String imagePath;
        String videoPath;
        if (i == 1) {
            EMAImageMessageBody eMAImageMessageBody = new EMAImageMessageBody(uri, 1);
            // Only the path given to nativeInit becomes empty for a null uri. The body and the
            // length resolver still receive the null uri.
            if (uri == null) {
                imagePath = "";
            } else {
                imagePath = uri.toString();
            }
            M1_2 resolver = MessagingHolder.helper;
            resolver.getClass();
            eMAImageMessageBody.nativeInit(imagePath, "");
            this.body = eMAImageMessageBody;
            setFileLength(resolver.n(uri));
        } else if (i == 2) {
            EMAVideoMessageBody eMAVideoMessageBody = new EMAVideoMessageBody(uri, 2);
            if (uri == null) {
                videoPath = "";
            } else {
                videoPath = uri.toString();
            }
            M1_2 resolver2 = MessagingHolder.helper;
            resolver2.getClass();
            eMAVideoMessageBody.nativeInit(videoPath, "");
            this.body = eMAVideoMessageBody;
            setFileLength(resolver2.n(uri));
        } else if (i != 4) {
            if (i == 5) {
                // File bodies get no nativeInit call here, unlike the other three kinds.
                this.body = new EMAFileMessageBody(uri, i);
                setFileLength(MessagingHolder.helper.n(uri));
            }
        } else {
            EMAVoiceMessageBody eMAVoiceMessageBody = new EMAVoiceMessageBody(uri, 4);
            eMAVoiceMessageBody.nativeInit(uri != null ? uri.toString() : "", 0);
            this.body = eMAVoiceMessageBody;
            setFileLength(MessagingHolder.helper.n(uri));
        }
    }

    /**
     * The level goes through toLevel, toCode and toNative before it is stored. messageBody must be
     * an EMAFileMessageBody, or the cast throws.
     */
    public final void updateDownloadStatus(int i) {
        ((EMAFileMessageBody) this.body).nativesetDownloadStatus(ModeUtils.toNative(NetworkUtils.toCode(NetworkUtils.toLevel(i))));
    }

    /**
     * The uri is built from an empty path, so this constructor never passes a null uri on.
     */
    public UriMessageBody(int i) {
        this(Uri.fromFile(new File("")), i);
    }

    /**
     * Same cast rule as updateDownloadStatus; the length goes straight to the native body.
     */
    public final void setFileLength(long j) {
        ((EMAFileMessageBody) this.body).nativesetFileLength(j);
    }
}
