package app.payment;

import android.os.CountDownTimer;

public final class SessionCountDownTimer extends CountDownTimer {

    public final double label;
    public final PaymentActivity activity;

    // Runs for six minutes, ticking every second.
    public SessionCountDownTimer(double label, PaymentActivity paymentActivity) {
        // 360000 ms is 6 minutes, and 1000 ms is one tick per second.
        super(360000L, 1000L);
        this.label = label;
        this.activity = paymentActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        PaymentActivity paymentActivity = this.activity;
        // Task 3 falls into the default branch of UiTaskRunnable, so when time runs out the status
        // dialog is shown on the UI thread.
        paymentActivity.runOnUiThread(new UiTaskRunnable(paymentActivity, 3));
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // Nothing is done on a tick.
    }
}
