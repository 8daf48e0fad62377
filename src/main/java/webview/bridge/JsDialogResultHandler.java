/*
 * Completes a pending JavaScript dialog once its CallbackResult arrives. In every mode a failure
 * is passed to the registrar's error reporter, and neither confirm nor cancel is called. Otherwise
 * mode 1 confirms, and mode 2 confirms the prompt with the returned text or cancels on null. Any
 * other mode, such as 0, confirms only when the value is Boolean.TRUE and cancels in every other
 * case.
 */
package webview.bridge;

import kotlin.jvm.functions.Function1;

import messaging.ProxyApiRegistrar;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import java.util.Objects;

public final class JsDialogResultHandler implements Function1<Object, Object>
{
    public final WebChromeContext owner;
    /**
     * For mode 2 this must be a JsPromptResult, because the prompt branch casts it.
     */
    public final JsResult jsResult;
    // 0 confirm dialog, 1 alert dialog, 2 prompt dialog
    public final int mode;

    public JsDialogResultHandler(final WebChromeContext owner, final JsResult jsResult, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.jsResult = jsResult;
    }

    @Override
    public final Object invoke(final Object value) {
        final CallbackResult callbackResult = (CallbackResult)value;
        switch (this.mode) {
            default: {
                final WebChromeContext owner = this.owner;
                owner.getClass();
                if (callbackResult.isFailure) {
                    final ProxyApiRegistrar holder = owner.host.holder;
                    final Throwable error = callbackResult.error;
                    // If a failure carries no exception, requireNonNull throws a
                    // NullPointerException instead of reporting it.
                    Objects.requireNonNull(error);
                    holder.getClass();
                    ProxyApiRegistrar.reportError(error);
                    return null;
                }
                final JsResult jsResult = this.jsResult;
                // Comparing from Boolean.TRUE makes null or a non-Boolean value count as a
                // decline; for example, a null success value cancels.
                if (Boolean.TRUE.equals(callbackResult.successValue)) {
                    jsResult.confirm();
                    return null;
                }
                jsResult.cancel();
                return null;
            }
            case 2: {
                final WebChromeContext owner = this.owner;
                owner.getClass();
                if (callbackResult.isFailure) {
                    final ProxyApiRegistrar holder = owner.host.holder;
                    final Throwable error = callbackResult.error;
                    Objects.requireNonNull(error);
                    holder.getClass();
                    ProxyApiRegistrar.reportError(error);
                }
                else {
                    final String text = (String)callbackResult.successValue;
                    final JsPromptResult jsPromptResult = (JsPromptResult)this.jsResult;
                    // An empty string still confirms with empty text; only null cancels the
                    // prompt.
                    if (text != null) {
                        jsPromptResult.confirm(text);
                    }
                    else {
                        jsPromptResult.cancel();
                    }
                }
                return null;
            }
            case 1: {
                final WebChromeContext owner = this.owner;
                owner.getClass();
                if (callbackResult.isFailure) {
                    final ProxyApiRegistrar holder = owner.host.holder;
                    final Throwable error = callbackResult.error;
                    Objects.requireNonNull(error);
                    holder.getClass();
                    ProxyApiRegistrar.reportError(error);
                    return null;
                }
                // An alert has no answer to carry, so any successful value, even null, confirms
                // it.
                this.jsResult.confirm();
                return null;
            }
        }
    }
}
