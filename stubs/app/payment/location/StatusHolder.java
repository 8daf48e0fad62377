package app.payment.location;

import com.google.android.gms.common.api.Status;

/** Stand-in for Play services location internals (an outside library part): only what the code calls. */
public final class StatusHolder {
    public final Status status;

    public StatusHolder(Status status) {
        this.status = status;
    }
}
