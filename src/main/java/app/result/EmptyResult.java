package app.result;

/** The no-value result (Kotlin's Unit). */
public final class EmptyResult {
    public static final Object INSTANCE = kotlin.Unit.INSTANCE;
}
