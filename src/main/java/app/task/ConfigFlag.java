/*
 * Holds one configuration flag: a key, fallback and default values, an optional provider and a
 * volatile cached value. resolve returns a non-null argument unchanged. Otherwise it returns the
 * fallback when FlagSettings has no instance, and on the main thread it returns the cached value
 * or the fallback. On any other thread it first refreshes the cached value of every flag in
 * FlagRegistry from that flag's own provider, then asks this flag's provider directly. refreshLock
 * is static, so cache writes and main-thread reads for all flags share one monitor.
 */
package app.task;

import java.util.List;

public final class ConfigFlag {

    public static final Object refreshLock = new Object();
    public final Object fallbackValue;
    public final Object defaultValue;
    public final String key;
    public final Object flagLock;
    /**
     * Written under refreshLock during a refresh; null means no refresh yet, or the provider was
     * missing, threw IllegalStateException or returned null.
     */
    public volatile Object cachedValue;
    public final ValueProvider valueProvider;

    public ConfigFlag(String key,
                      Object fallbackValue,
                      Object defaultValue,
                      ValueProvider valueProvider) {
        this.flagLock = new Object();
        this.cachedValue = null;
        this.key = key;
        this.fallbackValue = fallbackValue;
        this.defaultValue = defaultValue;
        this.valueProvider = valueProvider;
    }

    public final Object resolve(Object value) {
        synchronized (this.flagLock) {
        }
        if (value != null) {
            return value;
        }
        if (FlagSettings.instance == null) {
            return this.fallbackValue;
        }
        synchronized (refreshLock) {
            if (ThreadChecker.isMainThread()) {
                // Main-thread callers never start a refresh; they get the cached value, or the
                // fallback when it is null.
                return this.cachedValue == null ? this.fallbackValue : this.cachedValue;
            }
        }
        try {
            // A SecurityException anywhere in this loop stops refreshing the remaining flags, but
            // resolution still continues with this flag's provider below.
            for (ConfigFlag flag : (List<ConfigFlag>) FlagRegistry.flags) {
                if (ThreadChecker.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                // Reset to null for each flag, so a provider that throws IllegalStateException
                // clears that flag's cache rather than keeping its old value.
                Object refreshed = null;
                try {
                    ValueProvider provider = flag.valueProvider;
                    if (provider != null) {
                        refreshed = provider.getValue();
                    }
                } catch (IllegalStateException illegalStateException) {
                    // leave the cached value empty
                }
                synchronized (refreshLock) {
                    flag.cachedValue = refreshed;
                }
            }
        } catch (SecurityException securityException) {
            // fall through to this flag's own provider
        }
        ValueProvider provider = this.valueProvider;
        if (provider == null) {
            return this.fallbackValue;
        }
        // The result comes straight from the provider, not from the refreshed cache; a null
        // result gives fallbackValue.
        try {
            Object result = provider.getValue();
            return result == null ? this.fallbackValue : result;
        } catch (SecurityException securityException) {
            return this.fallbackValue;
        } catch (IllegalStateException illegalStateException) {
            return this.fallbackValue;
        }
    }
}
