package context;

/** Key of the dispatcher in a context (kotlin ContinuationInterceptor role). */
public final class Interceptor {
    public static final Object KEY = new Object();

    private Interceptor() {
    }
}
