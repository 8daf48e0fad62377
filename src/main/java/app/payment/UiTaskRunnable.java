/*
 * A Runnable whose taskId picks one action on a PaymentActivity. Task 0 sleeps three seconds on
 * the calling thread and then posts task 1 to the UI thread, which notifies the result dialog's
 * listener. Task 2 dismisses the active dialog if it is shown, and any other id, such as the 3
 * posted when the session timer finishes, shows a status dialog that cannot be cancelled.
 */
package app.payment;

import android.os.SystemClock;

import androidx.fragment.app.DialogFragment;

import app.payment.dialog.StatusDialog;
import app.payment.dialog.SuccessDialog;

import app.bridge.DispatchHolder;

import listener.SuccessListener;

public final class UiTaskRunnable implements Runnable {
    public final int taskId;
    public final PaymentActivity owner;

    public UiTaskRunnable(PaymentActivity paymentActivity, int taskId) {
        this.owner = paymentActivity;
        this.taskId = taskId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int task = this.taskId;
        PaymentActivity paymentActivity = this.owner;
        switch (task) {
            case 0:
                // Blocks the thread it runs on, so task 0 is meant for a background thread; the
                // follow-up is posted back with runOnUiThread.
                SystemClock.sleep(3000L);
                paymentActivity.runOnUiThread(new UiTaskRunnable(paymentActivity, 1));
                break;
            case 1:
                SuccessDialog successDialog = paymentActivity.resultDialog;
                // A missing dialog or listener leaves nothing to notify and the task ends quietly.
                if (successDialog != null) {
                    SuccessListener callback = successDialog.listener;
                    if (callback != null) {
                        callback.onDone();
                        break;
                    }
                }
                break;
            case 2:
                DialogFragment dialog = paymentActivity.activeDialog;
                // The dialog is dismissed only when it is both visible and added; the field is
                // re-read at each step, and an exception from dismiss ends the task without
                // further action.
                if (dialog != null && dialog.isVisible()) {
                    DialogFragment shownDialog = paymentActivity.activeDialog;
                    if (shownDialog != null && shownDialog.isAdded()) {
                        try {
                            DialogFragment dismissedDialog = paymentActivity.activeDialog;
                            if (dismissedDialog != null) {
                                dismissedDialog.dismiss();
                                break;
                            }
                        } catch (Exception unused) {
                            break;
                        }
                    }
                }
                break;
            default:
                try {
                    SessionCountDownTimer sessionCountDownTimer = PaymentActivity.idleTimer;
                    DispatchHolder dispatchHolder = new DispatchHolder(4, paymentActivity);
                    StatusDialog statusDialog = new StatusDialog(2, dispatchHolder);
                    // Not cancelable, so the user cannot dismiss it with back or an outside touch;
                    // any exception from show is printed and otherwise ignored.
                    statusDialog.setCancelable(false);
                    statusDialog.show(paymentActivity.getSupportFragmentManager(), "");
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
        }
    }
}
