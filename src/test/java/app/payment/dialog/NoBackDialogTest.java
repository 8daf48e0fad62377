/*
 * Shows a NoBackDialog on a bare activity and presses back; the dialog must still be showing
 * afterwards, so back alone does not dismiss it.
 */
package app.payment.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoBackDialogTest {
    @Test
    public void staysOpenWhenBackIsPressed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoBackDialog dialog = new NoBackDialog(activity, 0);
        dialog.show();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
