/*
 * Function objects of arity one that test whether an ActiveMapping's pay mode id equals a fixed
 * number: variant 0 checks for 8, and any other variant checks for 7. A null mapping, null pay
 * mode or null id yields false, and the answer is returned boxed as a Boolean. The two shared
 * instances are reused as the tests behind PaymodePredicate.
 */
package app.checkout;

import com.sabpaisa.gateway.android.sdk.models.ActiveMapping;
import com.sabpaisa.gateway.android.sdk.models.PayMode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PaymodeMatcher extends Lambda<Object> implements Function1<Object, Object> {
    public static final PaymodeMatcher paymode8Filter = new PaymodeMatcher(1, 0);
    public static final PaymodeMatcher paymode7Filter = new PaymodeMatcher(1, 1);
    public final int variant;

    public PaymodeMatcher(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any variant other than 0 takes the id-7 check, so 1 and any unexpected value behave
        // alike. An argument that is not an ActiveMapping throws ClassCastException.
        switch (this.variant) {
            case 0: {
                ActiveMapping mapping = (ActiveMapping) obj;
                boolean matches = false;
                if (mapping != null) {
                    PayMode paymode = mapping.getPaymode();
                    if (paymode != null) {
                        Integer paymodeId = paymode.getPaymodeId();
                        if (paymodeId != null && paymodeId.intValue() == 8) {
                            matches = true;
                        }
                    }
                }
                return Boolean.valueOf(matches);
            }
            default: {
                ActiveMapping mapping = (ActiveMapping) obj;
                boolean matches = false;
                if (mapping != null) {
                    PayMode paymode = mapping.getPaymode();
                    if (paymode != null) {
                        Integer paymodeId = paymode.getPaymodeId();
                        if (paymodeId != null && paymodeId.intValue() == 7) {
                            matches = true;
                        }
                    }
                }
                return Boolean.valueOf(matches);
            }
        }
    }
}
