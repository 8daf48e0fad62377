/*
 * Lets an image body pass through a Parcel. writeToParcel copies six values off the native body,
 * four strings then width and height, and the shared TypeParcelCreator rebuilds the object from
 * them.
 */
package app.chat;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypeParcelCreator;

import com.hyphenate.chat.adapter.message.EMAImageMessageBody;

/** An image message body; parcelled in the order TypeParcelCreator case 6 reads it. */
public final class ImageMessage extends UriMessageBody {
    public static final Parcelable.Creator<ImageMessage> CREATOR = new TypeParcelCreator(6);

    public ImageMessage(Uri uri, int type) {
        super(uri, type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // body must hold an EMAImageMessageBody, else the cast throws ClassCastException.
        EMAImageMessageBody image = (EMAImageMessageBody) this.body;
        parcel.writeString(image.nativedisplayName());
        parcel.writeString(image.nativelocalPath());
        parcel.writeString(image.nativeremotePath());
        parcel.writeString(image.nativethumbnailRemotePath());
        parcel.writeInt(image.nativewidth());
        parcel.writeInt(image.nativeheight());
    }
}
