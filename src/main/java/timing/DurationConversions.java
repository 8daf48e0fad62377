package timing;

import time.TimeUnitAlias;

/** Kotlin's convertDurationUnit: java's TimeUnit conversion, which saturates instead of overflowing. */
public final class DurationConversions {
    public static long convert(long value, TimeUnitAlias sourceUnit, TimeUnitAlias targetUnit) {
        return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit);
    }
}
