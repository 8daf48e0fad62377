/*
 * Adapts a Kotlin function to a click listener, discarding its return value, and passes a client
 * name to FirstCharUpperCase.
 */
package helper;

import android.view.View;

import kotlin.jvm.functions.Function1;
import payment.util.FirstCharUpperCase;

/** Small view helpers of the payment screens. */
public final class TaskResultHelper {
    private TaskResultHelper() {
    }

    public static void setClickListener(View view, Function1<? super View, ?> action) {
        // Each click invokes action with the clicked view.
        view.setOnClickListener(action::invoke);
    }

    // The client's initial, shown in the screens' header.
    public static String formatClientName(String name) {
        return FirstCharUpperCase.INSTANCE.invoke(name);
    }
}
