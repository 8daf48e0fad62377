package common;

/** Stand-in for Google Play services internals (an outside program): only what TaskRunner calls. */
public final class AccessorStub {
    public static int stubId;

    private AccessorStub() {
    }
}
