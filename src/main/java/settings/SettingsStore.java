/*
 * An eagerly created singleton backed by a ConcurrentHashMap, so saves from several threads need
 * no extra locking.
 */
package settings;

import java.util.concurrent.ConcurrentHashMap;

/** Process-wide key/value settings (TaskRunner kind 13 saves into it). */
public final class SettingsStore {
    private static final SettingsStore INSTANCE = new SettingsStore();
    public final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    public void save(String key, String value) {
        // A repeated key replaces its value. A null key or value throws NullPointerException,
        // because ConcurrentHashMap allows neither.
        values.put(key, value);
    }
}
