/*
 * Runs on the UI thread and copies a dialog's progress value onto its progress bar; any kind other
 * than 2 does nothing.
 */
package events;

import app.payment.dialog.PaymentSummaryDialog;

/** Work posted to the UI thread; kind 2 shows a PaymentSummaryDialog's progress value on its bar. */
public final class ProgressBarUpdate implements Runnable {
    public final int kind;
    public final Object target;

    public ProgressBarUpdate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 2) {
            PaymentSummaryDialog dialog = (PaymentSummaryDialog) target;
            // The bar may not exist yet, in which case the update is skipped.
            if (dialog.progressBar != null) {
                dialog.progressBar.setProgress(dialog.progressValue);
            }
        }
    }
}
