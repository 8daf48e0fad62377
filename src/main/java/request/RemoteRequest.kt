/*
 * A Parcelable request that writes its name and then its arguments bundle, so a reader must read
 * them in that order.
 */
package request

import android.os.Parcel
import android.os.Parcelable

/** A request sent to the remote service: its name and arguments. */
class RemoteRequest(val name: String?, val arguments: android.os.Bundle?) : Parcelable {
    /**
     * 0 means no special contents such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeBundle(arguments)
    }
}
