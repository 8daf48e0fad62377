/*
 * Wraps a native contact, or a plain username and remark when no native object is attached.
 * Parcelling writes only the two plain strings, so any native object is left out, and CREATOR
 * rebuilds instances through the shared TypeParcelCreator.
 */
package app.chat;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypeParcelCreator;

import com.hyphenate.chat.adapter.EMAContact;

public final class Contact implements Parcelable {
    public static final Parcelable.Creator<Contact> CREATOR = new TypeParcelCreator(5);
    public EMAContact contact;
    public String remark;
    public String username;

    public Contact() {
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EMContact{username='");
        EMAContact nativeContact = this.contact;
        // Prefers the native username and uses the plain field only when no native contact is set;
        // the remark below follows the same rule.
        sb.append(nativeContact == null ? this.username : nativeContact.nativeGetUsername());
        sb.append("', remark='");
        EMAContact nativeContact2 = this.contact;
        sb.append(nativeContact2 == null ? this.remark : nativeContact2.nativeGetRemark());
        sb.append("'}");
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes the plain fields only, so a contact built from an EMAContact writes two nulls
        // here.
        parcel.writeString(this.username);
        parcel.writeString(this.remark);
    }

    public Contact(EMAContact nativeContact) {
        this.contact = nativeContact;
    }

    /**
     * Keeps the username in the plain field and also copies it into a fresh native contact.
     */
    public Contact(String username) {
        this.username = username;
        EMAContact nativeContact = new EMAContact();
        nativeContact.nativeInit();
        this.contact = nativeContact;
        nativeContact.nativeSetUsername(this.username);
    }
}
