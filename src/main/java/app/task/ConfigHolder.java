/*
 * Returns true only when the flag resolves to Boolean.TRUE; null or any other value counts as
 * false.
 */
package app.task;

/** Reads boolean config flags. */
public class ConfigHolder {
    public boolean isEnabled(String appId, ConfigFlag flag) {
        return Boolean.TRUE.equals(flag.resolve(null));
    }
}
