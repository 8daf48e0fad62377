package time;

/** Kotlin's DurationKt class-init marker; only read. */
public final class DurationConstants {
    public static int marker;
}
