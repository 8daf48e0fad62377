/*
 * Immutable result of ConfigParser.parse, bundling a millisecond timeout, server settings, feature
 * flags, a scale and offset pair, and a level.
 */
package chat.config;

import settings.ServerSettings;

public final class ParsedConfig {
    public final long            timeoutMs;
    public final ServerSettings  serverSettings;
    public final FeatureFlags    flags;
    public final double          scale;
    public final double          offset;
    public final int             level;

    /**
     * Stores each argument as given without checks, so null references or out-of-range numbers
     * pass through unchanged.
     */
    public ParsedConfig(long timeoutMs,
                        ServerSettings serverSettings,
                        FeatureFlags flags,
                        double scale,
                        double offset,
                        int level) {
        this.timeoutMs = timeoutMs;
        this.serverSettings = serverSettings;
        this.flags = flags;
        this.scale = scale;
        this.offset = offset;
        this.level = level;
    }
}
