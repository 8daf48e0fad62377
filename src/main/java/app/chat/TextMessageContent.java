/*
 * Wraps a native text message body: toString shows its text in quotes, and parceling writes only
 * that text string, with CREATOR supplied by a shared type-indexed creator.
 */
package app.chat;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypeParcelCreator;
import com.hyphenate.chat.adapter.message.EMATextMessageBody;

public final class TextMessageContent extends MessageBody {
    public static final Parcelable.Creator<TextMessageContent> CREATOR = new TypeParcelCreator(9);
    @Override
    public String toString() { return "txt:\"" + ((EMATextMessageBody) body).nativeText() + "\""; }
    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(((EMATextMessageBody) body).nativeText()); }
    @Override
    public int describeContents() { return 0; }
}
