/*
 * Parcels a voice body as display name, local path and remote path, then the duration int. Unlike
 * the image and video bodies, it writes no size or thumbnail fields.
 */
package app.chat;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypeParcelCreator;

import com.hyphenate.chat.adapter.message.EMAVoiceMessageBody;

/** A voice message body; parcelled in the order TypeParcelCreator case 11 reads it. */
public final class VoiceMessage extends UriMessageBody {
    public static final Parcelable.Creator<VoiceMessage> CREATOR = new TypeParcelCreator(11);

    public VoiceMessage(Uri uri, int type) {
        super(uri, type);
    }

    public VoiceMessage(int type) {
        super(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only an EMAVoiceMessageBody in body passes this cast; others throw ClassCastException.
        EMAVoiceMessageBody voice = (EMAVoiceMessageBody) this.body;
        parcel.writeString(voice.nativedisplayName());
        parcel.writeString(voice.nativelocalPath());
        parcel.writeString(voice.nativeremotePath());
        parcel.writeInt(voice.nativeduration());
    }
}
