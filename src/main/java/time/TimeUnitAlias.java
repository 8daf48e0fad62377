package time;

import java.util.concurrent.TimeUnit;

/** Kotlin's DurationUnit: units ordered from finest to coarsest, each with its java TimeUnit. */
public enum TimeUnitAlias {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS);

    public final TimeUnit timeUnit;

    TimeUnitAlias(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }
}
