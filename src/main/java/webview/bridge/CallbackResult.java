/*
 * Wraps a raw result value, splitting it into a success value, a failure flag and an exception. A
 * FailureMarker marks failure and leaves successValue null; any other value becomes the success
 * value.
 */
package webview.bridge;

import result.FailureMarker;
import result.ResultHolder;

public final class CallbackResult
{
    public final Throwable error;
    public final boolean isFailure;
    public final Object rawValue;
    public final Object successValue;

    public CallbackResult(final Object rawValue) {
        this.rawValue = rawValue;
        final boolean failed = rawValue instanceof FailureMarker;
        this.successValue = (failed ? null : rawValue);
        this.error = ResultHolder.extractException(rawValue);
        this.isFailure = failed;
    }
}
