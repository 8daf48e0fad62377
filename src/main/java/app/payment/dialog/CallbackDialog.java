/*
 * Dialog that takes over the back key, with behaviour fixed by a mode given at construction. Mode
 * 0 hands the press to the host activity, which shows its retry dialog for the current payment
 * details. Any other mode only casts the fragment's handle. Neither path calls
 * super.onBackPressed, so back never closes this dialog by itself.
 */
package app.payment.dialog;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import com.google.android.gms.internal.measurement.M1_2;
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel;

import app.payment.PaymentActivity;
import contact.task.PaymentCallback;
import app.parcel.ActivityContext;

public final class CallbackDialog extends Dialog {
    public final int mode;
    public final DialogFragment host;

    public CallbackDialog(DialogFragment host, ActivityContext activity, int theme, int mode) {
        super(activity, theme);
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onBackPressed() {
        switch (mode) {
            case 0:
                // Both branches need host to be a PaymentDialogFragment, and mode 0 also needs its
                // handle to be an M1_2, or the casts throw.
                M1_2 client = (M1_2) ((PaymentDialogFragment) this.host).handle;
                PaymentActivity host = (PaymentActivity) client.p;
                PaymentDetailsModel details = (PaymentDetailsModel) client.q;
                host.showRetryDialog(host, details);
                break;
            default:
                ((PaymentCallback) ((PaymentDialogFragment) this.host).handle).getClass();
                break;
        }
    }
}
