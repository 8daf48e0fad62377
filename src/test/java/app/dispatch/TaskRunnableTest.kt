/*
 * Shows a PaymentSummaryDialog and checks that its ticker moves the progress bar forward while the
 * dialog is open and that the ticker's thread ends once the dialog is dismissed. The ticker posts
 * from its own thread, so the test alternates short sleeps with main-looper idles until two ticks
 * land or the deadline passes.
 */
package app.dispatch

import android.os.Looper.getMainLooper
import androidx.appcompat.app.AppCompatActivity
import app.payment.dialog.PaymentSummaryDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    @Test
    fun summaryTickerFillsTheBarWhileTheDialogIsShownAndStopsWithIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = PaymentSummaryDialog(null, null)
        dialog.show(activity.supportFragmentManager, "summary")
        shadowOf(getMainLooper()).idle()

        // The ticker posts every 100 ms from its own thread; wait (at most 5 s) for two updates.
        val deadline = System.currentTimeMillis() + 5000
        while (dialog.progressBar.progress < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(getMainLooper()).idle()
        }
        assertTrue(dialog.progressBar.progress >= 2)
        // The counter can be ahead of the bar, because the bar's updates only land when the main
        // looper is idled.
        assertTrue(dialog.progressValue >= dialog.progressBar.progress)

        dialog.dismiss()
        shadowOf(getMainLooper()).idle()
        // The join is bounded at one second, so a thread that never stops fails the next assertion
        // instead of hanging the test.
        dialog.loadingThread.join(1000)
        assertFalse(dialog.loadingThread.isAlive)
    }
}
