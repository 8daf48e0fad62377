/*
 * Adds Parcelable to ChatMessageItem; subclasses supply writeToParcel, describeContents and a
 * CREATOR.
 */
package app.chat;

import android.os.Parcelable;

/** A message body that can be parcelled; body holds the native body. */
public abstract class MessageBody extends ChatMessageItem implements Parcelable {
    public MessageBody() {
    }
}
