/*
 * Dismisses a payment summary dialog from inside a coroutine. invoke builds a fresh instance for
 * the given completion and scope through createFor, then runs invokeSuspend once with Unit, which
 * closes the dialog captured at construction. That dialog reference is the only state, and it is
 * copied into each new instance.
 */
package app.payment;

import androidx.fragment.app.DialogFragment;
import app.payment.dialog.PaymentSummaryDialog;
import T5.JavaSuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DialogDismissContinuation extends JavaSuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentSummaryDialog $dialog;

    public DialogDismissContinuation(PaymentSummaryDialog paymentSummaryDialog, Continuation<Object> completion) {
        super(2, completion);
        this.$dialog = paymentSummaryDialog;
    }

    @Override public final Continuation<Object> createFor(Continuation<Object> completion, Object it) {
        return new DialogDismissContinuation(this.$dialog, completion);
    }

    @Override public final Object invoke(Object obj, Object obj2) {
        DialogDismissContinuation continuation = (DialogDismissContinuation) createFor((Continuation<Object>) obj2, (CoroutineScope) obj);
        Unit unit = Unit.INSTANCE;
        // The value returned by invokeSuspend is dropped, so invoke always reports Unit to its
        // caller.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, so the dialog is not touched after an
        // upstream error.
        ResultKt.throwOnFailure(obj);
        try {
            DialogFragment dialog = this.$dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Throwable e) {
            // Dismissal failures are ignored.
        }
        return Unit.INSTANCE;
    }
}
