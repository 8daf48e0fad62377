/*
 * Receives each call together with the result object that the answer goes through.
 */
package y5;

/** Handles a method call that arrives over a platform channel. */
public interface MethodCallHandler {
    void onMethodCall(y3.MethodCall call, x5.MethodResult result);
}
