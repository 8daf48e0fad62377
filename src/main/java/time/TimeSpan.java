package time;

/** Kotlin's Duration class-init marker; only read. */
public final class TimeSpan {
    public static int marker;
}
