/*
 * create returns the identical stored object on every call, and that includes null if null was
 * given.
 */
package app.dispatch;

/** A factory that always hands out the one value it was made with (kind 24). */
public final class ProviderLambda {
    public final int kind;
    public final Object value;

    public ProviderLambda(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public Object create() {
        return value;
    }
}
