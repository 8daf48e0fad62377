/*
 * Dialog fragment that sums up a payment before it goes ahead. It shows the client name and a
 * total made of the fee-slab amount for the requested sum plus the donation. Its continue and
 * cancel buttons both dismiss it. Each onCreateView starts a background thread running
 * TaskRunnable mode 4, and onDestroy interrupts the thread last stored. onStart gives the window a
 * transparent background and full width.
 */
package app.payment.dialog;

import com.sabpaisa.gateway.android.sdk.R;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping;
import com.sabpaisa.gateway.android.sdk.models.FeeList;
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.dispatch.TaskRunnable;
import kotlin.jvm.internal.Intrinsics;
import payment.util.PaymentUtils;

public final class PaymentSummaryDialog extends DialogFragment {

    public final PaymentDetailsModel paymentDetails;
    public final ActiveMapping activeMapping;

    /**
     * Set in onCreateView and read in onDestroy. It is null if no view was ever created.
     */
    public Thread loadingThread;
    public TextView amountView;
    public TextView nameView;
    public int progressValue;
    public ProgressBar progressBar;
    public Button payButton;
    public Button closeButton;

    // constructor
    public PaymentSummaryDialog(PaymentDetailsModel paymentDetails, ActiveMapping activeMapping) {
        this.paymentDetails = paymentDetails;
        this.activeMapping = activeMapping;
    }

    @Override
    public final void onDestroy() {
        // The thread created in onCreateView is interrupted so it does not keep running. The null
        // check covers the case where onCreateView never ran.
        super.onDestroy();
        Thread t = this.loadingThread;
        if (t != null) {
            t.interrupt();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dlg = getDialog();
        if (dlg != null) {
            Window win = dlg.getWindow();
            if (win != null) win.setBackgroundDrawableResource(android.R.color.transparent);
            Window win2 = dlg.getWindow();
            if (win2 != null) win2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.sp_dialog_summary, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");

        payButton = view.findViewById(R.id.continue_button);
        closeButton = view.findViewById(R.id.cancel_button);
        ProgressBar progressBar2 = view.findViewById(R.id.summary_progress_track);
        progressBar = view.findViewById(R.id.summary_progress);
        nameView = view.findViewById(R.id.dialog_title);
        amountView = view.findViewById(R.id.summary_amount);

        if (payButton != null) {
            // The continue button uses mode 0 and the cancel button mode 1. Both dismiss, and mode
            // 0 also restyles the button.
            payButton.setOnClickListener(new DialogClickListener2(this, 0));
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new DialogClickListener2(this, 1));
        }
        if (progressBar != null) {
            progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.summary_progress_tint)));
        }

        // create and start the background thread
        Thread thread = new Thread(new TaskRunnable(getActivity(), 4, this));
        this.loadingThread = thread;
        thread.start();

        // set name
        if (nameView != null) {
            // A null paymentDetails passes null text, which leaves the title empty.
            nameView.setText(paymentDetails != null ? paymentDetails.getClientName() : null);
        }

        // calculate total amount
        if (amountView != null) {
            BigDecimal totalAmount = null;
            if (activeMapping != null) {
                ArrayList<FeeList> feeListOrNull = activeMapping.getFeeList();
                // Throws if the mapping has no fee list. With a non-empty list, a null
                // paymentDetails or request amount throws in the loop.
                Intrinsics.checkNotNull(feeListOrNull);
                FeeList selectedFee = null;
                // The loop keeps the last fee whose inclusive range from floor to ceiling holds
                // the amount, so overlapping slabs resolve to the later one. With slabs 0–1000 and
                // 500–5000, an amount of 500 lies in both and picks the second.
                for (FeeList fee : feeListOrNull) {
                    Double reqAmt = paymentDetails != null ? paymentDetails.getRequestAmount() : null;
                    Intrinsics.checkNotNull(reqAmt);
                    if (reqAmt >= fee.getSlabFloor()) {
                        Double reqAmt2 = paymentDetails != null ? paymentDetails.getRequestAmount() : null;
                        Intrinsics.checkNotNull(reqAmt2);
                        if (reqAmt2 <= fee.getSlabCeiling()) {
                            selectedFee = fee;
                        }
                    }
                }

                BigDecimal calculatedAmount = selectedFee != null ? PaymentUtils.calculateTotalAmount(selectedFee, paymentDetails, activeMapping) : null;
                // If no slab holds the amount, calculatedAmount is null and this throws, so a
                // matching slab is required whenever activeMapping is set.
                Intrinsics.checkNotNull(calculatedAmount);

                Float donationAmt = paymentDetails != null ? paymentDetails.getDonationAmount() : null;
                Intrinsics.checkNotNull(donationAmt);

                // The Float passes through String.valueOf so BigDecimal gets its short decimal
                // form: 0.1f becomes exactly 0.1. Built from the float's binary value it would be
                // 0.100000001490116119384765625.
                totalAmount = calculatedAmount.add(new BigDecimal(String.valueOf(donationAmt)));
                Intrinsics.checkNotNullExpressionValue(totalAmount, "selectedFee?.let { Sabpa\u2026nAmount!!.toBigDecimal())");
            }
            // The format rounds to two places in the default locale, so 1234.5 shows as 1234.50.
            // With no activeMapping, totalAmount stays null and the text reads "null".
            amountView.setText(String.format("%.02f", totalAmount));
        }

        return view;
    }
}
