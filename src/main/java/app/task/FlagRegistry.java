/*
 * Each flag built through register is appended to the shared list in declaration order.
 */
package app.task;

import java.util.ArrayList;
import java.util.List;

/** Every registered config flag, refreshed together by ConfigFlag.resolve. */
public final class FlagRegistry {
    /**
     * Declared before any flag field: static initialisers run top to bottom, and register would
     * otherwise add to a list that is still null.
     */
    public static final List<ConfigFlag> flags = new ArrayList<>();
    public static final ConfigFlag dedupeFilterTimestamps = register(new ConfigFlag("dedupe_filter_timestamps", Boolean.FALSE, Boolean.FALSE, null));

    private FlagRegistry() {
    }

    private static ConfigFlag register(ConfigFlag flag) {
        flags.add(flag);
        return flag;
    }
}
