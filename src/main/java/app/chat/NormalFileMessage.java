/*
 * A UriMessageBody for plain file messages. It reads its display name, paths, size and secret key
 * from the wrapped body, cast to EMAFileMessageBody, each time they are needed.
 */
package app.chat;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.chat.adapter.message.EMAFileMessageBody;
import app.parcel.TypeParcelCreator;

public final class NormalFileMessage extends UriMessageBody {
    /**
     * Parcels are turned back into objects by a TypeParcelCreator constructed with 8.
     */
    public static final Parcelable.Creator<NormalFileMessage> CREATOR = new TypeParcelCreator(8);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // Builds text of the form "normal file:NAME,localUrl:PATH,remoteUrl:URL,file size:N" from
        // fresh native reads on every call.
        return "normal file:" + ((EMAFileMessageBody) this.body).nativedisplayName() + ",localUrl:" + ((EMAFileMessageBody) this.body).nativelocalPath() + ",remoteUrl:" + ((EMAFileMessageBody) this.body).nativeremotePath() + ",file size:" + ((EMAFileMessageBody) this.body).nativefileLength();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes the display name, local path, remote path, file length as a long, and then the
        // secret key. Any reader must take them back in this same order.
        parcel.writeString(((EMAFileMessageBody) this.body).nativedisplayName());
        parcel.writeString(((EMAFileMessageBody) this.body).nativelocalPath());
        parcel.writeString(((EMAFileMessageBody) this.body).nativeremotePath());
        parcel.writeLong(((EMAFileMessageBody) this.body).nativefileLength());
        parcel.writeString(((EMAFileMessageBody) this.body).nativesecretKey());
    }

    public NormalFileMessage(Uri uri, int type) {
        super(uri, type);
    }
}
