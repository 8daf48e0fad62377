/*
 * Handles a click on one payment option of a PaymentModeFragment by mapping its fixed index to an
 * app name and asking the fragment to launch that app. Indices 0 to 3 each pick a different name,
 * and any other index falls back to "Default". The argument must be a non-null View; it is only
 * checked, never used.
 */
package payment.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import android.view.View;

public final class PaymentMethodClick extends Lambda<Object> implements Function1<Object, Object>
{
    public final int index;
    public final PaymentModeFragment fragment;

    public PaymentMethodClick(final PaymentModeFragment fragment, final int n) {
        // The arity of 1 matches the single argument that invoke takes as a Function1.
        super(1);
        this.index = n;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        final PaymentModeFragment fragment;
        final String appName;
        switch (this.index) {
            default: {
                final View view = (View)o;
                // Throws if the clicked view is null; with index 7, for example, this check runs
                // and then "Default" is passed on.
                Intrinsics.checkNotNullParameter(view, "it");
                fragment = this.fragment;
                appName = "Default";
                break;
            }
            case 3: {
                final View view2 = (View)o;
                Intrinsics.checkNotNullParameter(view2, "it");
                fragment = this.fragment;
                appName = "BHIM";
                break;
            }
            case 0: {
                final View view3 = (View)o;
                Intrinsics.checkNotNullParameter(view3, "it");
                fragment = this.fragment;
                appName = "Google Pay";
                break;
            }
            case 1: {
                final View view4 = (View)o;
                Intrinsics.checkNotNullParameter(view4, "it");
                fragment = this.fragment;
                appName = "PhonePe";
                break;
            }
            case 2: {
                final View view5 = (View)o;
                Intrinsics.checkNotNullParameter(view5, "it");
                fragment = this.fragment;
                appName = "Paytm";
                break;
            }
        }
        // Every branch reaches this call, so each click makes exactly one launchUpiApp call, and
        // the handler returns Unit.
        PaymentModeFragment.launchUpiApp(fragment, appName);
        return Unit.INSTANCE;
    }
}
