/*
 * Parcels a video body as ten values read off the native body: five name and path strings, then
 * duration, file length, width, height and thumbnail length. The reader must match both order and
 * types, since reading a long as an int shifts every later field.
 */
package app.chat;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypeParcelCreator;

import com.hyphenate.chat.adapter.message.EMAVideoMessageBody;

/** A video message body; parcelled in the order TypeParcelCreator case 10 reads it. */
public final class VideoMessage extends UriMessageBody {
    public static final Parcelable.Creator<VideoMessage> CREATOR = new TypeParcelCreator(10);

    public VideoMessage(Uri uri, int type) {
        super(uri, type);
    }

    public VideoMessage(int type) {
        super(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only an EMAVideoMessageBody in body passes this cast; others throw ClassCastException.
        EMAVideoMessageBody video = (EMAVideoMessageBody) this.body;
        parcel.writeString(video.nativedisplayName());
        parcel.writeString(video.nativelocalPath());
        parcel.writeString(video.nativeremotePath());
        parcel.writeString(video.nativethumbnailRemotePath());
        parcel.writeString(video.nativethumbnailLocalPath());
        parcel.writeInt(video.nativeduration());
        parcel.writeLong(video.nativefileLength());
        parcel.writeInt(video.nativewidth());
        parcel.writeInt(video.nativeheight());
        parcel.writeLong(video.nativethumbnailFileLength());
    }
}
