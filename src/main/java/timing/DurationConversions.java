/*
 * Converts a count between Kotlin duration units by mapping both units to TimeUnit. Going to a
 * coarser unit truncates toward zero, so 1,999 ms gives 1 s.
 */
package timing;

import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;

/**
 * Kotlin's convertDurationUnit, which the standard library keeps internal: java's TimeUnit
 * conversion, which saturates instead of overflowing.
 */
public final class DurationConversions {
    public static long convert(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        return DurationUnitKt.toTimeUnit(targetUnit).convert(value, DurationUnitKt.toTimeUnit(sourceUnit));
    }
}
