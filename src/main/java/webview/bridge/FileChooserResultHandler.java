/*
 * Receives the CallbackResult of a file chooser request and passes the chosen files to the page. A
 * failure is reported through the owner's registrar, and the callback gets no value. On success
 * the value must be a non-null list of URI strings; when multiple selection is accepted, these are
 * parsed into a Uri array and delivered to the ValueCallback.
 */
package webview.bridge;

import kotlin.jvm.functions.Function1;

import messaging.ProxyApiRegistrar;

import android.net.Uri;
import android.webkit.ValueCallback;

import java.util.List;
import java.util.Objects;

public final class FileChooserResultHandler implements Function1<Object, Object>
{
    public final WebChromeContext owner;
    public final boolean acceptsMultiple;
    public final ValueCallback callback;

    public FileChooserResultHandler(final WebChromeContext owner, final boolean acceptsMultiple, final ValueCallback callback) {
        this.owner = owner;
        this.acceptsMultiple = acceptsMultiple;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object value) {
        final CallbackResult callbackResult = (CallbackResult)value;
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
        final List list = (List)callbackResult.successValue;
        Objects.requireNonNull(list);
        if (this.acceptsMultiple) {
            // For example, a list of two strings gives a two-element array, each entry built with
            // Uri.parse.
            final Uri[] uris = new Uri[list.size()];
            for (int i = 0; i < list.size(); ++i) {
                uris[i] = Uri.parse((String)list.get(i));
            }
            this.callback.onReceiveValue(uris);
        }
        return null;
    }
}
