/*
 * Two reply paths: success carries any value, null included, and notImplemented carries none.
 */
package x5;

/** Answer to a platform-channel method call: success(value), or notImplemented(). */
public interface MethodResult {
    void success(Object value);

    void notImplemented();
}
