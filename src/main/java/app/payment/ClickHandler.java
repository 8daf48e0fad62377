/*
 * One click listener serves two controls on the final checkout page. The action code given with
 * the activity at construction picks the branch in onClick, and both branches act only on that
 * activity.
 */
package app.payment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity;


public final class ClickHandler implements View.OnClickListener {

    // 0 opens the disclaimer page, any other value closes the page with result 904
    public final int action;
    public final FinalCheckOutPageActivity activity;
    public ClickHandler(FinalCheckOutPageActivity activity, int action) {
        this.action = action;
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        FinalCheckOutPageActivity activity = this.activity;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Wrapping the VIEW intent in a chooser lets the user pick which browser opens the
                // link.
                activity.startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse("https://sabpaisa.in/disclaimer/")), "Choose browser of your choice"));
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The result is set before finish so that the activity that started this page
                // receives 904.
                activity.setResult(904);
                activity.finish();
                return;
        }
    }
}
